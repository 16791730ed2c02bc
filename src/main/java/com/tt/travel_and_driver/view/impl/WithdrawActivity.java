/*
 * Lets the driver withdraw money to a bank card. onCreate requests the total through getIncomeAll,
 * which setIncome displays. The commit button sends amount, card number and holder name once none
 * of them is blank. withdrawSuccess shows a message and closes the page.
 */
package com.tt.travel_and_driver.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.IWithdrawPresenter;
import com.tt.travel_and_driver.presenter.impl.WithdrawPresenterCompl;
import com.tt.travel_and_driver.view.IWithdrawView;

/**
 * 提现页面：可提现余额，提现到银行卡
 */
public class WithdrawActivity extends BaseActivity implements IWithdrawView, View.OnClickListener {
    private IWithdrawPresenter withdrawPresenter;
    private TextView tvBack;
    private TextView tvBalance;
    private EditText etAmount;
    private EditText etCardNumber;
    private EditText etCardName;
    private Button btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        withdrawPresenter = new WithdrawPresenterCompl(this);
        initView();
        setListener();
        withdrawPresenter.getIncomeAll();
    }

    private void initView() {
        tvBack = findViewById(R.id.tv_withdraw_back);
        tvBalance = findViewById(R.id.tv_withdraw_balance);
        etAmount = findViewById(R.id.et_withdraw_amount);
        etCardNumber = findViewById(R.id.et_withdraw_card_number);
        etCardName = findViewById(R.id.et_withdraw_card_name);
        btnCommit = findViewById(R.id.btn_withdraw_commit);
    }

    private void setListener() {
        tvBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw_back:
                finish();
                break;
            case R.id.btn_withdraw_commit:
                // All three fields are trimmed, so input made only of spaces counts as empty.
                String amount = etAmount.getText().toString().trim();
                String cardNumber = etCardNumber.getText().toString().trim();
                String cardName = etCardName.getText().toString().trim();
                // Any one blank field blocks the request with a single shared message; the amount
                // is not parsed or compared with the balance here.
                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardName)) {
                    showMessage(getString(R.string.msg_withdraw_input_empty));
                    return;
                }
                withdrawPresenter.withdrawToCard(amount, cardNumber, cardName);
                break;
        }
    }

    @Override
    public void withdrawSuccess() {
        showMessage(getString(R.string.msg_withdraw_success));
        // The page closes right after the success message, returning the driver to the previous
        // screen.
        finish();
    }

    @Override
    public void setIncome(double income) {
        // The balance is a double fed to a format string, so its placeholder must take a floating
        // or string value; with %.2f, 120.5 shows as 120.50.
        tvBalance.setText(getString(R.string.tv_withdraw_balance, income));
    }
}
