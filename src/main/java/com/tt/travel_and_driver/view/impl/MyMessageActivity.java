/*
 * Lists the driver's messages as plain text rows in a ListView. onCreate asks the presenter for
 * the initial list, and each pull on the SwipeRefreshLayout asks it to refresh. freshMessageList
 * is the view callback for both: it stops the spinner, rebuilds the adapter from scratch and
 * toggles the empty notice.
 */
package com.tt.travel_and_driver.view.impl;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.bean.MessageListBean;
import com.tt.travel_and_driver.presenter.IMyMessagePresenter;
import com.tt.travel_and_driver.presenter.impl.MyMessagePresenterCompl;
import com.tt.travel_and_driver.view.IMyMessageView;

import java.util.List;

/**
 * 我的消息页面，下拉加载更多
 */
public class MyMessageActivity extends BaseActivity implements IMyMessageView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private IMyMessagePresenter myMessagePresenter;
    private ArrayAdapter<String> messageAdapter;
    private TextView tvBack;
    private TextView tvEmpty;
    private SwipeRefreshLayout srlMessage;
    private ListView lvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        myMessagePresenter = new MyMessagePresenterCompl(this);
        initView();
        setListener();
        myMessagePresenter.initMessageList();
    }

    private void initView() {
        tvBack = findViewById(R.id.tv_my_message_back);
        tvEmpty = findViewById(R.id.tv_my_message_empty);
        srlMessage = findViewById(R.id.srl_my_message);
        lvMessage = findViewById(R.id.lv_my_message);
        // Rows are strings built per message, so the adapter holds no beans.
        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvMessage.setAdapter(messageAdapter);
    }

    private void setListener() {
        tvBack.setOnClickListener(this);
        srlMessage.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_my_message_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        myMessagePresenter.freshMessageList();
    }

    @Override
    public void freshMessageList(List<MessageListBean.DataBean.ListBean> messageList) {
        // The spinner is stopped first so it ends even when the list is empty.
        srlMessage.setRefreshing(false);
        // Clearing before adding makes each call a full replacement, so messageList must hold
        // every row to show; passing only a new page would drop the earlier ones.
        messageAdapter.clear();
        for (MessageListBean.DataBean.ListBean message : messageList) {
            // Title and content fill the item format string in that order.
            messageAdapter.add(getString(R.string.tv_my_message_item, message.getTitle(), message.getContent()));
        }
        // The notice shows only for an empty list and is hidden again as soon as any message
        // arrives.
        tvEmpty.setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
