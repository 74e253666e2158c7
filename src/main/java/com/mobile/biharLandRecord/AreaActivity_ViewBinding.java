/*
 * Connects AreaActivity's annotated fields to the views in its layout, and routes the convert
 * button's clicks to onViewClicked. The constructor does all the lookups up front, and unbind
 * reverses them.
 */
package com.mobile.biharLandRecord;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;
  /**
   * Held only so that unbind can detach the click listener it set.
   */
  private View convertView;

  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type, so a broken layout fails at bind time rather than on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
    target.spinnerFrom = Utils.findRequiredViewAsType(source, R.id.spinner_from, "field 'spinnerFrom'", Spinner.class);
    target.spinnerTo = Utils.findRequiredViewAsType(source, R.id.spinner_to, "field 'spinnerTo'", Spinner.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
    convertView = Utils.findRequiredView(source, R.id.btn_convert, "method 'onViewClicked'");
    // Rapid repeat clicks are filtered out before doClick, so one tap runs a single conversion.
    convertView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AreaActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. The target is cleared first so
    // that this check catches the repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtArea = null;
    target.spinnerFrom = null;
    target.spinnerTo = null;
    target.txtResult = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    convertView.setOnClickListener(null);
    convertView = null;
  }
}
