package com.mobile.biharLandRecord.map;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.biharLandRecord.R;

import v1.c_2;

public class village2Fragment_ViewBinding implements Unbinder {
    private village2Fragment target;
    public village2Fragment_ViewBinding(village2Fragment target, View source) {
        this.target = target;

        // Fills every @BindView field of village2Fragment from the inflated view. A field added or
        // renamed there must be listed here too.
        target.categoryList = c_2.c(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
        target.tahsil = c_2.c(source, R.id.tahsil, "field 'tahsil'", TextView.class);
        target.jilha = c_2.c(source, R.id.jilha, "field 'jilha'", TextView.class);
        target.textView = c_2.c(source, R.id.textView, "field 'textView'", TextView.class);
    }
}
