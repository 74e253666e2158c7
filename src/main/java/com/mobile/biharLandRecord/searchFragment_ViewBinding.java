/*
 * Fills searchFragment's fields: the search button, the text field, three text views, the radio
 * group and its five buttons, and the layout. It also sends clicks on the search button to
 * onViewClicked(). All lookups happen in the constructor, so the fragment can use any field right
 * after binding. unbind nulls the same fields and detaches the button's listener, releasing the
 * fragment from the view tree.
 */
package com.mobile.biharLandRecord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds searchFragment's views and sends clicks on btnSearch to target.onViewClicked.
 */
public class searchFragment_ViewBinding implements Unbinder {
  private searchFragment target;
  /**
   * The button is kept here as well as in the fragment, so that unbind can remove its listener
   * after the fragment's field is nulled.
   */
  private View searchButtonView;

  public searchFragment_ViewBinding(final searchFragment target, View source) {
    this.target = target;

    View view;
    // Found once and then used both as the btnSearch field and as the click source.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    searchButtonView = view;
    // Rapid repeat taps are filtered out before doClick, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        // Unlike MainActivity's handler, this one takes no view argument, because only one view is
        // routed to it.
        target.onViewClicked();
      }
    });
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    // Every lookup throws when the id is missing from the layout or has a different type, so a
    // layout edit must keep all of these ids and types.
    target.edtTxt = Utils.findRequiredViewAsType(source, R.id.edtTxt, "field 'edtTxt'", EditText.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", RadioButton.class);
    target.radio5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radio5'", RadioButton.class);
    target.radioGrpMain = Utils.findRequiredViewAsType(source, R.id.radioGrpMain, "field 'radioGrpMain'", RadioGroup.class);
    target.tahsil = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextView.class);
  }

  @Override
  public void unbind() {
    searchFragment target = this.target;
    // A repeat unbind throws. Nulling this.target below is what arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.constraint = null;
    target.edtTxt = null;
    target.jilha = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radio5 = null;
    target.radioGrpMain = null;
    target.tahsil = null;
    target.village = null;

    // Clearing the listener breaks the button's hold on the fragment through the anonymous class.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
