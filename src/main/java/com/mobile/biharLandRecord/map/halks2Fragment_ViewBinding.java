/*
 * Binds the fragment's list and its three TextViews from source by id, each lookup throwing if the
 * view is missing or of another type. unbind nulls all four.
 */
package com.mobile.biharLandRecord.map;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.biharLandRecord.R;

public class halks2Fragment_ViewBinding implements Unbinder {
  private halks2Fragment target;

  public halks2Fragment_ViewBinding(halks2Fragment target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
    // The field named tahsil binds R.id.tahsil and jilha binds R.id.jilha, the same ids
    // Main3Activity's binding uses for tahsil1 and jilha1.
    target.tahsil = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil'", TextView.class);
    target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind runs once: target is cleared first, so a second call throws IllegalStateException.
    halks2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryList = null;
    target.tahsil = null;
    target.jilha = null;
    target.textView = null;
  }
}
