/*
 * Registers a new driver account with a phone number, SMS verification code, password and optional
 * invite code. Both clickable views share onClick. The send-code text asks the presenter to send a
 * code, and the presenter then calls codeCountdown to start a countdown on that view. The register
 * button validates the input and calls the presenter, which reports back through registerSuccess
 * or registerFailure. A running countdown is cancelled when the page is destroyed.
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
import com.tt.travel_and_driver.presenter.IRegisterPresenter;
import com.tt.travel_and_driver.presenter.impl.RegisterPresenterCompl;
import com.tt.travel_and_driver.util.SendCodeTimer;
import com.tt.travel_and_driver.view.IRegisterView;

public class RegisterActivity extends BaseActivity implements IRegisterView, View.OnClickListener {
    private IRegisterPresenter registerPresenter;
    private EditText etPhone;
    private EditText etVerifyCode;
    private EditText etPassword;
    private EditText etInviteCode;
    private TextView tvSendCode;
    private Button btnRegister;
    /**
     * Set only once the presenter starts the countdown; null until then.
     */
    private CountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        registerPresenter = new RegisterPresenterCompl(this);
        initView();
        setListener();
    }

    private void initView() {
        etPhone = findViewById(R.id.et_register_phone);
        etVerifyCode = findViewById(R.id.et_register_verify_code);
        etPassword = findViewById(R.id.et_register_password);
        etInviteCode = findViewById(R.id.et_register_invite_code);
        tvSendCode = findViewById(R.id.tv_register_send_code);
        btnRegister = findViewById(R.id.btn_register_commit);
    }

    private void setListener() {
        tvSendCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read once before the switch, because both actions need it.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_register_send_code:
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.msg_phone_empty));
                    return;
                }
                registerPresenter.sendCode(phone);
                break;
            case R.id.btn_register_commit:
                String verifyCode = etVerifyCode.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces are kept, and a
                // password of only spaces still passes the empty check.
                String password = etPassword.getText().toString();
                // Checks run in field order and only the first missing field is reported; e.g.
                // with no phone and no code, only the phone message is shown.
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.msg_phone_empty));
                } else if (TextUtils.isEmpty(verifyCode)) {
                    showMessage(getString(R.string.msg_verify_code_empty));
                } else if (TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.msg_password_empty));
                } else {
                    // The invite code is optional and may be sent as an empty string.
                    registerPresenter.register(phone, verifyCode, password, etInviteCode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void registerSuccess() {
        showMessage(getString(R.string.msg_register_success));
        finish();
    }

    @Override
    public void registerFailure() {
        showMessage(getString(R.string.msg_register_failure));
    }

    @Override
    public void codeCountdown() {
        codeTimer = SendCodeTimer.start(tvSendCode);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating tvSendCode after the activity is gone; the
        // timer is null if no code was requested.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
