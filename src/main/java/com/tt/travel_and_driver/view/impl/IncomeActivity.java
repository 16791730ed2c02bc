/*
 * Shows the driver's income screen. onCreate builds the presenter with this activity as its view,
 * wires the widgets, then sends three presenter requests whose results come back through the show*
 * callbacks. Today's total and the withdrawable balance fill two text views through format
 * strings, and the daily list feeds a RecyclerView adapter. Picking a date in a dialog asks the
 * presenter for that single day. initView runs before the three requests so the text views and the
 * adapter exist when results arrive.
 */
package com.tt.travel_and_driver.view.impl;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.adapter.IncomeAdapter;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.bean.IncomeBean;
import com.tt.travel_and_driver.presenter.IIncomePresenter;
import com.tt.travel_and_driver.presenter.impl.IncomePresenterCompl;
import com.tt.travel_and_driver.view.IIncomeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 业绩页面：今日收入、可提现余额、每日收入列表，选择日期查看当日收入
 */
public class IncomeActivity extends BaseActivity implements IIncomeView, View.OnClickListener {
    private IIncomePresenter incomePresenter;
    private IncomeAdapter incomeAdapter;
    private TextView tvBack;
    private TextView tvTodayIncome;
    private TextView tvAllIncome;
    private TextView tvDate;
    private TextView tvDayIncome;
    private RecyclerView rvIncome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        // Created first, because the load calls below and showDatePicker both go through it.
        incomePresenter = new IncomePresenterCompl(this);
        initView();
        setListener();
        incomePresenter.getTodayIncome();
        incomePresenter.getAllIncome();
        incomePresenter.getIncomeList();
    }

    private void initView() {
        tvBack = findViewById(R.id.tv_income_back);
        tvTodayIncome = findViewById(R.id.tv_income_today);
        tvAllIncome = findViewById(R.id.tv_income_all);
        tvDate = findViewById(R.id.tv_income_date);
        tvDayIncome = findViewById(R.id.tv_income_day_income);
        rvIncome = findViewById(R.id.rv_income);
        // The adapter is attached once here; showIncomeList only hands it new data.
        incomeAdapter = new IncomeAdapter(this);
        rvIncome.setLayoutManager(new LinearLayoutManager(this));
        rvIncome.setAdapter(incomeAdapter);
    }

    private void setListener() {
        tvBack.setOnClickListener(this);
        tvDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back and date views are registered, so any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_income_back:
                finish();
                break;
            case R.id.tv_income_date:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // The dialog opens on today's date; Calendar months are zero-based, the same basis
        // DatePickerDialog passes back to onDateSet.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // set changes only year, month and day, so the Date sent on keeps the current time
                // of day from getInstance.
                chosen.set(year, month, dayOfMonth);
                tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(chosen.getTime()));
                // Clears the previous day's figure so stale text is not shown while the new
                // request is pending; the answer arrives in showOneDayIncome.
                tvDayIncome.setText("");
                incomePresenter.getOneDayIncome(chosen.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void showTodayIncome(double todayIncome) {
        // The value is a double, so the format string's placeholder must be a floating or string
        // conversion; %d would throw.
        tvTodayIncome.setText(getString(R.string.tv_income_today, todayIncome));
    }

    @Override
    public void showAllIncome(double allIncome) {
        tvAllIncome.setText(getString(R.string.tv_income_all, allIncome));
    }

    @Override
    public void showIncomeList(List<IncomeBean.DataBean.DataListBean> dataList) {
        // The explicit notifyDataSetChanged after handing over the list makes the RecyclerView
        // redraw every row.
        incomeAdapter.notifyData(dataList);
        incomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOneDayIncome(IncomeBean.DataBean.DataListBean dataBean) {
        // Order count and amount fill the two placeholders in that order.
        tvDayIncome.setText(getString(R.string.tv_income_day_income, dataBean.getOrderNumber(), dataBean.getAmount()));
    }
}
