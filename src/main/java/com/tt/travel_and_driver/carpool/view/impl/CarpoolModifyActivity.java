/*
 * Lets the driver change the seat count of a carpool trip or cancel the trip. onCreate reads the
 * trip id from the "tripId" extra and asks the presenter once for the trip members. showOrderInfo
 * then displays how many seats are already booked. Commit sends the typed seat count and cancel
 * sends the trip id to the presenter, and modifySuccess closes the screen.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;
import com.tt.travel_and_driver.presenter.ICarpoolModifyPresenter;
import com.tt.travel_and_driver.presenter.impl.CarpoolModifyPresenterCompl;
import com.tt.travel_and_driver.view.ICarpoolModifyView;

/**
 * 修改拼车行程: 改座位数或取消行程
 */
public class CarpoolModifyActivity extends BaseActivity implements ICarpoolModifyView, View.OnClickListener {
    private ICarpoolModifyPresenter carpoolModifyPresenter;
    private ImageView ivBack;
    private TextView tvBooked;
    private EditText etSeat;
    private TextView tvCommit;
    private TextView tvCancel;
    /**
     * Taken from the "tripId" extra and used for loading, seat changes and cancellation alike.
     */
    private String tripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_modify);
        carpoolModifyPresenter = new CarpoolModifyPresenterCompl(this);
        tripId = getIntent().getStringExtra("tripId");
        initView();
        setListener();
        // The trip info loads only here, not on resume, so the booked count reflects the state
        // when the screen opened.
        carpoolModifyPresenter.getCarpoolInfo(tripId);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_toolbar_carpool_modify_back);
        tvBooked = findViewById(R.id.tv_carpool_modify_booked);
        etSeat = findViewById(R.id.et_carpool_modify_seat);
        tvCommit = findViewById(R.id.tv_carpool_modify_commit);
        tvCancel = findViewById(R.id.tv_carpool_modify_cancel);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_carpool_modify_back:
                finish();
                break;
            case R.id.tv_carpool_modify_commit:
                // Trimmed, so input made only of spaces counts as empty and gets the hint message
                // instead of a request.
                String seat = etSeat.getText().toString().trim();
                if (TextUtils.isEmpty(seat)) {
                    showMessage(getString(R.string.et_carpool_modify_seat_hint));
                } else {
                    // The typed text becomes an int seat count that is sent with the trip id.
                    carpoolModifyPresenter.modifySeat(tripId, Integer.parseInt(seat));
                }
                break;
            case R.id.tv_carpool_modify_cancel:
                // Cancellation is sent straight to the presenter with the trip id.
                carpoolModifyPresenter.cancelOrder(tripId);
                break;
        }
    }

    @Override
    public void showOrderInfo(CarpoolMemberBean memberBean) {
        // Booked seats are the sum of memberNum over all members, not the member count; members
        // with 2 and 1 give 3 booked seats.
        int booked = 0;
        for (CarpoolMemberBean.DataBean.MemberListBean member : memberBean.getData().getMemberList()) {
            booked += member.getMemberNum();
        }
        // The booked total is placed into the formatted string resource.
        tvBooked.setText(getString(R.string.tv_carpool_modify_booked, booked));
    }

    @Override
    public void modifySuccess() {
        // Only success has a callback here, so in any other case the screen stays open for another
        // try.
        finish();
    }
}
