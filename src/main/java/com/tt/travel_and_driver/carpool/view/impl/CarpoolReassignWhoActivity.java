/*
 * First step of reassigning: it lists the trip's members and starts the next step for the member
 * the driver taps. The trip id comes from the "tripId" extra, and the members load once in
 * onCreate through the presenter and come back in showMemberList. A tap passes the trip id, the
 * member's piece id and passenger count on, and the result is awaited. A RESULT_OK reply closes
 * this screen as well. The member list screen that opened it then reloads in its onResume.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.adapter.CarpoolReassignAdapter;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.bean.CarpoolMemberBean;
import com.tt.travel_and_driver.presenter.ICarpoolReassignWhoPresenter;
import com.tt.travel_and_driver.presenter.impl.CarpoolReassignWhoPresenterCompl;
import com.tt.travel_and_driver.view.ICarpoolReassignWhoView;

/**
 * 改派第一步: 选择要改派的乘客
 */
public class CarpoolReassignWhoActivity extends BaseActivity implements ICarpoolReassignWhoView, View.OnClickListener {
    /**
     * Request code that lets onActivityResult recognize replies from the reassign chain.
     */
    private static final int REQUEST_REASSIGN = 1;
    private ICarpoolReassignWhoPresenter reassignWhoPresenter;
    private ImageView ivBack;
    private RecyclerView rvMember;
    private CarpoolReassignAdapter reassignAdapter;
    /**
     * Set in showMemberList; taps index into its member list, which the adapter was filled from.
     */
    private CarpoolMemberBean memberBean;
    private String tripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_reassign_who);
        reassignWhoPresenter = new CarpoolReassignWhoPresenterCompl(this);
        tripId = getIntent().getStringExtra("tripId");
        initView();
        setListener();
        // Loaded only once, since a completed reassignment closes this screen instead of
        // refreshing it.
        reassignWhoPresenter.getMemberList(tripId);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_toolbar_carpool_reassign_who_back);
        rvMember = findViewById(R.id.rv_carpool_reassign_who);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        reassignAdapter = new CarpoolReassignAdapter(this);
        rvMember.setAdapter(reassignAdapter);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        reassignAdapter.setOnItemClickListener(new CarpoolReassignAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos matches the member list index because the adapter shows this same bean.
                CarpoolMemberBean.DataBean.MemberListBean member = memberBean.getData().getMemberList().get(pos);
                Intent intent = new Intent(CarpoolReassignWhoActivity.this, CarpoolReassignWhereActivity.class);
                intent.putExtra("tripId", tripId);
                // The piece id identifies the member's booking, and memberNum tells the next step
                // how many seats that booking moves.
                intent.putExtra("pieceId", member.getPieceId());
                intent.putExtra("memberNum", member.getMemberNum());
                // Started for a result, so that a finished reassignment can close this screen too.
                startActivityForResult(intent, REQUEST_REASSIGN);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbar_carpool_reassign_who_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request closes the screen; Back from the next step leaves it
        // open to choose another member.
        if (requestCode == REQUEST_REASSIGN && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void showMemberList(CarpoolMemberBean memberBean) {
        // Stored before the adapter is notified, so taps on the new rows read matching data.
        this.memberBean = memberBean;
        reassignAdapter.notifyData(memberBean);
        reassignAdapter.notifyDataSetChanged();
    }
}
