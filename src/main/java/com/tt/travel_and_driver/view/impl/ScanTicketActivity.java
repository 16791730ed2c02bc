/*
 * Binds a passenger's ride code to the driver by scanning it with an external scanner app.
 * onCreate starts the scan at once, and the scanned text goes to the presenter. On success, the
 * presenter's bundle opens TravelTimeActivity and this page closes. On failure, the page stays
 * open with a status message and the rescan button.
 */
package com.tt.travel_and_driver.view.impl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.IScanTicketPresenter;
import com.tt.travel_and_driver.presenter.impl.ScanTicketPresenterCompl;
import com.tt.travel_and_driver.view.IScanTicketView;

/**
 * 扫乘客的乘车码接单: 用手机的扫码程序取码, 绑定订单后进入行程页
 */
public class ScanTicketActivity extends BaseActivity implements IScanTicketView, View.OnClickListener {
    /**
     * Request code checked in onActivityResult, so results of other requests are ignored.
     */
    private static final int REQUEST_SCAN = 1;
    private IScanTicketPresenter scanTicketPresenter;
    private TextView tvStatus;
    private Button btnRescan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_ticket);
        scanTicketPresenter = new ScanTicketPresenterCompl(this);
        initView();
        setListener();
        startScan();
    }

    private void initView() {
        tvStatus = findViewById(R.id.tv_scan_ticket_status);
        btnRescan = findViewById(R.id.btn_scan_ticket_rescan);
    }

    private void setListener() {
        btnRescan.setOnClickListener(this);
    }

    private void startScan() {
        tvStatus.setText(R.string.tv_scan_ticket_scanning);
        try {
            // Uses the ZXing scan intent action; the scanned text comes back in the SCAN_RESULT
            // extra.
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            Logger.e(e, "没有扫码应用");
            tvStatus.setText(R.string.tv_scan_ticket_no_scanner);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            tvStatus.setText(R.string.tv_scan_ticket_binding);
            scanTicketPresenter.scanCallCar(data.getStringExtra("SCAN_RESULT"));
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_scan_ticket_rescan) {
            startScan();
        }
    }

    @Override
    public void scanBindOrderSucc(Bundle bundle) {
        Intent intent = new Intent(this, TravelTimeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void scanBindOrderFail() {
        tvStatus.setText(R.string.tv_scan_ticket_failure);
    }
}
