/*
 * Sets the toolbar and WebView fields before onCreate uses them, and nulls them on unbind.
 */
package com.mobile.biharLandRecord;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds webMainActivity, and web2Activity through it.
 */
public class webMainActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the same activity it bound, and nulled there to mark the binding
   * as used up.
   */
  private webMainActivity target;

  public webMainActivity_ViewBinding(webMainActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks either id, or holds another type under it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    webMainActivity target = this.target;
    // Unbinding more than once throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webview = null;
  }
}
