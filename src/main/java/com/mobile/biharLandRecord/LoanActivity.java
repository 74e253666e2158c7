/*
 * Reads an amount, a yearly percentage rate and a month count, then shows the fixed monthly
 * payment. onViewClicked validates the input and formats the result. All the arithmetic is in the
 * static monthlyInstalment, which needs no views.
 */
package com.mobile.biharLandRecord;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import utils.ToastUtil;

/**
 * Computes a loan's monthly instalment from the amount, the yearly interest rate and the months.
 */
public class LoanActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_amount)
    EditText edtAmount;
    @BindView(R.id.edt_rate)
    EditText edtRate;
    @BindView(R.id.edt_months)
    EditText edtMonths;
    @BindView(R.id.txt_result)
    TextView txtResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @OnClick(R.id.btn_calculate)
    public void onViewClicked() {
        // Defaults matter: parsing stops at the first bad field, so months is only set if all
        // three parses succeed.
        double amount = 0, yearlyRate = 0;
        int months = 0;
        try {
            amount = Double.parseDouble(edtAmount.getText().toString());
            yearlyRate = Double.parseDouble(edtRate.getText().toString());
            months = Integer.parseInt(edtMonths.getText().toString());
        } catch (NumberFormatException e) {
            // an empty or unreadable field leaves months at 0
        }
        // This one check covers any unreadable field, as well as zero or negative months, which
        // would otherwise divide by zero below.
        if (months <= 0) {
            ToastUtil.show(this, "Please Enter Amount, Rate and Months ...");
            return;
        }
        // Locale.ENGLISH keeps the decimal point a dot whatever the device locale, for example
        // "Monthly EMI: 8884.88".
        txtResult.setText(String.format(Locale.ENGLISH, "Monthly EMI: %.2f", monthlyInstalment(amount, yearlyRate, months)));
    }

    // EMI = P * r * (1 + r)^n / ((1 + r)^n - 1), with r the monthly rate; without interest P / n.
    static double monthlyInstalment(double amount, double yearlyRate, int months) {
        // Yearly percent to monthly fraction: 12 becomes 12 / 12 / 100 = 0.01.
        double rate = yearlyRate / 12 / 100;
        // Only an exact zero takes this branch, where the general formula would divide 0 by 0. For
        // example, 12000 over 12 months is 1000.
        if (rate == 0) {
            return amount / months;
        }
        double growth = Math.pow(1 + rate, months);
        // For 100000 at 12% over 12 months: growth = 1.01^12 ≈ 1.126825, so the instalment is
        // 100000 * 0.01 * 1.126825 / 0.126825 ≈ 8884.88.
        return amount * rate * growth / (growth - 1);
    }
}
