/*
 * Collects a phone number, a verification code and a new password for a password reset, checks
 * that each is non-empty, and passes them to the presenter created in onCreate. The presenter
 * answers through the view callbacks. sendCodeCountdown starts a countdown on the send-code label.
 * modifySuccess reports success and closes the screen, and modifyFailure shows the error text. The
 * countdown timer is kept in a field so onDestroy can cancel it.
 */
package com.tt.travel_and_driver.view.impl;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.IForgotPasswordPresenter;
import com.tt.travel_and_driver.presenter.impl.ForgotPasswordPresenterCompl;
import com.tt.travel_and_driver.util.SendCodeTimer;
import com.tt.travel_and_driver.view.IForgotPasswordView;

public class ForgotPasswordActivity extends BaseActivity implements IForgotPasswordView, View.OnClickListener {
    private IForgotPasswordPresenter forgotPasswordPresenter;
    private EditText etPhone;
    private EditText etVerifyCode;
    private EditText etNewPassword;
    private TextView tvSendCode;
    private Button btnConfirm;
    /**
     * Set only when the presenter reports that a code was sent, so it stays null until then;
     * onDestroy checks for that.
     */
    private CountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // The presenter is built before setListener runs, so any click handler finds it non-null.
        forgotPasswordPresenter = new ForgotPasswordPresenterCompl(this);
        initView();
        setListener();
    }

    private void initView() {
        etPhone = findViewById(R.id.et_forgot_password_phone);
        etVerifyCode = findViewById(R.id.et_forgot_password_verify_code);
        etNewPassword = findViewById(R.id.et_forgot_password_new_password);
        tvSendCode = findViewById(R.id.tv_forgot_password_send_code);
        btnConfirm = findViewById(R.id.btn_forgot_password_confirm);
    }

    private void setListener() {
        tvSendCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read and trimmed once for both buttons; trimming makes an entry of only
        // spaces count as empty.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_forgot_password_send_code:
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.msg_phone_empty));
                    return;
                }
                forgotPasswordPresenter.sendCode(phone);
                break;
            case R.id.btn_forgot_password_confirm:
                String verifyCode = etVerifyCode.getText().toString().trim();
                // The password is not trimmed: leading or trailing spaces become part of it, and
                // only a zero-length entry is rejected.
                String newPassword = etNewPassword.getText().toString();
                // Checks run in field order and only the first empty field is reported; for
                // example, with both the code and the password empty, only the empty-code message
                // appears.
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.msg_phone_empty));
                } else if (TextUtils.isEmpty(verifyCode)) {
                    showMessage(getString(R.string.msg_verify_code_empty));
                } else if (TextUtils.isEmpty(newPassword)) {
                    showMessage(getString(R.string.msg_password_empty));
                } else {
                    forgotPasswordPresenter.confirmChange(phone, verifyCode, newPassword);
                }
                break;
        }
    }

    @Override
    public void sendCodeCountdown() {
        // The returned timer is kept so teardown can stop it.
        codeTimer = SendCodeTimer.start(tvSendCode);
    }

    @Override
    public void modifySuccess() {
        showMessage(getString(R.string.msg_forgot_password_success));
        // Closing the screen returns the user to whatever screen opened it.
        finish();
    }

    @Override
    public void modifyFailure(String errorMsg) {
        showMessage(errorMsg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further countdown ticks from updating the label of a screen being
        // destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
