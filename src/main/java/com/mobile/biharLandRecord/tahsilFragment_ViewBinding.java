package com.mobile.biharLandRecord;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Sets tahsilFragment's single RecyclerView field from the fragment's view and clears it on
 * unbind. The binding covers only categoryList, not the adapter or the rows.
 */
public class tahsilFragment_ViewBinding implements Unbinder {
  private tahsilFragment target;

  public tahsilFragment_ViewBinding(tahsilFragment target, View source) {
    this.target = target;

    // Throws if category_list is absent or is not a RecyclerView.
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    tahsilFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryList = null;
  }
}
