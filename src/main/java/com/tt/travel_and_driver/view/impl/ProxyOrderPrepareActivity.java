/*
 * Lets the driver book a ride for a passenger: pick a start and an end from AMap input tips, enter
 * the passenger's phone, and submit. Typing in either place field runs TipWatcher, which marks
 * that field as the one being searched, drops any tip chosen for it, and requests tips for the
 * keyword. Results fill tipList, and tapping one stores it as tipStart or tipEnd. On success the
 * presenter's bundle is passed to TravelTimeActivity and this page closes.
 */
package com.tt.travel_and_driver.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.adapter.LocationAdapter;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.constant.CityCode;
import com.tt.travel_and_driver.presenter.IProxyOrderPreparePresenter;
import com.tt.travel_and_driver.presenter.impl.ProxyOrderPreparePresenterCompl;
import com.tt.travel_and_driver.view.IProxyOrderPrepareView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代叫车: 司机为路边乘客选择上车地点和目的地(输入提示), 填写乘客手机号后下单
 */
public class ProxyOrderPrepareActivity extends BaseActivity implements IProxyOrderPrepareView, View.OnClickListener,
        Inputtips.InputtipsListener {
    private IProxyOrderPreparePresenter proxyOrderPreparePresenter;
    private EditText etStart;
    private EditText etEnd;
    private EditText etPhone;
    private Button btnCommit;
    private RecyclerView rvTips;
    private LocationAdapter locationAdapter;
    /**
     * The adapter is built with this list, so showTips refills it in place rather than assigning a
     * new list.
     */
    private List<Tip> tipList = new ArrayList<>();
    /**
     * The field whose text last changed by typing; chooseTip writes the picked tip to it.
     */
    private EditText etSearching;
    private Tip tipStart;
    private Tip tipEnd;
    /**
     * True only while chooseTip sets a field's text, so TipWatcher ignores that change.
     */
    private boolean choosing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_order_prepare);
        proxyOrderPreparePresenter = new ProxyOrderPreparePresenterCompl(this);
        initView();
        setListener();
    }

    private void initView() {
        etStart = findViewById(R.id.et_proxy_order_prepare_start);
        etEnd = findViewById(R.id.et_proxy_order_prepare_end);
        etPhone = findViewById(R.id.et_proxy_order_prepare_phone);
        btnCommit = findViewById(R.id.btn_proxy_order_prepare_commit);
        rvTips = findViewById(R.id.rv_proxy_order_prepare_tips);
        locationAdapter = new LocationAdapter(this, tipList);
        rvTips.setLayoutManager(new LinearLayoutManager(this));
        rvTips.setAdapter(locationAdapter);
    }

    private void setListener() {
        btnCommit.setOnClickListener(this);
        etStart.addTextChangedListener(new TipWatcher(etStart));
        etEnd.addTextChangedListener(new TipWatcher(etEnd));
        locationAdapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                chooseTip(tipList.get(pos));
            }
        });
    }

    private void chooseTip(Tip tip) {
        if (etSearching == etStart) {
            tipStart = tip;
        } else {
            tipEnd = tip;
        }
        // setText calls TipWatcher synchronously; without this flag the watcher would clear the
        // tip just chosen and search again for its name.
        choosing = true;
        etSearching.setText(tip.getName());
        choosing = false;
        // Clearing the list hides the suggestions once one is picked.
        showTips(new ArrayList<Tip>());
    }

    private void showTips(List<Tip> tips) {
        tipList.clear();
        tipList.addAll(tips);
        locationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // On an error code or a null list, the previous suggestions stay shown and the code is
        // logged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && list != null) {
            showTips(list);
        } else {
            Logger.e("onGetInputtips:" + rCode);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_proxy_order_prepare_commit) {
            String phone = etPhone.getText().toString().trim();
            // Both places must be picked from the tips, not just typed: any later edit clears the
            // pick, so text alone does not count. A missing place is reported before a missing
            // phone.
            if (tipStart == null || tipEnd == null) {
                showMessage(getString(R.string.msg_proxy_order_prepare_no_tip));
            } else if (TextUtils.isEmpty(phone)) {
                showMessage(getString(R.string.msg_proxy_order_prepare_no_phone));
            } else {
                proxyOrderPreparePresenter.postProxyOrder(phone, tipStart, tipEnd);
            }
        }
    }

    @Override
    public void postSuccess(Bundle bundle) {
        Intent intent = new Intent(this, TravelTimeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void postFailure(int position) {
        showMessage(getString(R.string.msg_proxy_order_prepare_failure));
    }

    /** 输入地点时清除已选的提示, 按新输入查询高德输入提示 */
    private class TipWatcher implements TextWatcher {
        private final EditText editText;

        TipWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (choosing) {
                return;
            }
            // Recording the field here is what lets chooseTip tell whether a picked tip is the
            // start or the end.
            etSearching = editText;
            if (editText == etStart) {
                tipStart = null;
            } else {
                tipEnd = null;
            }
            String keyword = s.toString().trim();
            // An emptied field clears the suggestions and sends no query.
            if (keyword.isEmpty()) {
                showTips(new ArrayList<Tip>());
                return;
            }
            // Tips are searched within CityCode.CITY_CODE; the answer comes back asynchronously to
            // onGetInputtips on this activity.
            Inputtips inputtips = new Inputtips(ProxyOrderPrepareActivity.this, new InputtipsQuery(keyword, CityCode.CITY_CODE));
            inputtips.setInputtipsListener(ProxyOrderPrepareActivity.this);
            MyApplication.getInstance().writeCheckNewOrderAvailableData("requestInputtips==" + keyword);
            inputtips.requestInputtipsAsyn();
        }
    }
}
