package com.mobile.biharLandRecord;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import v1.c_2;

/**
 * Binds the toolbar, the list and the banner container for savedActivity. unbind may run only
 * once.
 */
public class savedActivity_ViewBinding implements Unbinder {
  private savedActivity target;

  public savedActivity_ViewBinding(savedActivity target, View source) {
    this.target = target;

    // There is one line per @BindView field. Adding a field needs a matching null in unbind.
    target.toolbar = c_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerList = c_2.c(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.adView = c_2.c(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    savedActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeated unbind throws.
    this.target = null;

    target.toolbar = null;
    target.recyclerList = null;
    target.adView = null;
  }
}
