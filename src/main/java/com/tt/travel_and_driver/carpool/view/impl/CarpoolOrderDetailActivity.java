/*
 * Read-only detail of one carpool trip. onCreate asks the presenter once for the members of the
 * trip named in the "tripId" extra. showOrderInfo then shows the number of bookings and the total
 * passenger count, fills the member list, and keeps the bean so that tapping a row dials that
 * member.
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
import com.tt.travel_and_driver.bean.CarpoolMemberBean;
import com.tt.travel_and_driver.presenter.ICarpoolOrderDetailPresenter;
import com.tt.travel_and_driver.presenter.impl.CarpoolOrderDetailPresenterCompl;
import com.tt.travel_and_driver.view.ICarpoolOrderDetailView;

/**
 * 拼车行程详情: 乘客人数和成员
 */
public class CarpoolOrderDetailActivity extends BaseActivity implements ICarpoolOrderDetailView, View.OnClickListener {
    private ICarpoolOrderDetailPresenter carpoolOrderDetailPresenter;
    private ImageView ivBack;
    private TextView tvCount;
    private RecyclerView rvMember;
    private CarpoolMemberAdapter memberAdapter;
    /**
     * Kept from showOrderInfo so the click handler can look up a phone number by row position.
     */
    private CarpoolMemberBean memberBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_order_detail);
        carpoolOrderDetailPresenter = new CarpoolOrderDetailPresenterCompl(this);
        initView();
        setListener();
        // A one-time load; nothing here reloads the data on resume.
        carpoolOrderDetailPresenter.getCarpoolInfo(getIntent().getStringExtra("tripId"));
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_toolbar_carpool_order_detail_back);
        tvCount = findViewById(R.id.tv_carpool_order_detail_count);
        rvMember = findViewById(R.id.rv_carpool_order_detail_member);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new CarpoolMemberAdapter(this);
        rvMember.setAdapter(memberAdapter);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        memberAdapter.setOnItemClickListener(new CarpoolMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The row position indexes the same member list that was handed to the adapter,
                // and the dialer opens with that number filled in.
                String phone = memberBean.getData().getMemberList().get(pos).getPhoneNumber();
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this click listener.
        if (v.getId() == R.id.iv_toolbar_carpool_order_detail_back) {
            finish();
        }
    }

    @Override
    public void showOrderInfo(CarpoolMemberBean memberBean) {
        // Stored before the adapter is updated, so any row that becomes clickable already has its
        // bean.
        this.memberBean = memberBean;
        // people adds up memberNum while size() counts the bookings; bookings of 1, 2 and 1 show 3
        // bookings and 4 people.
        int people = 0;
        for (CarpoolMemberBean.DataBean.MemberListBean member : memberBean.getData().getMemberList()) {
            people += member.getMemberNum();
        }
        tvCount.setText(getString(R.string.tv_carpool_order_detail_count, memberBean.getData().getMemberList().size(), people));
        memberAdapter.notifyData(memberBean);
        // The adapter gets the bean and then redraws every row.
        memberAdapter.notifyDataSetChanged();
    }
}
