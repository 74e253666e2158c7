/*
 * Assigns search2Fragment's six bound views and routes taps on the search button to its onClick,
 * then undoes both in unbind. The button's view is also kept in searchButtonView so that unbind
 * can still remove the listener after it has cleared the fragment's fields.
 */
package com.mobile.biharLandRecord.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mobile.biharLandRecord.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class search2Fragment_ViewBinding implements Unbinder {
  private search2Fragment target;

  /**
   * Held apart from target.btnSearch because unbind nulls the fragment's fields first and still
   * needs this view to detach the listener.
   */
  private View searchButtonView;

  public search2Fragment_ViewBinding(final search2Fragment target, View source) {
    this.target = target;

    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextView.class);
    target.tahsil = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
    target.edtTxt = Utils.findRequiredViewAsType(source, R.id.edt_txt, "field 'edtTxt'", EditText.class);
    View view;
    // The button is found once as a plain View and then cast, so one lookup serves both the field
    // and the listener. The message names both so that a missing id points at each of them.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    searchButtonView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread runs the reset
    // posted by the previous one, so a quick double tap calls onClick once.
    searchButtonView.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    search2Fragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.village = null;
    target.tahsil = null;
    target.jilha = null;
    target.edtTxt = null;
    target.btnSearch = null;
    target.scroll = null;

    // Detaching the listener releases the anonymous class, which holds the fragment through the
    // final target parameter.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
