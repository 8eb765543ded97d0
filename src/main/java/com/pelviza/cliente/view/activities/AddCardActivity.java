/*
 * Collects a new card's number, expiry month and year, CVV and email, checks them as the user
 * types, and hands them to the add-card presenter when the Add button is pressed. Each field has a
 * text watcher. The number is run through the Luhn check, and its leading digits pick a brand icon
 * and the CVV length. Each field moves focus to the next one once it is full. The presenter
 * answers through the view methods here, which show a progress dialog, field errors, toasts or
 * dialogs, and close the screen once the card is added. The address and district from the intent
 * are passed unchanged into the add call.
 */
package com.pelviza.cliente.view.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviza.cliente.R;
import com.pelviza.cliente.contract.addcard.AddCardPresenter;
import com.pelviza.cliente.contract.addcard.AddCardView;
import com.pelviza.cliente.utilities.Validator;

public class AddCardActivity extends BaseActivity implements AddCardView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_card_number)
    EditText mCardNumber;
    @BindView(R.id.iv_kind_card)
    ImageView mKindCard;
    @BindView(R.id.et_month)
    EditText mMonth;
    @BindView(R.id.et_year)
    EditText mYear;
    @BindView(R.id.et_cvv)
    EditText mCvv;
    @BindView(R.id.et_email)
    EditText mEmail;
    @BindView(R.id.btn_add)
    Button mAdd;
    /**
     * Set by showProgress and cleared by hideProgress, so null here means no progress dialog is
     * open.
     */
    private ProgressDialog progressDialog;
    private AddCardPresenter presenter;
    /**
     * Not used by the form itself; these two values only travel from the intent into
     * presenter.addCard.
     */
    private String address;
    private String district;
    /**
     * Filled with getBoolean, which gives false when the intent has no such key.
     */
    Boolean validate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // The extras "address", "district" and "validate" are read here. validate tells which
        // screen the toolbar's up arrow returns to.
        if (getIntent() != null) {
            address = getIntent().getExtras().getString("address");
            district = getIntent().getExtras().getString("district");
            validate = getIntent().getExtras().getBoolean("validate");
        }
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // every BindView field is null before this line.
        ButterKnife.bind(this);

        // The presenter receives this activity as its view callback and the application context,
        // not the activity, as its context.
        presenter = new com.pelviza.cliente.presenter.AddCardPresenter(this, getApplicationContext());
        setSupportActionBar(mToolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The CVV stays disabled until the number's watcher recognises a brand, which also caps
        // the CVV's length.
        mCvv.setEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate) {
                    finish();
                } else {
                    finish();
                }
            }
        });

        mCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // afterTextChanged runs after this method, and for an empty number it disables the
                // CVV again, so this enabling does not last.
                if (charSequence.length() == 0)
                    mCvv.setEnabled(true);
                // Exactly 16 characters moves focus to the month; a 15-digit number leaves focus
                // in place.
                if (charSequence.length() == 16) {
                    mMonth.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs on every edit, so a partly typed number keeps showing the error
                // until its digits pass.
                if (!Validator.isLuhnValid(getCardNumber()))
                    mCardNumber.setError("Número de tarjeta incorrecta.");

                // The card brand is taken from the number's prefix and decides the CVV length
                String s = getCardNumber();
                ImageView imageView = mKindCard;
                int cardLength = -1;

                // At least two digits are needed. A lone "4" takes the else branch, and the later
                // blocks also require more than one digit, so the icon is blanked, cardLength
                // stays -1 and the CVV stays disabled.
                if (s.length() > 1) {
                    // A prefix of 4 is matched on the first digit alone, and 51 on the first two.
                    // For "5123" the first test sees 5 and the second sees 51, so the CVV length
                    // becomes 3.
                    if (Integer.valueOf(s.substring(0, 1)) == 4) {
                        imageView.setImageResource(R.drawable.visa);
                        cardLength = 3;
                    } else if (Integer.valueOf(s.substring(0, 2)) == 51) {
                        imageView.setImageResource(R.drawable.mc);
                        cardLength = 3;
                    }
                } else {
                    imageView.setImageResource(android.R.color.transparent);
                }
                // Reached only when the first block found no brand. Prefixes 36 and 38 give a
                // 3-digit CVV and 37 gives a 4-digit one, so "3712" ends with cardLength 4.
                if (cardLength == -1) {
                    if (s.length() > 1) {
                        if (Integer.valueOf(s.substring(0, 2)) == 36 || Integer.valueOf(s.substring(0, 2)) == 38) {
                            imageView.setImageResource(R.drawable.diners);
                            cardLength = 3;
                        } else if (Integer.valueOf(s.substring(0, 2)) == 37) {
                            imageView.setImageResource(R.drawable.amex);
                            cardLength = 4;
                        } else {
                            imageView.setImageResource(android.R.color.transparent);
                            cardLength = -1;
                        }
                    }
                    // Three-digit prefixes are tried last. "30" is blanked by the two-digit block
                    // above, and it gets its icon only once the third digit makes it 300 or 305.
                    if (cardLength == -1) {
                        if (s.length() > 2) {
                            if (Integer.valueOf(s.substring(0, 3)) == 300 ||
                                    Integer.valueOf(s.substring(0, 3)) == 305) {
                                imageView.setImageResource(R.drawable.diners);
                                cardLength = 3;
                            } else {
                                imageView.setImageResource(android.R.color.transparent);
                                cardLength = -1;
                            }
                        }
                    }
                }
                // A recognised brand caps the CVV at its length and enables the field. Otherwise
                // the CVV is emptied as well as disabled, so a code typed for an earlier brand is
                // not kept.
                if (cardLength > 0) {
                    mCvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardLength)});
                    mCvv.setEnabled(true);
                } else {
                    mCvv.setEnabled(false);
                    mCvv.setText("");
                }
            }
        });

        mMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Two characters in the month move focus to the year, and two in the year move it
                // to the CVV, continuing the chain begun by the 16-digit number.
                if (charSequence.length() == 2) {
                    mYear.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The month is parsed before validation, so "05" reaches the validator as "5". The
                // length check keeps an empty field, which getMonth reports as -1, out of the
                // check.
                if (editable.length() > 0 &&
                        Validator.isMonthInvalid(Integer.toString(getMonth())))
                    mMonth.setError("Mes incorrecto.");
            }
        });

        mYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 2) {
                    mCvv.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The year goes to the validator as its two typed digits, for example "07" as "7";
                // only onClickAdd adds the century.
                if (editable.length() > 0 &&
                        Validator.isYearPast(Integer.toString(getYear())))
                    mYear.setError("Año incorrecto.");
            }
        });
    }

    @OnClick(R.id.btn_add)
    public void onClickAdd(View view) {
        // An empty CVV is sent as "0", and the year is widened by 2000, so "27" becomes 2027. An
        // empty year gives -1 and therefore 1999, and an empty month is sent as -1; the presenter
        // is left to judge these values.
        presenter.addCard(getCardNumber(), mCvv.getText().toString().trim().equals("") ? "0" : mCvv.getText().toString().trim(),
                getMonth(), getYear() + 2000, mEmail.getText().toString().trim(), address, district);
    }

    /**
     * Trimmed text of the number field; the watchers and the add call all read the number through
     * this method.
     */
    final String getCardNumber() {
        return mCardNumber.getText().toString().trim();
    }

    final Integer getMonth() {
        // Returns -1 for a blank field, otherwise the parsed value, so a leading zero is dropped
        // ("09" becomes 9).
        return mMonth.getText().toString().trim().equals("") ? -1 : Integer.parseInt(mMonth.getText().toString().trim());
    }

    final Integer getYear() {
        // Same rule as getMonth: -1 when blank, otherwise the typed two-digit value without the
        // century.
        return mYear.getText().toString().trim().equals("") ? -1 : Integer.parseInt(mYear.getText().toString().trim());
    }

    @Override
    public void showProgress(String message) {
        // Each call builds a fresh dialog that back cannot dismiss; it closes only through
        // hideProgress.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCardNumberError(String message) {
        mCardNumber.setError(message);
    }

    @Override
    public void hideProgress() {
        // The null check makes a repeated hideProgress, or one with no open dialog, do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showMonthError(String message) {
        mMonth.setError(message);
    }

    @Override
    public void onCardAdded() {
        // Finishing returns to the screen that started this one. If that screen is CardActivity,
        // its onResume reloads the card list.
        Toast.makeText(this, "Se agrego tarjeta correctamente", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showYearError(String message) {
        mYear.setError(message);
    }

    @Override
    public void showEmailError(String message) {
        mEmail.setError(message);
    }

    @Override
    public void showErrorDialog(String message) {
        // The dialog can be closed with its accept button or with back, because it is cancelable.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(true).setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    @Override
    public void showWarningDialog(String message) {
        // Builds the same dialog as showErrorDialog, reached by the presenter through a separate
        // method.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(true).setPositiveButton(getString(R.string.accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }
}
