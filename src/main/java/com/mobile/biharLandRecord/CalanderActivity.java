/*
 * Displays a CalendarView under a toolbar whose navigation icon acts as the back button. It has no
 * logic of its own beyond binding views in onCreate.
 */
package com.mobile.biharLandRecord;

import android.os.Bundle;
import android.widget.CalendarView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows a month calendar, open on today.
 */
public class CalanderActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.calendar)
    CalendarView calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calander);
        // Must follow setContentView, because binding looks the views up in the layout set just
        // above.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
