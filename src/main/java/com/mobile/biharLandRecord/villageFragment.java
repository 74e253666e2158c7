package com.mobile.biharLandRecord;

import java.util.ArrayList;

/**
 * Village picker over MainActivity.villageList. The host activity must implement VillageListener.
 * ButterKnife binds it through tahsilFragment_ViewBinding.
 */
public class villageFragment extends tahsilFragment {

    public interface VillageListener {
        void onVillageSelected(int position);
    }

    @Override
    ArrayList<String> items() {
        return MainActivity.villageList;
    }

    @Override
    void onPicked(int position, String name) {
        MainActivity.villageName = name;
        ((VillageListener) requireActivity()).onVillageSelected(position);
    }

    @Override
    String screenName() {
        return "villageFragment";
    }
}
