/*
 * ButterKnife binder that finds the required category_list RecyclerView in the inflated view and
 * stores it in the fragment's categoryList; unbind clears that field and can run only once.
 */
package com.mobile.biharLandRecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class districtFragment_ViewBinding implements Unbinder {
  private districtFragment target;

  public districtFragment_ViewBinding(districtFragment target, View source) {
    this.target = target;

    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    districtFragment target = this.target;
    if (target == null) {
      // target is nulled on the first call, so a second unbind always ends here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.categoryList = null;
  }
}
