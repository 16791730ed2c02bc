/*
 * Collects payment for an order the driver booked for a passenger. It shows the fare, then turns a
 * payment string from the presenter into a QR code that the passenger scans. onCreate chooses
 * between computing the trip cost and loading the order total, and costReady shows the result and
 * enables both pay buttons. A button press sends orderId, tip and pay type to the presenter, whose
 * answer arrives in showQrCode.
 */
package com.tt.travel_and_driver.view.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.IProxyOrderPayPresenter;
import com.tt.travel_and_driver.presenter.impl.ProxyOrderPayPresenterCompl;
import com.tt.travel_and_driver.view.IProxyOrderPayView;

/**
 * 代叫单收款: 行程中按轨迹计费, 待支付的订单(orderStatus "4")按订单总额收款; 乘客扫微信/支付宝收款码支付
 * 传入orderId, orderStatus (TravelTimeActivity.goCostPage为"3", HomeFragment PENDING_BUNDLE为"4")
 */
public class ProxyOrderPayActivity extends BaseActivity implements IProxyOrderPayView, View.OnClickListener {
    /**
     * Pay-type codes sent to the presenter: 1 for WeChat, 2 for Alipay.
     */
    private static final int PAY_TYPE_WECHAT = 1;
    private static final int PAY_TYPE_ALIPAY = 2;
    private IProxyOrderPayPresenter proxyOrderPayPresenter;
    private TextView tvCost;
    private EditText etPrice;
    private Button btnWechat;
    private Button btnAlipay;
    private ImageView ivQrCode;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_order_pay);
        proxyOrderPayPresenter = new ProxyOrderPayPresenterCompl(this);
        initView();
        setListener();
        orderId = getIntent().getStringExtra("orderId");
        String orderStatus = getIntent().getStringExtra("orderStatus");
        // Only "3" computes the cost; any other status, null included, loads the total.
        if ("3".equals(orderStatus)) {
            proxyOrderPayPresenter.getOrderCost(orderId);
        } else {
            proxyOrderPayPresenter.getOrderTotal(orderId);
        }
    }

    private void initView() {
        tvCost = findViewById(R.id.tv_proxy_order_pay_cost);
        etPrice = findViewById(R.id.et_proxy_order_pay_price);
        btnWechat = findViewById(R.id.btn_proxy_order_pay_wechat);
        btnAlipay = findViewById(R.id.btn_proxy_order_pay_alipay);
        ivQrCode = findViewById(R.id.iv_proxy_order_pay_qr_code);
    }

    private void setListener() {
        btnWechat.setOnClickListener(this);
        btnAlipay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String price = etPrice.getText().toString().trim();
        // A blank tip field counts as 0; otherwise the trimmed text is parsed as a whole number,
        // e.g. " 5 " becomes 5.
        int passengerTip = TextUtils.isEmpty(price) ? 0 : Integer.parseInt(price);
        // The previous code is cleared before the new request, so a code for the other pay type is
        // not left showing while the new one loads.
        ivQrCode.setImageDrawable(null);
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
    public void costReady(double cost, int passengerTip) {
        tvCost.setText(getString(R.string.tv_proxy_order_pay_cost, cost, passengerTip));
        btnWechat.setEnabled(true);
        btnAlipay.setEnabled(true);
    }

    @Override
    public void showQrCode(String qrCodeContent) {
        //收款码内容画成二维码
        try {
            // The bitmap is made the same size as the 400 by 400 matrix, so each matrix cell
            // becomes one pixel: set cells are drawn black, the rest white.
            BitMatrix matrix = new QRCodeWriter().encode(qrCodeContent, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ivQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // Content that cannot be encoded is only logged, and the image stays cleared.
            Logger.e("showQrCode: " + e);
        }
    }
}
