/*
 * Finds the two views that tahsil2Fragment binds, the list and the jilha label, and nulls them
 * again in unbind. ButterKnife.bind locates this class by the target's name plus _ViewBinding.
 */
package com.mobile.biharLandRecord.map;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.biharLandRecord.R;

import butterknife.internal.Utils;

public class tahsil2Fragment_ViewBinding implements Unbinder {
    private tahsil2Fragment target;
    public tahsil2Fragment_ViewBinding(tahsil2Fragment target, View source) {
        this.target = target;

        // Throws with a message naming the field if the root lacks the id or holds a view of
        // another type.
        target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
        target.jilha = Utils.findRequiredViewAsType(source, R.id.jilha, "field 'jilha'", TextView.class);
    }

    @Override
    public void unbind() {
        tahsil2Fragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryList = null;
        target.jilha = null;
    }
}
