/*
 * Converts an entered area between eight land units by going through square feet. UNITS and
 * SQUARE_FEET are parallel arrays, and both spinners list UNITS in the same order. So a spinner
 * position indexes both arrays directly. onCreate must bind the views and fill both spinners
 * before a click on the convert button reaches onViewClicked.
 */
package com.mobile.biharLandRecord;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;

import utils.ToastUtil;

/**
 * Converts a land area from one unit to another.
 */
public class AreaActivity extends AppCompatActivity {

    /**
     * Names shown in both spinners. Entry i here must be the same unit as SQUARE_FEET[i], so the
     * two arrays must keep the same length and order.
     */
    static final String[] UNITS = {"Square Feet", "Square Metre", "Acre", "Hectare", "Decimal", "Bigha", "Katha", "Dhur"};
    // Square feet in one of each unit above (Bihar: 1 bigha = 20 katha, 1 katha = 20 dhur).
    static final double[] SQUARE_FEET = {1, 10.7639, 43560, 107639.1, 435.6, 27220, 1361, 68.05};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_area)
    EditText edtArea;
    @BindView(R.id.spinner_from)
    Spinner spinnerFrom;
    @BindView(R.id.spinner_to)
    Spinner spinnerTo;
    @BindView(R.id.txt_result)
    TextView txtResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        spinnerFrom.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, UNITS));
        spinnerTo.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, UNITS));
    }

    @OnClick(R.id.btn_convert)
    public void onViewClicked() {
        // An empty or non-numeric field makes parseDouble throw, so the method shows a toast and
        // returns without touching the result.
        double area;
        try {
            area = Double.parseDouble(edtArea.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.show(this, "Please Enter Area ...");
            return;
        }
        int from = spinnerFrom.getSelectedItemPosition();
        int to = spinnerTo.getSelectedItemPosition();
        // Multiplying by the source unit gives square feet, and dividing by the target unit
        // converts those. For example, 2 Bigha to Katha is 2 * 27220 / 1361 = 40.
        double result = area * SQUARE_FEET[from] / SQUARE_FEET[to];
        // The pattern groups thousands and keeps at most four decimals. For example, 1 Acre to
        // Hectare (43560 / 107639.1 ≈ 0.404686) shows as "0.4047 Hectare".
        txtResult.setText(new DecimalFormat("#,##0.####").format(result) + " " + UNITS[to]);
    }
}
