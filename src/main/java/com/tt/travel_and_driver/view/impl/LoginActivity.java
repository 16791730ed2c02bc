/*
 * Login screen that hands the phone number (trimmed) and the password straight to the presenter,
 * and links to the registration and password-reset screens. The presenter answers through the view
 * callbacks. loginSuccess posts a LoginSuccessEvent on the default EventBus and closes the screen,
 * so a subscriber such as MainActivity can load the driver's data. loginFailure shows the message.
 * showCustomerService offers a dialog for calling support, and requestPermission asks for
 * phone-state access.
 */
package com.tt.travel_and_driver.view.impl;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.event.LoginSuccessEvent;
import com.tt.travel_and_driver.presenter.ILoginPresenter;
import com.tt.travel_and_driver.presenter.impl.LoginPresenterCompl;
import com.tt.travel_and_driver.view.ILoginView;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {
    /**
     * Request code that tags the phone-state permission request made in requestPermission.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1;
    private ILoginPresenter loginPresenter;
    private EditText etPhone;
    private EditText etPassword;
    private Button btnLogin;
    private TextView tvRegister;
    private TextView tvForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginPresenter = new LoginPresenterCompl(this);
        initView();
        setListener();
    }

    private void initView() {
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        btnLogin = findViewById(R.id.btn_login_commit);
        tvRegister = findViewById(R.id.tv_login_register);
        tvForgotPassword = findViewById(R.id.tv_login_forgot_password);
    }

    private void setListener() {
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_commit:
                // Values reach the presenter without local empty checks; the phone is trimmed,
                // while the password is passed exactly as typed.
                loginPresenter.doLogin(etPhone.getText().toString().trim(), etPassword.getText().toString());
                break;
            case R.id.tv_login_register:
                // Registration and reset screens are started on top of this one, so pressing back
                // returns to login.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_forgot_password:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
        }
    }

    @Override
    public void loginSuccess() {
        // The event is posted before finish. MainActivity subscribes to it on the main thread and
        // reloads the driver's data, because it opened this screen when no login was stored.
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void loginFailure(String msg) {
        showMessage(msg);
    }

    @Override
    public void showCustomerService() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tv_login_customer_service_title)
                .setMessage(getString(R.string.tv_login_customer_service_phone, getString(R.string.customer_service_phone)))
                .setPositiveButton(R.string.btn_login_customer_service_call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialling is handed to the application singleton rather than done in this
                        // screen.
                        MyApplication.getInstance().callCustomerServiceTelephone();
                    }
                })
                .setNegativeButton(R.string.btn_login_customer_service_cancel, null)
                .show();
    }

    @Override
    public void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
    }
}
