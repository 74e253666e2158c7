/*
 * Finds the four views that village2Fragment binds and assigns them to its fields, and nulls them
 * again in unbind. ButterKnife.bind reaches this class through the target's class name plus
 * _ViewBinding and passes the fragment and its inflated root.
 */
package com.mobile.biharLandRecord.map;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.biharLandRecord.R;

import butterknife.internal.Utils;

public class village2Fragment_ViewBinding implements Unbinder {
    private village2Fragment target;
    public village2Fragment_ViewBinding(village2Fragment target, View source) {
        this.target = target;

        // Each lookup throws, with a message naming the field, if the id is missing or the view is
        // of another type.
        target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
        target.tahsil = Utils.findRequiredViewAsType(source, R.id.tahsil, "field 'tahsil'", TextView.class);
        target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        village2Fragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryList = null;
        target.tahsil = null;
        target.jilha = null;
        target.textView = null;
    }
}
