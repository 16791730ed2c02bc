/*
 * Shows an order's fare and lets the driver confirm it with an optional tip. onCreate picks which
 * fetch to run from the orderStatus extra. The presenter answers through costReady. The commit
 * button sends orderId and the tip back through the presenter, and goEvaluatePage then replaces
 * this page with the passenger evaluation page.
 */
package com.tt.travel_and_driver.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.INettingOrderCostPresenter;
import com.tt.travel_and_driver.presenter.impl.NettingOrderCostPresenterCompl;
import com.tt.travel_and_driver.view.INettingOrderCostView;

/**
 * 网约车计费页: 按行程轨迹计费(行程中)或查询已计费用, 司机确认费用
 */
public class NettingOrderCostActivity extends BaseActivity implements INettingOrderCostView, View.OnClickListener {
    private INettingOrderCostPresenter nettingOrderCostPresenter;
    private TextView tvCost;
    private EditText etTip;
    private Button btnCommit;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netting_order_cost);
        nettingOrderCostPresenter = new NettingOrderCostPresenterCompl(this);
        initView();
        setListener();
        orderId = getIntent().getStringExtra("orderId");
        // Status "3" asks the presenter to compute the cost; any other value, null included, loads
        // the order's stored total.
        if ("3".equals(getIntent().getStringExtra("orderStatus"))) {
            nettingOrderCostPresenter.getOrderCost(orderId);
        } else {
            nettingOrderCostPresenter.getOrderTotal(orderId);
        }
    }

    private void initView() {
        tvCost = findViewById(R.id.tv_netting_order_cost_cost);
        etTip = findViewById(R.id.et_netting_order_cost_tip);
        btnCommit = findViewById(R.id.btn_netting_order_cost_commit);
    }

    private void setListener() {
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_netting_order_cost_commit) {
            String tip = etTip.getText().toString().trim();
            // A blank tip is sent as "0", so the presenter always gets a value; non-blank text
            // goes as typed, after trimming.
            nettingOrderCostPresenter.postOrderCost(orderId, TextUtils.isEmpty(tip) ? "0" : tip);
        }
    }

    @Override
    public void costReady(double actualCost, double passengerTip) {
        tvCost.setText(getString(R.string.tv_netting_order_cost_cost, actualCost, passengerTip));
        // The button is enabled here, once a cost has been shown.
        btnCommit.setEnabled(true);
    }

    @Override
    public void goEvaluatePage() {
        startActivity(new Intent(this, EvaluatePassengerActivity.class));
        // finish() removes this page from the back stack, so pressing back on the evaluation page
        // does not return here.
        finish();
    }
}
