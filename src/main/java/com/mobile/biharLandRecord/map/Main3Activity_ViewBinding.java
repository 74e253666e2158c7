/*
 * Copies views from an inflated layout into the fields of a Main3Activity and later clears them.
 * The constructor looks up every view by id under source and assigns it to the matching field.
 * findRequiredViewAsType throws if an id is absent or the view has another type, so construction
 * fails rather than leaving a field null. The print view also gets a debounced click listener that
 * forwards to target.onViewClicked, and the view is kept so unbind can detach that listener.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.mobile.biharLandRecord.map;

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
import com.mobile.biharLandRecord.R;

public class Main3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that as its
   * already-cleared check.
   */
  private Main3Activity target;
  /**
   * Kept apart from target.print so unbind can still reach the view and remove its listener after
   * the fields are nulled.
   */
  private View printView;

  public Main3Activity_ViewBinding(Main3Activity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webview1 = Utils.findRequiredViewAsType(source, R.id.webview1, "field 'webview1'", WebView.class);
    target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragment1 = Utils.findRequiredViewAsType(source, R.id.fragment1, "field 'fragment1'", FrameLayout.class);
    target.fragment2 = Utils.findRequiredViewAsType(source, R.id.fragment2, "field 'fragment2'", FrameLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", ConstraintLayout.class);
    // Field names and ids differ here: tahsil1, jilha1 and village1 bind to R.id.tahsil,
    // R.id.jilha and R.id.village.
    target.tahsil1 = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil1'", TextView.class);
    target.jilha1 = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha1'", TextView.class);
    target.village1 = Utils.findRequiredViewAsType(source, R.id.village, "field 'village1'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // Looked up untyped first because the same view is both cast into the print field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", ImageView.class);
    printView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so one gesture reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cadView = Utils.findRequiredViewAsType(source, R.id.c_adView, "field 'cadView'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Main3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.webview1 = null;
    target.webview2 = null;
    target.toolbar = null;
    target.fragment1 = null;
    target.fragment2 = null;
    target.linearLayout = null;
    target.tahsil1 = null;
    target.jilha1 = null;
    target.village1 = null;
    target.fab = null;
    target.print = null;
    target.cadView = null;
    target.adView = null;

    // Drops the listener, whose anonymous class still holds the activity through the captured
    // target.
    printView.setOnClickListener(null);
    printView = null;
  }
}
