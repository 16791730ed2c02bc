package com.tt.travel_and_driver.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.IProxyOrderPayPresenter;
import com.tt.travel_and_driver.presenter.impl.ProxyOrderPayPresenterCompl;
import com.tt.travel_and_driver.view.IProxyOrderPayView;

/**
 * 代叫单收款: 行程中按轨迹计费, 乘客扫微信/支付宝收款码支付; 已支付的订单(orderStatus "4")只显示费用
 * 传入orderId, orderStatus (TravelTimeActivity.goCostPage为"3", HomeFragment PENDING_BUNDLE为"4")
 */
public class ProxyOrderPayActivity extends BaseActivity implements IProxyOrderPayView, View.OnClickListener {
    private static final int PAY_TYPE_WECHAT = 1;
    private static final int PAY_TYPE_ALIPAY = 2;
    private IProxyOrderPayPresenter proxyOrderPayPresenter;
    private TextView tvCost;
    private TextView tvStatus;
    private EditText etPrice;
    private Button btnWechat;
    private Button btnAlipay;
    private TextView tvQrCode;
    private String orderId;
    private boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_order_pay);
        proxyOrderPayPresenter = new ProxyOrderPayPresenterCompl(this);
        initView();
        setListener();
        orderId = getIntent().getStringExtra("orderId");
        String orderStatus = getIntent().getStringExtra("orderStatus");
        paid = "4".equals(orderStatus);
        if (paid) {
            tvStatus.setText(R.string.tv_proxy_order_pay_paid);
            etPrice.setVisibility(View.GONE);
            btnWechat.setVisibility(View.GONE);
            btnAlipay.setVisibility(View.GONE);
        }
        if ("3".equals(orderStatus)) {
            proxyOrderPayPresenter.getOrderCost(orderId);
        } else {
            proxyOrderPayPresenter.getOrderTotal(orderId);
        }
    }

    private void initView() {
        tvCost = findViewById(R.id.tv_proxy_order_pay_cost);
        tvStatus = findViewById(R.id.tv_proxy_order_pay_status);
        etPrice = findViewById(R.id.et_proxy_order_pay_price);
        btnWechat = findViewById(R.id.btn_proxy_order_pay_wechat);
        btnAlipay = findViewById(R.id.btn_proxy_order_pay_alipay);
        tvQrCode = findViewById(R.id.tv_proxy_order_pay_qr_code);
    }

    private void setListener() {
        btnWechat.setOnClickListener(this);
        btnAlipay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String price = etPrice.getText().toString().trim();
        int passengerTip = TextUtils.isEmpty(price) ? 0 : Integer.parseInt(price);
        tvQrCode.setText("");
        switch (v.getId()) {
            case R.id.btn_proxy_order_pay_wechat:
                proxyOrderPayPresenter.getQrCode(orderId, passengerTip, PAY_TYPE_WECHAT);
                break;
            case R.id.btn_proxy_order_pay_alipay:
                proxyOrderPayPresenter.getQrCode(orderId, passengerTip, PAY_TYPE_ALIPAY);
                break;
            default:
                break;
        }
    }

    @Override
    public void costReady(double cost, int couponShowType) {
        tvCost.setText(getString(R.string.tv_proxy_order_pay_cost, cost, couponShowType));
        btnWechat.setEnabled(!paid);
        btnAlipay.setEnabled(!paid);
    }

    @Override
    public void showQrCode(String alipayQrCode) {
        // 无二维码库: 收款码内容以文字显示
        tvQrCode.setText(alipayQrCode);
    }
}
