/*
 * Connects SelectServerActivity's bound fields to the views of its layout and routes their clicks
 * to the activity's onClick. The constructor looks up each id under the given root view and stores
 * the view in the matching activity field. For the fourteen tile ids it also installs a debouncing
 * click listener that forwards the clicked view, so onClick can switch on its id. unbind reverses
 * this exactly once: it clears the activity fields, removes the listeners and drops its own
 * references, and a second call throws.
 */
package com.mobile.biharLandRecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectServerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SelectServerActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, because unbind nulls those
   * fields first and still needs the views to remove their listeners.
   */
  private View llWebView;
  private View llMapView;
  private View llMap2View;
  private View llAppView;
  private View llMarketView;
  private View llRegistrationView;
  private View llStampView;
  private View llAreaView;
  private View llLoanView;
  private View llQurekaView;
  private View llCalanderView;
  private View llMutationView;
  private View llLaganView;
  private View llLaganPendingView;

  /**
   * source is the root searched for every id. Each required lookup fails at once if its id is
   * absent, and the quoted field and method names appear in the error text.
   */
  public SelectServerActivity_ViewBinding(SelectServerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_web, "field 'llWeb' and method 'onClick'");
    // castView checks that the view found is a LinearLayout before assigning it to the activity
    // field.
    target.llWeb = Utils.castView(view, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    llWebView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its debounce resets, so
    // a quick double tap does not open two screens. Every tile forwards to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map, "field 'llMap' and method 'onClick'");
    target.llMap = Utils.castView(view, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    llMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map2, "field 'llMap2' and method 'onClick'");
    target.llMap2 = Utils.castView(view, R.id.ll_map2, "field 'llMap2'", LinearLayout.class);
    llMap2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app, "field 'llApp' and method 'onClick'");
    target.llApp = Utils.castView(view, R.id.ll_app, "field 'llApp'", LinearLayout.class);
    llAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market, "field 'llMarket' and method 'onClick'");
    target.llMarket = Utils.castView(view, R.id.ll_market, "field 'llMarket'", LinearLayout.class);
    llMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_registration, "field 'llRegistration' and method 'onClick'");
    target.llRegistration = Utils.castView(view, R.id.ll_registration, "field 'llRegistration'", LinearLayout.class);
    llRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stamp, "field 'llStamp' and method 'onClick'");
    target.llStamp = Utils.castView(view, R.id.ll_stamp, "field 'llStamp'", LinearLayout.class);
    llStampView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loan, "field 'llLoan' and method 'onClick'");
    target.llLoan = Utils.castView(view, R.id.ll_loan, "field 'llLoan'", LinearLayout.class);
    llLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qureka, "field 'llQureka' and method 'onClick'");
    target.llQureka = Utils.castView(view, R.id.ll_qureka, "field 'llQureka'", LinearLayout.class);
    llQurekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calander, "field 'llCalander' and method 'onClick'");
    target.llCalander = Utils.castView(view, R.id.ll_calander, "field 'llCalander'", LinearLayout.class);
    llCalanderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    // The activity field keeps its underscore name ll_mutation, while the view stored here is
    // llMutationView.
    view = Utils.findRequiredView(source, R.id.ll_mutation, "field 'll_mutation' and method 'onClick'");
    target.ll_mutation = Utils.castView(view, R.id.ll_mutation, "field 'll_mutation'", LinearLayout.class);
    llMutationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    // print and toolbar are looked up and typed in one step and get no listener here; the activity
    // attaches its own handlers in onCreate.
    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_lagan, "field 'llLagan' and method 'onClick'");
    target.llLagan = Utils.castView(view, R.id.ll_lagan, "field 'llLagan'", LinearLayout.class);
    llLaganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lagan_pending, "field 'llLaganPending' and method 'onClick'");
    target.llLaganPending = Utils.castView(view, R.id.ll_lagan_pending, "field 'llLaganPending'", LinearLayout.class);
    llLaganPendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickOne) {
        target.onClick(clickOne);
      }
    });
    // adView is bound only as a container, with no click listener.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  /**
   * After this runs, neither the activity nor any of the bound views is referenced from this
   * object.
   */
  @Override
  public void unbind() {
    SelectServerActivity target = this.target;
    // A second call finds target already null and throws, so unbind can only be used once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so even a call that fails partway
    // leaves the binding marked as cleared.
    this.target = null;

    target.llWeb = null;
    target.llMap = null;
    target.llMap2 = null;
    target.llApp = null;
    target.llMarket = null;
    target.llRegistration = null;
    target.llStamp = null;
    target.llArea = null;
    target.llLoan = null;
    target.llQureka = null;
    target.llCalander = null;
    target.ll_mutation = null;
    target.print = null;
    target.toolbar = null;
    target.llLagan = null;
    target.llLaganPending = null;
    target.adView = null;

    // Removing each listener breaks the link from the view back to the activity through
    // target.onClick, and the view field is set to null right after.
    llWebView.setOnClickListener(null);
    llWebView = null;
    llMapView.setOnClickListener(null);
    llMapView = null;
    llMap2View.setOnClickListener(null);
    llMap2View = null;
    llAppView.setOnClickListener(null);
    llAppView = null;
    llMarketView.setOnClickListener(null);
    llMarketView = null;
    llRegistrationView.setOnClickListener(null);
    llRegistrationView = null;
    llStampView.setOnClickListener(null);
    llStampView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llLoanView.setOnClickListener(null);
    llLoanView = null;
    llQurekaView.setOnClickListener(null);
    llQurekaView = null;
    llCalanderView.setOnClickListener(null);
    llCalanderView = null;
    llMutationView.setOnClickListener(null);
    llMutationView = null;
    llLaganView.setOnClickListener(null);
    llLaganView = null;
    llLaganPendingView.setOnClickListener(null);
    llLaganPendingView = null;
  }
}
