/*
 * Binds LoanActivity's three inputs, toolbar and result view, and sends the calculate button's
 * clicks to onViewClicked. The button reference is kept so that unbind can remove that listener
 * again.
 */
package com.mobile.biharLandRecord;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoanActivity_ViewBinding implements Unbinder {
  private LoanActivity target;
  /**
   * Not a field of the activity. It exists so that unbind can reach the button.
   */
  private View calculateView;

  public LoanActivity_ViewBinding(final LoanActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, so every later use of these
    // fields can assume they are set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    target.edtRate = Utils.findRequiredViewAsType(source, R.id.edt_rate, "field 'edtRate'", EditText.class);
    target.edtMonths = Utils.findRequiredViewAsType(source, R.id.edt_months, "field 'edtMonths'", EditText.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
    calculateView = Utils.findRequiredView(source, R.id.btn_calculate, "method 'onViewClicked'");
    // Repeated taps in quick succession are filtered out, so a double tap yields one calculation.
    calculateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoanActivity target = this.target;
    // Guards against unbinding twice. target is nulled on the next line so that this check fires
    // on the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtAmount = null;
    target.edtRate = null;
    target.edtMonths = null;
    target.txtResult = null;

    // Detaching the listener releases the anonymous class's captured reference to the activity.
    calculateView.setOnClickListener(null);
    calculateView = null;
  }
}
