/*
 * Drives the payment screen for an order passed in the launching intent: it shows the total, lets
 * the user pick cash or card and ticket or invoice, works out the returned amount from the
 * pay-with field, and registers the order. The shared Order object is the central state: switch
 * and text listeners write total, payWith, percepcion, card and invoice flags into it, and
 * onClickRegister hands it to the order presenter. Text changes chain, since writing the total
 * field runs OnTextChangedTotal, which may write the pay-with field and so run
 * OnTextChangedPayWith. The billing dialog's fields exist only after the invoice switch first
 * turns on, and the invoice presenter's callbacks write into them.
 */
package com.pelviza.cliente.view.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orm.query.Select;
import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.invoice.InvoiceModelCallback;
import com.pelviza.cliente.contract.invoice.InvoiceView;
import com.pelviza.cliente.contract.order.OrderModelCallback;
import com.pelviza.cliente.contract.order.OrderView;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Invoice;
import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.model.entities.OrderRegister;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.presenter.InvoicePresenter;
import com.pelviza.cliente.presenter.OrderPresenter;
import com.pelviza.cliente.utilities.CurrencyFormatter;
import com.pelviza.cliente.view.adapter.PointAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements both OrderView and InvoiceView, so the two presenters created in onCreate both call
 * back into this one instance.
 */
public class PaymentActivity extends BaseActivity implements OrderView, InvoiceView {
	public static int pointProductQuantity = 0;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.tv_type_payment)
	TextView mTypePaymentText;
	@BindView(R.id.tv_proof_payment)
	TextView mProofPaymentText;
	@BindView(R.id.sw_type_payment)
	Switch mTypePaymentSwitch;
	@BindView(R.id.sw_proof_payment)
	Switch mProofPaymentSwitch;
	@BindView(R.id.ll_point)
	LinearLayout mPointLayout;
	@BindView(R.id.view6)
	View mSixView;
	@BindView(R.id.view7)
	View mSevenView;
	@BindView(R.id.tv_points)
	TextView mPointText;
	@BindView(R.id.rv_points)
	RecyclerView mPointRecycler;
	@BindView(R.id.et_vuelto)
	EditText mVueltoText;
	@BindView(R.id.et_paywith)
	EditText mPayWithText;
	@BindView(R.id.et_total)
	EditText mTotalText;
	/**
	 * Rebuilt each time the invoice switch turns on; closed by onInvoiceAccepted or by the
	 * dialog's cancel button.
	 */
	private AlertDialog billingDialog;
	FloatingActionButton fabAdd;
	FloatingActionButton fabSubtract;
	/**
	 * rucText, businessNameText, addressText and progressBar point into the most recent billing
	 * dialog and stay null until the invoice switch first turns on.
	 */
	EditText rucText;
	private EditText businessNameText;
	private EditText addressText;
	private ProgressBar progressBar;
	private ProgressDialog progressDialog;
	private OrderModelCallback orderPresenter;
    private InvoiceModelCallback billingPresenter;
	/**
	 * Every handler below reads or writes this object, including those fired by setText calls
	 * during onCreate.
	 */
	private Order order;
	/**
	 * Returns a list holding at most one product, the first whose name equals "Puntos", or an
	 * empty list when none matches.
	 */
	private static List<Products.Product> filterPointProducts(List<Products.Product> products) {
		List<Products.Product> newProducts = new ArrayList<>();

		for(Products.Product product : products) {
			if(product.getNameProduct().equals("Puntos")) {
				newProducts.add(product);
				break;
			}
		}

		return newProducts;
	}

	/**
	 * Turning on adds a 2% charge. With a total of 100.00, percepcion becomes 2.00 and the total
	 * field shows 102.00, and writing that field runs OnTextChangedTotal, which stores 102.00 as
	 * the order total. Turning off divides the stored total by 1.02 to get back 100.00, then
	 * clears percepcion and the invoice.
	 */
	@OnCheckedChanged(R.id.sw_proof_payment)
	public void OnCheckedChangedProofPayment(boolean checked) {
		if(checked) {
			// The point quantity buttons are hidden while an invoice is chosen and shown again
			// when it is cleared; with no adapter the point list was never set up.
			if(mPointRecycler.getAdapter() != null) {
				fabAdd = mPointRecycler.findViewById(R.id.fab_add);
				fabSubtract = mPointRecycler.findViewById(R.id.fab_subtract);
				fabAdd.setVisibility(View.GONE);
				fabSubtract.setVisibility(View.GONE);
			}
			// Formatted to two decimals before parsing, so percepcion holds the same rounded value
			// the screen shows.
			order.setPercepcion(Double.parseDouble(
				CurrencyFormatter.normalize(String.format(
					Locale.getDefault(),
					"%.2f",
					order.getTotal() * 0.02
				)
			)));
			mTotalText.setText(
				CurrencyFormatter.normalize(String.format(
					Locale.getDefault(),
					"%.2f",
					order.getTotal() * 1.02
				)
			));

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.dialog_billing, null);

			// These fields must be set before loadInvoice, since the presenter's callbacks
			// (showInvoice, showLoading, showForm) write into them.
			rucText = dialogView.findViewById(R.id.et_ruc);
			businessNameText = dialogView.findViewById(R.id.et_business_name);
			addressText = dialogView.findViewById(R.id.et_address);
			progressBar = dialogView.findViewById(R.id.progress_bar);

			// With an empty RUC and false, showInvoice also fills the RUC field from the result.
			billingPresenter.loadInvoice("", false);

			Button acceptButton = dialogView.findViewById(R.id.btn_accept);
			Button cancelButton = dialogView.findViewById(R.id.btn_cancel);

			// Not cancelable, so the dialog closes only through onInvoiceAccepted or the cancel
			// button.
			alert.setView(dialogView)
				.setCancelable(false);

			rucText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
					// A complete RUC has 11 digits
					if(charSequence.length() == 11) {
						// Passes true so showInvoice leaves the RUC field alone. Rewriting it
						// would fire this watcher again with 11 characters and fetch once more.
						billingPresenter.loadInvoice(charSequence.toString(), true);
					}
				}

				@Override
				public void afterTextChanged(Editable editable) {

				}
			});

			billingDialog = alert.create();

			acceptButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Only requests creation. The dialog stays open until the presenter calls
					// onInvoiceAccepted, and field errors come back through showRucError,
					// showBusinessNameError and showAddressError.
					billingPresenter.createInvoice(rucText.getText().toString().trim(), businessNameText.getText().toString().trim(), addressText.getText().toString().trim());
				}
			});

			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Unchecking fires the switch listener, which runs the else branch of this
					// method and restores the total and clears percepcion. The lines that follow
					// repeat the invoice reset.
					mProofPaymentSwitch.setChecked(false);
					mProofPaymentText.setText(getString(R.string.ticket));
					order.setInvoice(null);
					order.setIsInvoice(false);
					billingDialog.cancel();
				}
			});

			billingDialog.show();
		} else {
			if(mPointRecycler.getAdapter() != null) {
				fabAdd = mPointRecycler.findViewById(R.id.fab_add);
				fabSubtract = mPointRecycler.findViewById(R.id.fab_subtract);
				fabAdd.setVisibility(View.VISIBLE);
				fabSubtract.setVisibility(View.VISIBLE);
			}
			mTotalText.setText(
				CurrencyFormatter.normalize(String.format(
					Locale.getDefault(),
					"%.2f",
					order.getTotal() / 1.02
				)
			));
			order.setPercepcion(0.0);
			mProofPaymentText.setText(getString(R.string.ticket));
			order.setInvoice(null);
			order.setIsInvoice(false);
		}
	}

	/**
	 * Card fixes pay-with to the total and disables editing, so the returned amount becomes 0.00.
	 * Cash re-enables the field and writes "0", so with a total of 50.00 the returned amount shows
	 * -50.00. Each setText here runs OnTextChangedPayWith.
	 */
	@OnCheckedChanged(R.id.sw_type_payment)
	public void OnCheckedChangedTypePayment(boolean checked) {
		if(!checked) {
			mPayWithText.setEnabled(true);
			mPayWithText.setText("0");
			order.setCulqi(null);
		} else {
			mPayWithText.setEnabled(false);
			mPayWithText.setText(mTotalText.getText());
		}
		order.setCard(checked);
		mTypePaymentText.setText(getString(checked ? R.string.card : R.string.cash));
	}

	@OnTextChanged(R.id.et_paywith)
	public void OnTextChangedPayWith(Editable editable) {
		// An empty field counts as 0.0. With 100 typed and a total of 82.50, the returned amount
		// is 17.50.
		double payWithValue = editable.length() == 0 ? 0.0 : Double.parseDouble(editable.toString());
		double vueltoValue;
		double totalValue = Double.parseDouble(mTotalText.getText().toString());

		vueltoValue = payWithValue - totalValue;

		order.setPayWith(payWithValue);
		// Re-stores the total from the field, so the order total follows whatever the total field
		// currently shows, including the 2% charge.
		order.setTotal(totalValue);

		mVueltoText.setText(
			CurrencyFormatter.normalize(String.format(
				Locale.getDefault(),
				"%.2f",
				vueltoValue
			)
		));
	}

	@OnTextChanged(R.id.et_total)
	public void OnTextChangedTotal() {
		double payWithValue = mPayWithText.getText().toString().trim().length() == 0 ? 0.0 : Double.parseDouble(mPayWithText.getText().toString());
		double vueltoValue;
		double totalValue = Double.parseDouble(mTotalText.getText().toString());

		vueltoValue = payWithValue - totalValue;

		order.setPayWith(payWithValue);
		order.setTotal(totalValue);

		mVueltoText.setText(
			CurrencyFormatter.normalize(String.format(
				Locale.getDefault(),
				"%.2f",
				vueltoValue
			)
		));

		// When paying by card, pay-with is kept equal to the new total. Writing it runs
		// OnTextChangedPayWith, which brings the returned amount back to 0.00.
		if(mTypePaymentSwitch.isChecked()) {
			mPayWithText.setText(String.valueOf(totalValue));
		}
	}

	@OnClick(R.id.btn_register)
	public void onClickRegister(View view) {
		// Uses the first stored Client row, and registration goes ahead only when its phone is
		// non-empty.
		Client client = Select.from(Client.class).first();

		if(client.getPhone().equals("")) {
			new AlertDialog.Builder(this)
					.setTitle("Perfil incompleto")
					.setMessage("Por favor complete sus datos de perfil.")
					.setCancelable(true)
					.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							navigateTo(ProfileActivity.class, false);
						}
					})
					.create()
					.show();
		} else {
			// The change is parsed back from the displayed text rather than recomputed, so it
			// matches what the user saw.
			order.setChange(Double.parseDouble(mVueltoText.getText().toString()));
			order.setMiddleId(1);
			order.setStatusId(2);
			orderPresenter.registerOrder(order);
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);

		if(getIntent().getExtras() != null) {
			order = (Order) getIntent().getExtras().getSerializable("order");
		}

		// Binding comes after order is assigned because the setText on the total field below fires
		// OnTextChangedTotal, which writes into order.
		ButterKnife.bind(this);

		billingPresenter = new InvoicePresenter(this, getApplicationContext());
		orderPresenter = new OrderPresenter(this, getApplicationContext());

		setSupportActionBar(mToolbar);
		assert getDelegate().getSupportActionBar() != null;
		getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The point section is hidden when the order is a promotion, has null or zero points, has
		// a promotion code with a positive discount, or contains no product named Puntos.
		// Otherwise it shows the points and that single product.
		if(order.getPromotion() || order.getPoints() == null || order.getPoints().equals(0) || order.getCodePromotion().getDiscount() > 0 || filterPointProducts(order.getProducts()).isEmpty()) {
			mPointRecycler.setVisibility(View.GONE);
			mPointLayout.setVisibility(View.GONE);
			mSixView.setVisibility(View.GONE);
			mSevenView.setVisibility(View.GONE);
		} else {
			mPointText.setText(String.valueOf(order.getPoints()));
			mPointRecycler.setLayoutManager(new LinearLayoutManager(this));
			PointAdapter pointAdapter = new PointAdapter(filterPointProducts(order.getProducts()), this);
			mPointRecycler.setAdapter(pointAdapter);
		}

		// This write runs OnTextChangedTotal, which sets payWith from the pay-with field (0.0 when
		// empty) and fills the returned-amount field.
		mTotalText.setText(
			CurrencyFormatter.normalize(String.format(
				Locale.getDefault(),
				"%.2f",
				order.getTotal()
			)
		));

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
    }

	@Override
	public void showNoCardDialog() {
		// Accepting opens AddCardActivity with the favorite address and district. Cancelling
		// switches back to cash, and that setChecked runs OnCheckedChangedTypePayment(false),
		// which also resets pay-with and clears culqi.
		new AlertDialog.Builder(this)
				.setMessage("No cuenta con una tarjeta de crédito registrada, ¿Desea registrar una?")
				.setCancelable(false)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent addCard = new Intent(PaymentActivity.this, AddCardActivity.class);
						String address = order.getFavorite().getAddress(), district = order.getFavorite().getDistrict();
						addCard.putExtra("address", address)
								.putExtra("district", district)
								.putExtra("validate", true);
						startActivity(addCard);
					}
				})
				.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						mTypePaymentSwitch.setChecked(false);
						mTypePaymentText.setText(getString(
								R.string.cash
						));
						dialog.cancel();
					}
				})
				.create()
				.show();
	}

	//FACTURA
	@Override
	public void showInvoice(Invoice invoice, boolean withRuc) {
		// The invoice is stored as soon as it loads, but isInvoice stays false until
		// onInvoiceAccepted.
		order.setInvoice(invoice);

		if(!withRuc) {
			rucText.setText(invoice.getRUC());
		}
		businessNameText.setText(invoice.getBusinessName());
		addressText.setText(invoice.getAddress());
	}

	@Override
	public void onInvoiceAccepted() {
		// The invoice switch stays on, so the 2% percepcion applied when it was turned on remains
		// in the total.
		order.setIsInvoice(true);
		mProofPaymentText.setText(getString(R.string.invoice));
		billingDialog.cancel();
	}

	@Override
	public void onSaveSuccess(String output) {

	}

	@Override
	public void showInfoDialog(String message) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.create()
				.show();
	}

	@Override
	public void showWarning(String warning) {
		new AlertDialog.Builder(this)
				.setMessage(warning)
				.setCancelable(false)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.create()
				.show();
	}

	@Override
	public void showOrderError(String error) {
		new AlertDialog.Builder(this)
				.setMessage(error)
				.setCancelable(false)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.create()
				.show();
	}

	@Override
	public void showAlert(String message) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.create()
				.show();
	}

	@Override
	public void showRetryDialog(String message, int idOrder) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Sends the same order object again, with the change, middle and status
						// values that onClickRegister already set.
						// Only code 0 is the order's; the billing dialog's codes reload its data.
						if(idOrder != 0) {
							billingPresenter.loadInvoice(rucText.getText().toString().trim(), true);
							return;
						}
						orderPresenter.registerOrder(order);
					}
				})
				.create()
				.show();
	}

	@Override
	public void showForm() {
		rucText.setEnabled(true);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void showRucError(String error) {
		rucText.setError(error);
	}

	@Override
	public void showLoading(String message) {
		rucText.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void showBusinessNameError(String error) {
		businessNameText.setError(error);
	}

	@Override
	public void showAddressError(String error) {
		addressText.setError(error);
	}

	@Override
	public void showMessage(String message) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.create()
				.show();
	}

	@Override
	public void showProgress() {
		// A new dialog is built on every call; hideProgress dismisses it and nulls the field, so a
		// second hideProgress does nothing.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Registrando pedido...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	public void hideProgress() {
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void showOrderRegistered(OrderRegister orderRegister) {
		// Accepting calls navigateTo for MainActivity and then for PendingActivity, both with
		// true.
		new AlertDialog.Builder(this)
				.setTitle("Pedido N° " + orderRegister.getIdPedido().toString())
				.setMessage("Su pedido ha sido registrado correctamente")
				.setCancelable(false)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						navigateTo(MainActivity.class, true);
						navigateTo(PendingActivity.class, true);
					}
				})
				.create()
				.show();
	}
}
