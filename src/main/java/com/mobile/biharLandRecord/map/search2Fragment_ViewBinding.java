package com.mobile.biharLandRecord.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mobile.biharLandRecord.R;

import v1.b_2;
import v1.c_2;

public class search2Fragment_ViewBinding implements Unbinder {
  private search2Fragment target;

  private View searchButtonView;

  public search2Fragment_ViewBinding(final search2Fragment target, View source) {
    this.target = target;

    target.village = c_2.c(source, R.id.village, "field 'village'", TextView.class);
    target.tahsil = c_2.c(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.jilha = c_2.c(source, R.id.jilha, "field 'jilha'", TextView.class);
    target.edtTxt = c_2.c(source, R.id.edt_txt, "field 'edtTxt'", EditText.class);
    View view;
    view = c_2.b(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = c_2.a(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    searchButtonView = view;
    searchButtonView.setOnClickListener(new b_2() {

      @Override
      public void b(View view) {
        // Each tap runs the fragment's empty-field check before any search call.
        target.onClick();
      }
    });
    target.scroll = c_2.c(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }
}
