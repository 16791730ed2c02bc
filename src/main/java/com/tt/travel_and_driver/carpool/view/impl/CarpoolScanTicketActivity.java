package com.tt.travel_and_driver.carpool.view.impl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.carpool.bean.event.ScanSuccessEvent;
import com.tt.travel_and_driver.carpool.presenter.ICarpoolScanTicketPresenter;
import com.tt.travel_and_driver.carpool.presenter.impl.CarpoolScanTicketPresenterCompl;
import com.tt.travel_and_driver.carpool.view.ICarpoolScanTicketView;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼车验票: 用手机的扫码程序扫乘客车票, 核验后通知行程页
 */
public class CarpoolScanTicketActivity extends BaseActivity implements ICarpoolScanTicketView, View.OnClickListener {
    /**
     * Marks the scanner's result in onActivityResult.
     */
    private static final int REQUEST_SCAN = 1;
    private ICarpoolScanTicketPresenter carpoolScanTicketPresenter;
    private TextView tvStatus;
    private Button btnRescan;
    private String tripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the external scanner at creation and again on rescan. The decoded text and tripId
        // go to the presenter for checking. On the presenter's scanDone, a ScanSuccessEvent is
        // posted on the default EventBus whatever the outcome. Success closes the screen, failure
        // shows a message and leaves the rescan button. Cancelling the scanner, or getting no data
        // back, closes the screen.
        setContentView(R.layout.activity_carpool_scan_ticket);
        carpoolScanTicketPresenter = new CarpoolScanTicketPresenterCompl(this);
        // Trip the ticket is checked against. It is sent with every scan, including rescans.
        tripId = getIntent().getStringExtra("tripId");
        initView();
        setListener();
        startScan();
    }

    private void initView() {
        tvStatus = findViewById(R.id.tv_carpool_scan_ticket_status);
        btnRescan = findViewById(R.id.btn_carpool_scan_ticket_rescan);
    }

    private void setListener() {
        btnRescan.setOnClickListener(this);
    }

    private void startScan() {
        // Status is set before launching, so if no scanner exists the error text below replaces
        // it.
        tvStatus.setText(R.string.tv_carpool_scan_ticket_scanning);
        try {
            // Any installed app that handles this action can answer. With none installed,
            // ActivityNotFoundException is thrown.
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            Logger.e(e, "没有扫码应用");
            // With no scanner the screen stays open and the rescan button can retry.
            tvStatus.setText(R.string.tv_carpool_scan_ticket_no_scanner);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored.
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        // A cancelled scan or a missing data intent closes the screen instead of reporting a
        // failed ticket.
        if (resultCode == RESULT_OK && data != null) {
            tvStatus.setText(R.string.tv_carpool_scan_ticket_checking);
            // SCAN_RESULT is the extra that carries the decoded text. It is null if the scanner
            // left it out.
            carpoolScanTicketPresenter.checkTicket(tripId, data.getStringExtra("SCAN_RESULT"));
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_carpool_scan_ticket_rescan) {
            startScan();
        }
    }

    @Override
    public void scanDone(boolean success) {
        ScanSuccessEvent event = new ScanSuccessEvent();
        event.setSuccess(success);
        // Posted for both outcomes, so listeners also learn about failed checks.
        EventBus.getDefault().post(event);
        if (success) {
            finish();
        } else {
            // On failure the screen stays open, so the driver can press rescan.
            tvStatus.setText(R.string.tv_carpool_scan_ticket_failure);
        }
    }
}
