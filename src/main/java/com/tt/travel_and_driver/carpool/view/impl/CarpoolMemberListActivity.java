/*
 * Shows the members of one carpool trip and lets the driver dial a member, open the modify or
 * reassign screens, launch the trip or mark it arrived. The trip id comes from the "tripId" extra
 * of the starting intent and is passed to every screen this one opens and every presenter call.
 * onResume reloads the member list each time the screen comes to the front, so changes made in the
 * modify or reassign screens appear on return. The presenter answers through showMemberList,
 * launchSuccess and arrived, and the last two close this screen.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.adapter.CarpoolMemberAdapter;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;
import com.tt.travel_and_driver.presenter.ICarpoolMemberListPresenter;
import com.tt.travel_and_driver.presenter.impl.CarpoolMemberListPresenterCompl;
import com.tt.travel_and_driver.view.ICarpoolMemberListView;

/**
 * 拼车行程成员: 验票情况, 联系乘客, 发车/到达, 修改行程, 改派乘客
 */
public class CarpoolMemberListActivity extends BaseActivity implements ICarpoolMemberListView, View.OnClickListener {
    /**
     * Created in onCreate with this activity as its view; all loading, launch and arrival requests
     * go through it.
     */
    private ICarpoolMemberListPresenter carpoolMemberListPresenter;
    private ImageView ivBack;
    private RecyclerView rvMember;
    private TextView tvModify;
    private TextView tvReassign;
    private TextView tvLaunch;
    private TextView tvArrive;
    private CarpoolMemberAdapter memberAdapter;
    /**
     * Set by showMemberList; the item click handler reads phone numbers from it by position, so it
     * has to hold the same list that was given to the adapter.
     */
    private CarpoolMemberBean memberBean;
    /**
     * Read once from the intent; it is passed on unchanged, including when the extra is absent and
     * the value is null.
     */
    private String tripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_member_list);
        // The presenter must exist before onResume runs, because onResume calls it right after
        // onCreate.
        carpoolMemberListPresenter = new CarpoolMemberListPresenterCompl(this);
        tripId = getIntent().getStringExtra("tripId");
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on every return, so a member reassigned or a seat change
        // made in a child screen shows here without a manual refresh.
        carpoolMemberListPresenter.getMemberList(tripId);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_toolbar_carpool_member_list_back);
        rvMember = findViewById(R.id.rv_carpool_member_list);
        tvModify = findViewById(R.id.tv_carpool_member_list_modify);
        tvReassign = findViewById(R.id.tv_carpool_member_list_reassign);
        tvLaunch = findViewById(R.id.tv_carpool_member_list_launch);
        tvArrive = findViewById(R.id.tv_carpool_member_list_arrive);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new CarpoolMemberAdapter(this);
        rvMember.setAdapter(memberAdapter);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        tvModify.setOnClickListener(this);
        tvReassign.setOnClickListener(this);
        tvLaunch.setOnClickListener(this);
        tvArrive.setOnClickListener(this);
        memberAdapter.setOnItemClickListener(new CarpoolMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos is the adapter position; it matches the member list index because the
                // adapter was filled from this same bean in showMemberList.
                String phone = memberBean.getData().getMemberList().get(pos).getPhoneNumber();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_carpool_member_list_back:
                finish();
                break;
            case R.id.tv_carpool_member_list_modify:
                startTripActivity(CarpoolModifyActivity.class);
                break;
            case R.id.tv_carpool_member_list_reassign:
                startTripActivity(CarpoolReassignWhoActivity.class);
                break;
            case R.id.tv_carpool_member_list_launch:
                // Launching needs a last known location from the MQTT service; without one, only a
                // message is shown and no request is sent.
                if (MyApplication.getInstance().getMqttService().lastLocation == null) {
                    showMessage(getString(R.string.tv_carpool_member_list_no_location));
                } else {
                    carpoolMemberListPresenter.carpoolLaunch(tripId);
                }
                break;
            case R.id.tv_carpool_member_list_arrive:
                // Arrival has no location check and goes straight to the presenter with the trip
                // id.
                carpoolMemberListPresenter.carpoolArrived(tripId);
                break;
        }
    }

    /**
     * Every child screen receives the same "tripId" extra, so each one works on the trip shown
     * here.
     */
    private void startTripActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("tripId", tripId);
        startActivity(intent);
    }

    @Override
    public void showMemberList(CarpoolMemberBean memberListBean) {
        memberBean = memberListBean;
        // The adapter is given the new bean first and then told to redraw all rows, so positions
        // and memberBean stay in step.
        memberAdapter.notifyData(memberListBean);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void launchSuccess() {
        // After a successful launch the in-trip screen opens for the same trip, and this screen
        // closes so that Back does not return to it.
        startTripActivity(CarpoolInTripActivity.class);
        finish();
    }

    @Override
    public void arrived() {
        showMessage(getString(R.string.tv_carpool_member_list_arrived));
        // The arrival message is shown before the screen closes.
        finish();
    }
}
