/*
 * Driver's main screen, which hosts the home and "my" fragments in one container and switches
 * between them by showing one and hiding the other. On creation it registers on the default
 * EventBus, asks for location permission if it is missing, and then either loads logged-in data or
 * opens the login screen; a later LoginSuccessEvent triggers the same load. Pushed real-time and
 * reserved order events are acted on only while the screen is in the foreground and a last
 * location is known. Real-time orders are fetched through the presenter and come back through
 * showOrderDialog, where the driver accepts or rejects them.
 */
package com.tt.travel_and_driver.view.impl;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.OrderDetailBean;
import com.tt.travel_and_driver.bean.event.LoginSuccessEvent;
import com.tt.travel_and_driver.bean.event.OrderForceEvent;
import com.tt.travel_and_driver.bean.event.OrderSubEvent;
import com.tt.travel_and_driver.presenter.IMainPresenter;
import com.tt.travel_and_driver.presenter.impl.MainPresenterCompl;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.IMainView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 主页面: 首页和我的, 弹出推送的实时单
 */
public class MainActivity extends BaseActivity implements IMainView, View.OnClickListener {
    /**
     * Request code for the location permission request; onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_LOCATION = 2;
    private IMainPresenter mainPresenter;
    private TextView tvTabHome;
    private TextView tvTabMy;
    private HomeFragment homeFragment;
    private MyMainFragment myMainFragment;
    /**
     * Holds the order dialog currently shown, so a newer order can replace it and onDestroy can
     * dismiss it.
     */
    private AlertDialog orderDialog;
    /**
     * True between onResume and onPause; both order event handlers read it as the foreground flag.
     */
    private boolean isFront;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainPresenter = new MainPresenterCompl(this);
        initView();
        setListener();
        // Registration happens before the login check, so this instance is already listening for
        // LoginSuccessEvent when the login screen opens above it.
        EventBus.getDefault().register(this);
        //申请定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only the fine-location state is checked; when it is missing, fine and coarse
            // location are requested together under REQUEST_LOCATION.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
        // With no stored login flag the default is false, so a first launch goes to the login
        // screen.
        if (SPUtils.getBoolean("isLogin", false)) {
            loadLoginData();
        } else {
            goLoginPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto in the fragment was built with this activity, so the gallery result arrives
        // here and is passed on to the fragment.
        myMainFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //授权后重启定位
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Stopping and then starting restarts the location client now that the permission is
            // granted.
            MyApplication.getInstance().getMqttService().locationClient.stopLocation();
            MyApplication.getInstance().getMqttService().locationClient.startLocation();
        }
    }

    private void initView() {
        tvTabHome = findViewById(R.id.tv_main_tab_home);
        tvTabMy = findViewById(R.id.tv_main_tab_my);
        //重建时沿用恢复的两个页面, 不再重复添加
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        myMainFragment = (MyMainFragment) getSupportFragmentManager().findFragmentByTag("my");
        // If either tag is missing, both fragments are created and added fresh, with "my" hidden
        // so home shows first.
        if (homeFragment == null || myMainFragment == null) {
            homeFragment = new HomeFragment();
            myMainFragment = new MyMainFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_content, homeFragment, "home")
                    .add(R.id.fl_main_content, myMainFragment, "my")
                    .hide(myMainFragment)
                    .commit();
        }
    }

    private void setListener() {
        tvTabHome.setOnClickListener(this);
        tvTabMy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_tab_home:
                // Show and hide keep both fragments alive, so each keeps its state across tab
                // switches.
                getSupportFragmentManager().beginTransaction().show(homeFragment).hide(myMainFragment).commit();
                break;
            case R.id.tv_main_tab_my:
                getSupportFragmentManager().beginTransaction().show(myMainFragment).hide(homeFragment).commit();
                break;
        }
    }

    @Override
    public void showUpdateDialog(final String url) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tv_main_update_dialog_title)
                .setMessage(getString(R.string.tv_main_update_dialog_message, url))
                .setPositiveButton(R.string.btn_main_update_dialog_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(R.string.btn_main_update_dialog_later, null)
                .show();
    }

    @Override
    public void showOrderDialog(final OrderDetailBean order) {
        // Posting to the UI thread lets the presenter call this from any thread while the dialog
        // is still built on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous order dialog is dismissed first, so no more than one stays on
                // screen.
                if (orderDialog != null && orderDialog.isShowing()) {
                    orderDialog.dismiss();
                }
                // The call time is treated as epoch milliseconds and formatted on a 24-hour clock,
                // for example 14:05.
                String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(order.getData().getOrderCalltime()));
                orderDialog = new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.tv_main_order_dialog_title)
                        .setMessage(getString(R.string.tv_main_order_dialog_message, time, order.getData().getOrderStart(), order.getData().getOrderEnd()))
                        .setCancelable(false)
                        .setPositiveButton(R.string.btn_main_order_dialog_accept, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A log line with the order id is written before the presenter
                                // call.
                                MyApplication.getInstance().writeCheckNewOrderAvailableData("main页面点击接单 " + order.getData().getId());
                                mainPresenter.receiveForceOrder(order);
                            }
                        })
                        .setNegativeButton(R.string.btn_main_order_dialog_reject, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyApplication.getInstance().writeCheckNewOrderAvailableData("main页面点击拒单 " + order.getData().getId());
                                // Only the order id is sent for a rejection; success comes back
                                // through rejectOrderSuccess.
                                mainPresenter.rejectOrder(order.getData().getId());
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void rejectOrderSuccess() {
        showMessage(getString(R.string.msg_main_reject_order_success));
    }

    @Override
    public void startForceOrder(Bundle bundle) {
        // The bundle built by the presenter is forwarded unchanged as extras to the trip screen.
        Intent intent = new Intent(this, TravelTimeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void goLoginPage() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void loadLoginData() {
        // The fragment's own guard skips its load when its view is not created yet or no login is
        // stored.
        mainPresenter.checkVersion();
        myMainFragment.loadMyMainData();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so UI work here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        loadLoginData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderForce(OrderForceEvent event) {
        //没有定位算不出到上车点的距离; 热力图页在前台时由它接单
        if (!isFront || MyApplication.getInstance().getMqttService().lastLocation == null) {
            // Skipped events are only logged, not queued, so an order missed here is not shown
            // later.
            Logger.e("实时单未弹出: " + event.getOrder_id());
            return;
        }
        mainPresenter.getOrderDetailShowDialog(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOrderSub(OrderSubEvent event) {
        // Same foreground and location guard as for real-time orders.
        if (!isFront || MyApplication.getInstance().getMqttService().lastLocation == null) {
            Logger.e("预约单未播报: " + event.getOrder_id());
            return;
        }
        // Reserved orders go straight to the presenter; no dialog is shown here.
        mainPresenter.receiveSubOrder(event);
    }
}
