/*
 * Shows and edits the invoice data: RUC, business name and address, working with an
 * InvoicePresenter through the InvoiceView callbacks. When its view is created it binds the
 * widgets, creates the presenter and asks it for the invoice. The presenter then drives the screen
 * through showLoading, showForm, showInvoice, the three error setters, showRetryDialog and
 * showMessage. After a first invoice is shown, typing an 11-character RUC reloads the data for
 * that RUC. The update button sends the trimmed field values to be saved.
 */
package com.pelviza.cliente.view.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.invoice.InvoiceModelCallback;
import com.pelviza.cliente.contract.invoice.InvoiceView;
import com.pelviza.cliente.presenter.InvoicePresenter;
import com.pelviza.cliente.model.entities.Invoice;

public class BillingFragment extends Fragment implements InvoiceView {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_info)
    TextView mInfoText;
    @BindView(R.id.cl_ruc)
    ConstraintLayout mRucLayout;
    @BindView(R.id.et_ruc)
    EditText mRucText;
    @BindView(R.id.et_business_name)
    EditText mBusinessNameText;
    @BindView(R.id.et_address)
    EditText mAddressText;
    @BindView(R.id.btn_update)
    Button mUpdateButton;

    private Unbinder unbinder;
    private InvoiceModelCallback presenter;
    /**
     * Turned true by showInvoice and never reset. Until the first invoice arrives, edits to the
     * RUC field start no lookup.
     */
    boolean invoiceLoaded = false;

    /**
     * The three getters return trimmed field text, read by the update button and by the save
     * retry.
     */
    private String getRucText() {
        return mRucText.getText().toString().trim();
    }

    private String getBusinessNameText() {
        return mBusinessNameText.getText().toString().trim();
    }

    private String getAddressText() {
        return mAddressText.getText().toString().trim();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_billing, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before loadInvoice runs, since it reports back through this
        // fragment's callbacks. The empty RUC and false flag mark this first load as not coming
        // from the form, unlike the reloads in afterRuc and the retry dialog.
        presenter = new InvoicePresenter(this, getActivity());
        presenter.loadInvoice("", false);
        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void showLoading(String message) {
        mProgressBar.setVisibility(View.VISIBLE);
        mInfoText.setText(message);
        mInfoText.setVisibility(View.VISIBLE);
        // The form is hidden while loading, so its fields can't be edited during a request.
        mRucLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showForm() {
        mProgressBar.setVisibility(View.GONE);
        mInfoText.setVisibility(View.GONE);
        mRucLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showRetryDialog(String message, final int action) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // action picks what to repeat: 1 reloads by the RUC now in the field, 2
                        // resends the save with the current field values, and any other value only
                        // closes the dialog. The dialog can't be cancelled, so this button is its
                        // only way out.
                        switch (action) {
                            case 1: // Load
                                presenter.loadInvoice(getRucText(), true);
                                break;
                            case 2: // Save
                                presenter.updateInvoice(getRucText(), getBusinessNameText(), getAddressText());
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create().show();
    }

    @Override
    public final void showInvoice(Invoice invoice, boolean loadedFromForm) {
        // A typed RUC is left as is. Rewriting it would fire afterRuc again; with 11 characters
        // and invoiceLoaded already true, that would start another load. On the first load this
        // setText runs before invoiceLoaded turns true, so its text change starts no lookup.
        if (!loadedFromForm)
            mRucText.setText(invoice.getRUC());
        mBusinessNameText.setText(invoice.getBusinessName());
        mAddressText.setText(invoice.getAddress());
        invoiceLoaded = true;
    }

    @Override
    public final void showRucError(String message) {
        mRucText.setError(message);
    }

    @Override
    public final void showBusinessNameError(String message) {
        mBusinessNameText.setError(message);
    }

    @Override
    public final void showAddressError(String message) {
        mAddressText.setError(message);
    }

    @Override
    public final void onSaveSuccess(String message) {
        showMessage(message);

    }

    @Override
    public final void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onInvoiceAccepted() {

    }

    @OnTextChanged(R.id.et_ruc)
    void afterRuc(Editable s) {
        // Runs on every change of the RUC text, including setText calls. A lookup starts only at
        // exactly 11 characters and only after a first invoice was shown. For example, typing the
        // 11th digit starts one, but a 12th digit or a deletion does not. The length counts
        // untrimmed text.
        if (s.length() != 0) {
            if (s.length() == 11 && invoiceLoaded) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                // Hides the soft keyboard first, then reloads with the raw field text and true,
                // marking the load as coming from the form.
                presenter.loadInvoice(s.toString(), true);
            }
        }
    }

    @OnClick(R.id.btn_update)
    public void onClickUpdate() {
        presenter.updateInvoice(getRucText(), getBusinessNameText(), getAddressText());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the widget fields and removes the RUC watcher and button listener. Later
        // presenter callbacks would find these fields null.
        unbinder.unbind();
    }
}
