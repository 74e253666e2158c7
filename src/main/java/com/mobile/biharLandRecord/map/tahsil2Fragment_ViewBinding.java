package com.mobile.biharLandRecord.map;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mobile.biharLandRecord.R;

import v1.c_2;

public class tahsil2Fragment_ViewBinding implements Unbinder {
    private tahsil2Fragment target;
    public tahsil2Fragment_ViewBinding(tahsil2Fragment target, View source) {
        this.target = target;

        // Only two fields are bound here, matching the @BindView fields of tahsil2Fragment.
        target.categoryList = c_2.c(source, R.id.category_list, "field 'categoryList'", RecyclerView.class);
        target.jilha = c_2.c(source, R.id.jilha, "field 'jilha'", TextView.class);
    }
}
