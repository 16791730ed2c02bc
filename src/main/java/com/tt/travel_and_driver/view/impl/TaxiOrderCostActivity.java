/*
 * Lets a taxi driver enter the metered fare and an optional extra charge for an order, then submit
 * them. onCreate reads the order id from the intent and asks the presenter for the order's cost.
 * The commit button checks the fare and posts both values. goEvaluatePage is the view callback for
 * moving on: it opens the passenger rating page and closes this one.
 */
package com.tt.travel_and_driver.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.ITaxiOrderCostPresenter;
import com.tt.travel_and_driver.presenter.impl.TaxiOrderCostPresenterCompl;
import com.tt.travel_and_driver.view.ITaxiOrderCostView;

/**
 * 出租车计费页: 司机输入打表金额和其他费用
 */
public class TaxiOrderCostActivity extends BaseActivity implements ITaxiOrderCostView, View.OnClickListener {
    private ITaxiOrderCostPresenter taxiOrderCostPresenter;
    private EditText etAmount;
    private EditText etTip;
    private Button btnCommit;
    /**
     * Null if the intent carried no orderId extra; it is passed unchanged to both presenter calls.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_order_cost);
        taxiOrderCostPresenter = new TaxiOrderCostPresenterCompl(this);
        initView();
        setListener();
        orderId = getIntent().getStringExtra("orderId");
        // 按行程轨迹统计里程
        taxiOrderCostPresenter.getOrderCost(orderId);
    }

    private void initView() {
        etAmount = findViewById(R.id.et_taxi_order_cost_amount);
        etTip = findViewById(R.id.et_taxi_order_cost_tip);
        btnCommit = findViewById(R.id.btn_taxi_order_cost_commit);
    }

    private void setListener() {
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_taxi_order_cost_commit) {
            String amount = etAmount.getText().toString().trim();
            String tip = etTip.getText().toString().trim();
            // Only the fare is required, and any non-empty text is forwarded without parsing. A
            // blank extra is sent as "0": fare 35 with an empty extra field posts ("35", "0").
            if (TextUtils.isEmpty(amount)) {
                showMessage(getString(R.string.msg_taxi_order_cost_amount_empty));
                return;
            }
            taxiOrderCostPresenter.postTaxiAmount(orderId, amount, TextUtils.isEmpty(tip) ? "0" : tip);
        }
    }

    @Override
    public void goEvaluatePage() {
        startActivity(new Intent(this, EvaluatePassengerActivity.class));
        // finish removes this page, so backing out of the rating page does not return here.
        finish();
    }
}
