/*
 * A LinearLayoutManager that only passes its three arguments on to the superclass, adding no
 * behaviour.
 */
package com.mobile.biharLandRecord;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The saved list's layout manager.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
