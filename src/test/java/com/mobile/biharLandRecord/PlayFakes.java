package com.mobile.biharLandRecord;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Hands the app Play's own FakeAppUpdateManager in place of Play, inside tests only. */
@Implements(AppUpdateManagerFactory.class)
public class PlayFakes {
    static FakeAppUpdateManager updates;

    @Implementation
    public static AppUpdateManager create(Context context) {
        return updates;
    }
}
