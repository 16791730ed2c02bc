/*
 * "My" tab showing the logged-in driver's balance, name, photo, review status and order list, with
 * links to income, withdrawal, messages, carpool publishing and logout. The presenter created in
 * onCreateView loads the data through loadMyMainData, which runs on every resume and when the host
 * activity reports a login, and it pushes results back through the show callbacks. The photo
 * changes through TakePhoto: the driver picks from the gallery, the image is compressed, the
 * result arrives through onActivityResult forwarded by the host, and takeSuccess previews and
 * uploads it. The order RecyclerView swaps between two adapters depending on which list callback
 * came last, and the publish link is visible only with the carpool list.
 */
package com.tt.travel_and_driver.view.impl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.adapter.MyMainCarpoolOrderAdapter;
import com.tt.travel_and_driver.adapter.MyMainOrderAdapter;
import com.tt.travel_and_driver.base.BaseFragment;
import com.tt.travel_and_driver.bean.OrderListBean;
import com.tt.travel_and_driver.carpool.bean.CarpoolOrderBean;
import com.tt.travel_and_driver.carpool.view.impl.CarpoolOrderDetailActivity;
import com.tt.travel_and_driver.carpool.view.impl.CarpoolPublishActivity;
import com.tt.travel_and_driver.presenter.IMyMainPresenter;
import com.tt.travel_and_driver.presenter.impl.MyMainPresenterCompl;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.IMyMainView;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.util.List;

/**
 * 我的: 余额、姓名、头像、审核状态、我的订单、收入/提现/消息、退出登录
 */
public class MyMainFragment extends BaseFragment implements IMyMainView, View.OnClickListener, TakePhoto.TakeResultListener {
    private IMyMainPresenter myMainPresenter;
    /**
     * Built with the host activity, so it depends on the activity forwarding onActivityResult to
     * this fragment.
     */
    private TakePhoto takePhoto;
    private ImageView ivPhoto;
    private TextView tvName;
    private TextView tvBalance;
    private RelativeLayout rlFillDriverInfo;
    private TextView tvFillDriverInfo;
    private Switch swTraffic;
    private TextView tvIncome;
    private TextView tvWithdraw;
    private TextView tvMessage;
    private TextView tvLogout;
    private TextView tvPublish;
    private RecyclerView rvOrder;
    /**
     * Both adapters are created once in initView; each list callback attaches one of them to the
     * shared RecyclerView.
     */
    private MyMainOrderAdapter orderAdapter;
    private MyMainCarpoolOrderAdapter carpoolOrderAdapter;
    /**
     * Last review code from showFillDriverInfoBlock, passed on to the driver-info screen; it is
     * null until the presenter reports a status.
     */
    private String reviewStatus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter and TakePhoto are created again each time the view is created.
        myMainPresenter = new MyMainPresenterCompl(this);
        takePhoto = new TakePhotoImpl(getActivity(), this);
        View view = inflater.inflate(R.layout.fragment_my_main, container, false);
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMyMainData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    private void initView(View view) {
        ivPhoto = view.findViewById(R.id.iv_my_main_photo);
        tvName = view.findViewById(R.id.tv_my_main_name);
        tvBalance = view.findViewById(R.id.tv_my_main_balance);
        rlFillDriverInfo = view.findViewById(R.id.rl_my_main_fill_driver_info);
        tvFillDriverInfo = view.findViewById(R.id.tv_my_main_fill_driver_info);
        swTraffic = view.findViewById(R.id.sw_my_main_traffic);
        tvIncome = view.findViewById(R.id.tv_my_main_income);
        tvWithdraw = view.findViewById(R.id.tv_my_main_withdraw);
        tvMessage = view.findViewById(R.id.tv_my_main_message);
        tvLogout = view.findViewById(R.id.tv_my_main_logout);
        tvPublish = view.findViewById(R.id.tv_my_main_publish);
        rvOrder = view.findViewById(R.id.rv_my_main_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new MyMainOrderAdapter(getActivity());
        carpoolOrderAdapter = new MyMainCarpoolOrderAdapter(getActivity());
    }

    private void setListener() {
        ivPhoto.setOnClickListener(this);
        rlFillDriverInfo.setOnClickListener(this);
        tvIncome.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        swTraffic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change, including setChecked from showRealTrafficStatus, writes the new
                // state under the mapTraffic key.
                SPUtils.putBoolean("mapTraffic", isChecked);
            }
        });
    }

    /** 加载已登录司机的数据(MainActivity.loadLoginData, onResume) */
    public void loadMyMainData() {
        // The host activity calls this from onCreate before the fragment commit has created the
        // view, and each request ends in view updates, so a null view returns early; not being
        // logged in also skips the load.
        if (getView() == null || !SPUtils.getBoolean("isLogin", false)) {
            return;
        }
        // Three independent requests, each answering through its own show callback.
        myMainPresenter.initMyMainData();
        myMainPresenter.getDriverReviewStatus();
        myMainPresenter.getMyOrderList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_main_photo:
                // The limit passed to compression is 100 * 1024 = 102,400, and compression must be
                // enabled before the pick for takeSuccess to find a compressed path.
                takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(100 * 1024).create(), false);
                takePhoto.onPickFromGallery();
                break;
            case R.id.rl_my_main_fill_driver_info:
                Intent intent = new Intent(getActivity(), FillDriverInfoActivity.class);
                // Null if the review status has not been loaded yet.
                intent.putExtra("reviewStatus", reviewStatus);
                startActivity(intent);
                break;
            case R.id.tv_my_main_income:
                startActivity(new Intent(getActivity(), IncomeActivity.class));
                break;
            case R.id.tv_my_main_withdraw:
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
                break;
            case R.id.tv_my_main_message:
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case R.id.tv_my_main_publish:
                startActivity(new Intent(getActivity(), CarpoolPublishActivity.class));
                break;
            case R.id.tv_my_main_logout:
                // Logout asks for confirmation; only the positive button reaches the presenter.
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.tv_my_main_logout_confirm)
                        .setPositiveButton(R.string.btn_my_main_logout_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                myMainPresenter.logout();
                            }
                        })
                        .setNegativeButton(R.string.btn_my_main_logout_cancel, null)
                        .show();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed file is used for both the preview and the upload.
        File photo = new File(result.getImage().getCompressPath());
        // The local preview appears at once, before any upload result comes back.
        Glide.with(this).load(photo).into(ivPhoto);
        myMainPresenter.uploadPhoto(photo);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showMessage(msg);
    }

    @Override
    public void takeCancel() {
        showMessage(getString(R.string.msg_operation_canceled));
    }

    @Override
    public void showBalance(double sumWallet) {
        // The balance fills the number placeholder in the string resource.
        tvBalance.setText(tvBalance.getResources().getString(R.string.tv_my_main_balance, sumWallet));
    }

    @Override
    public void showDriverName(String realName) {
        tvName.setText(realName);
    }

    @Override
    public void showDriverPhoto(String photoUrl) {
        // The relative path is appended to a fixed server base; if loading fails, the default user
        // icon is shown.
        Glide.with(this).load("http://api.rideshare.example/" + photoUrl).apply(RequestOptions.errorOf(R.mipmap.icon_user)).into(ivPhoto);
    }

    @Override
    public void showOrderList(final List<OrderListBean.DataBean.ListBean> orderList) {
        // The publish link is hidden whenever the regular order list is shown.
        tvPublish.setVisibility(View.GONE);
        orderAdapter.notifyData(orderList);
        // The listener captures this call's list, so a click at pos indexes the same list the
        // adapter was given.
        orderAdapter.setOnItemClickListener(new MyMainOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The detail screen receives both the order id and the member id of the tapped
                // row.
                intent.putExtra("orderId", orderList.get(pos).getId());
                intent.putExtra("memberId", orderList.get(pos).getMemberId());
                startActivity(intent);
            }
        });
        rvOrder.setAdapter(orderAdapter);
    }

    @Override
    public void showRealTrafficStatus(boolean isOpen) {
        swTraffic.setChecked(isOpen);
    }

    @Override
    public void goLoginPage() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void showFillDriverInfoBlock(String operation, String desc) {
        reviewStatus = operation;
        // Only "1" hides the block; any other value, including null, shows it with desc filled in,
        // for example a pending-review status with its description.
        if ("1".equals(operation)) {
            rlFillDriverInfo.setVisibility(View.GONE);
        } else {
            tvFillDriverInfo.setText(tvFillDriverInfo.getResources().getString(R.string.tv_my_main_fill_driver_info, desc));
            rlFillDriverInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCarpoolOrderList(final CarpoolOrderBean carpoolOrderBean) {
        carpoolOrderAdapter.notifyData(carpoolOrderBean.getData().getRecords());
        carpoolOrderAdapter.setOnItemClickListener(new MyMainCarpoolOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(getActivity(), CarpoolOrderDetailActivity.class);
                // String concatenation turns the id into a string extra, for example 42 becomes
                // "42".
                intent.putExtra("tripId", "" + carpoolOrderBean.getData().getRecords().get(pos).getId());
                startActivity(intent);
            }
        });
        // Replaces the regular order adapter, so only one list is shown at a time.
        rvOrder.setAdapter(carpoolOrderAdapter);
        tvPublish.setVisibility(View.VISIBLE);
    }
}
