/*
 * Assigns CalanderActivity's toolbar and calendar fields from its layout, and clears them again on
 * unbind.
 */
package com.mobile.biharLandRecord;

import android.view.View;
import android.widget.CalendarView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CalanderActivity_ViewBinding implements Unbinder {
  private CalanderActivity target;

  public CalanderActivity_ViewBinding(CalanderActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or has another type, so a mismatch shows up as
    // soon as the screen opens.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", CalendarView.class);
  }

  @Override
  public void unbind() {
    CalanderActivity target = this.target;
    // Unbinding twice is an error. Nulling this.target below is what makes the second call
    // detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.calendar = null;
  }
}
