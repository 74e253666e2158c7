package com.mobile.biharLandRecord;

import android.app.Application;

/**
 * The application class that the manifest names; the screens cast getApplication() to it.
 */
public class MyApplication extends Application {
}
