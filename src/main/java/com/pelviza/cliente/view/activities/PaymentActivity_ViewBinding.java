/*
 * Connects the payment layout to PaymentActivity: the constructor looks up each view in the source
 * layout, assigns it to the activity's field, and attaches listeners that forward switch changes,
 * text changes and register clicks to the matching activity methods. The listened-to views and
 * their watchers are kept in fields so that unbind can detach exactly those listeners and clear
 * every reference. unbind may run once, because a second call finds target null and throws.
 */
package com.pelviza.cliente.view.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelviza.cliente.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PaymentActivity target;

  /**
   * These view and watcher references exist only so unbind can detach the listeners it attached.
   */
  private View typePaymentSwitchView;

  private TextWatcher totalTextWatcher;

  private View payWithView;

  private TextWatcher payWithTextWatcher;

  private View proofPaymentSwitchView;

  private View totalView;

  private View registerButtonView;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when a view is absent from the layout or has the wrong type, so
    // a layout missing any of these ids fails here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTypePaymentText = Utils.findRequiredViewAsType(source, R.id.tv_type_payment, "field 'mTypePaymentText'", TextView.class);
    target.mProofPaymentText = Utils.findRequiredViewAsType(source, R.id.tv_proof_payment, "field 'mProofPaymentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_proof_payment, "field 'mProofPaymentSwitch' and method 'OnCheckedChangedProofPayment'");
    target.mProofPaymentSwitch = Utils.castView(view, R.id.sw_proof_payment, "field 'mProofPaymentSwitch'", Switch.class);
    proofPaymentSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChangedProofPayment(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_type_payment, "field 'mTypePaymentSwitch' and method 'OnCheckedChangedTypePayment'");
    target.mTypePaymentSwitch = Utils.castView(view, R.id.sw_type_payment, "field 'mTypePaymentSwitch'", Switch.class);
    typePaymentSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChangedTypePayment(isChecked);
      }
    });
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mPointLayout'", LinearLayout.class);
    target.mSixView = Utils.findRequiredView(source, R.id.view6, "field 'mSixView'");
    target.mSevenView = Utils.findRequiredView(source, R.id.view7, "field 'mSevenView'");
    target.mPointText = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mPointText'", TextView.class);
    target.mPointRecycler = Utils.findRequiredViewAsType(source, R.id.rv_points, "field 'mPointRecycler'", RecyclerView.class);
    target.mVueltoText = Utils.findRequiredViewAsType(source, R.id.et_vuelto, "field 'mVueltoText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_paywith, "field 'mPayWithText' and method 'OnTextChangedPayWith'");
    target.mPayWithText = Utils.castView(view, R.id.et_paywith, "field 'mPayWithText'", EditText.class);
    payWithView = view;
    // Only onTextChanged forwards; the other two callbacks do nothing. The text goes through
    // Utils.castParam because OnTextChangedPayWith takes an Editable.
    payWithTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.OnTextChangedPayWith(Utils.castParam(text, "onTextChanged", 0, "OnTextChangedPayWith", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(payWithTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_total, "field 'mTotalText' and method 'OnTextChangedTotal'");
    target.mTotalText = Utils.castView(view, R.id.et_total, "field 'mTotalText'", EditText.class);
    totalView = view;
    // The text is ignored here; OnTextChangedTotal reads the total field itself. Every setText on
    // that field, including those made from the activity, goes through this watcher.
    totalTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.OnTextChangedTotal();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(totalTextWatcher);
    // The register button is not stored on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
    registerButtonView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it handled, so a quick
    // double tap does not call onClickRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRegister(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and then nulling the field makes a second unbind hit the
    // exception.
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTypePaymentText = null;
    target.mProofPaymentText = null;
    target.mProofPaymentSwitch = null;
    target.mTypePaymentSwitch = null;
    target.mPointLayout = null;
    target.mSixView = null;
    target.mSevenView = null;
    target.mPointText = null;
    target.mPointRecycler = null;
    target.mVueltoText = null;
    target.mPayWithText = null;
    target.mTotalText = null;

    ((CompoundButton) proofPaymentSwitchView).setOnCheckedChangeListener(null);
    proofPaymentSwitchView = null;
    ((CompoundButton) typePaymentSwitchView).setOnCheckedChangeListener(null);
    typePaymentSwitchView = null;
    ((TextView) payWithView).removeTextChangedListener(payWithTextWatcher);
    payWithTextWatcher = null;
    payWithView = null;
    ((TextView) totalView).removeTextChangedListener(totalTextWatcher);
    totalTextWatcher = null;
    totalView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
