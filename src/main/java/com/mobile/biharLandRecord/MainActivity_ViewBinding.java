/*
 * Fills MainActivity's view fields from its layout and routes clicks from two views, print and
 * fab, into a single onViewClicked(View). That method receives the clicked view, so it can tell
 * which one was pressed by its id. The constructor assigns every field before returning, and
 * unbind clears the same set and detaches both listeners.
 */
package com.mobile.biharLandRecord;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds MainActivity's views and sends clicks on fab and print to target.onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;
  /**
   * Kept apart from target.fab so that unbind can still reach the view after it has nulled the
   * activity's fields.
   */
  private View fabView;
  private View printView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is both stored as a field and given a listener.
    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", WebView.class);
    target.fragment1 = Utils.findRequiredViewAsType(source, R.id.fragment1, "field 'fragment1'", FrameLayout.class);
    target.jilha1 = Utils.findRequiredViewAsType(source, R.id.jilha1, "field 'jilha1'", TextView.class);
    target.tahsil1 = Utils.findRequiredViewAsType(source, R.id.tahsil1, "field 'tahsil1'", TextView.class);
    target.village1 = Utils.findRequiredViewAsType(source, R.id.village1, "field 'village1'", TextView.class);
    // The description names both the field and the method, so a missing id is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    // Casts the already found view rather than looking it up again, so the field and the listener
    // are on the same object.
    target.print = Utils.castView(view, R.id.print, "field 'print'", ImageView.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        // Passes the clicked view through, and the same method serves fab.
        target.onViewClicked(clickOne);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // Same pattern as print. Both listeners call the same target method, and the view argument is
    // the only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onViewClicked(clickOne);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time throws rather than touching already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.webview2 = null;
    target.fragment1 = null;
    target.jilha1 = null;
    target.tahsil1 = null;
    target.village1 = null;
    target.print = null;
    target.linearLayout = null;
    target.fab = null;
    target.adView = null;
    target.toolbar = null;

    // The listeners are detached after the fields are cleared. This works because printView and
    // fabView are held here, not read from the activity.
    printView.setOnClickListener(null);
    printView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
