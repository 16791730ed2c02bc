/*
 * Collects a driver's personal, licence and vehicle details together with fifteen document photos,
 * and hands them to the presenter as one DriverInfo. On start it loads the city entries whose
 * level is "2" from a bundled JSON asset, then asks the presenter for any earlier submission,
 * which showRemoteInfo copies into the form. Each photo tap stores a slot number in selectPhoto
 * and opens the gallery through TakePhoto. takeSuccess previews the compressed image and uploads
 * it to OSS, and the upload callback saves the returned object key in the matching path field.
 * Submitting copies those keys into driverInfo and validates text and photos. It then locks the
 * button behind a loading dialog until the presenter calls commitSuccess or commitFailure.
 */
package com.tt.travel_and_driver.view.impl;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.CityBean;
import com.tt.travel_and_driver.bean.DriverInfo;
import com.tt.travel_and_driver.bean.DriverReviewInfoBean;
import com.tt.travel_and_driver.bean.event.FillDriverInfoSuccessEvent;
import com.tt.travel_and_driver.presenter.IFillDriverInfoPresenter;
import com.tt.travel_and_driver.presenter.impl.FillDriverInfoPresenterCompl;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.SPUtils;
import com.tt.travel_and_driver.view.IFillDriverInfoView;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

/**
 * Plays four roles: the view the presenter reports to, the click handler for every tappable
 * widget, the TakePhoto result listener, and the InvokeListener that TakePhoto's permission proxy
 * consults before each call.
 */
public class FillDriverInfoActivity extends BaseActivity implements IFillDriverInfoView, View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = TakePhotoActivity.class.getName();
    /**
     * Photo slot number, set by onClick just before the gallery opens and read by takeSuccess to
     * choose the preview view and upload slot: 1/2 ID card front/back, 3/4 driving licence
     * front/back, 5/6 logbook front/back, 15 logbook back-back, 7-10 car photos, 11 man-and-card,
     * 12 man-and-car, 13 net qualification, 14 net road.
     */
    public int selectPhoto;
    /**
     * Picker labels whose position plus one becomes the stored driver type code, so the first
     * label stores "1" and the second "2"; showRemoteInfo maps a code back to a label by
     * subtracting one.
     */
    public String[] driverType = {"网约车司机", "出租车司机"};
    /**
     * Vehicle type labels; choosing position 0, 1 or 2 stores code "1", "2" or "3" in driverInfo.
     */
    public String[] vehicleType = {"小型普通客车", "中型普通客车", "大型普通客车"};
    //loading
    public ProgressDialog loading;
    /**
     * Comes from the "reviewStatus" intent extra and may be null; showReviewReason shows its
     * dialog only when this is exactly "2".
     */
    public String reviewStatus;
    public Button btnCommit;
    public EditText etCityCode;
    public EditText etJoinType;
    public EditText etDriverName;
    public EditText etCardId;
    public EditText etDrivingLicenceId;
    public EditText etDrivingLicenceDate;
    public EditText etCarOwner;
    public EditText etCarType;
    public EditText etCarNumber;
    public EditText etCarRegisterDate;
    public EditText etCarBrand;
    public EditText etCarVehicleColor;
    public EditText etCarVehicleType;
    /**
     * Created in onCreate and filled in stages: the pickers and showRemoteInfo write into it
     * immediately, while the typed text and photo keys are copied in only when commitInfo runs.
     */
    public DriverInfo driverInfo;
    public ImageView ivBack;
    public ImageView ivCardFront;
    public ImageView ivCardBack;
    public ImageView ivDrivingLicenceFront;
    public ImageView ivDrivingLicenceBack;
    public ImageView ivLogbookFront;
    public ImageView ivLogbookBack;
    public ImageView ivLogbookBackBack;
    public ImageView ivCar1;
    public ImageView ivCar2;
    public ImageView ivCar3;
    public ImageView ivCar4;
    public ImageView ivManAndCard;
    public ImageView ivManAndCar;
    public ImageView ivNetQualification;
    public ImageView ivNetRoad;
    public TextView tvCardFront;
    public TextView tvCardBack;
    public TextView tvDrivingLicenceFront;
    public TextView tvDrivingLicenceBack;
    public TextView tvLogbookFront;
    public TextView tvLogbookBack;
    public TextView tvLogbookBackBack;
    public TextView tvCar1;
    public TextView tvCar2;
    public TextView tvCar3;
    public TextView tvCar4;
    public TextView tvManAndCard;
    public TextView tvManAndCar;
    public TextView tvNetQualification;
    public TextView tvNetRoad;
    /**
     * These hold OSS object keys, not local file paths. Each is set by a successful upload or by
     * showRemoteInfo and stays null until then; verifyInfo treats null and empty alike as a
     * missing photo.
     */
    public String pathCardFront, pathCardBack, pathDrivingLicenceFront, pathDrivingLicenceBack, pathLogbookFront, pathLogbookBack,
            pathLogbookBackBack, pathCar1, pathCar2, pathCar3, pathCar4, pathManAndCard, pathManAndCar, pathNetQualification, pathNetRoad;
    /**
     * Keeps the order of the asset after filtering; the city picker's item positions index
     * straight into this list.
     */
    private List<CityBean.City> cityData;
    IFillDriverInfoPresenter fillDriverInfoPresenter;
    private TakePhoto takePhoto;
    /**
     * Saved only when the permission check answers WAIT, so onRequestPermissionsResult can resume
     * the pending TakePhoto call once the user responds.
     */
    private InvokeParam invokeParam;

    //Activity准备好之后触发
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Creates the TakePhoto instance through getTakePhoto and passes it the saved state before
        // the base class's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_driver_info);
        // The presenter is built before the view setup and is only called on the last line, after
        // every field it may report into exists.
        fillDriverInfoPresenter = new FillDriverInfoPresenterCompl(this);
        // initView must run before setListener, because setListener attaches listeners to the
        // views that initView looks up.
        initView();
        setListener();
        // The city list is loaded before the remote info is requested, because showRemoteInfo
        // matches the stored city id against cityData to find its display name.
        initCityData();
        driverInfo = new DriverInfo();
        // Read before the presenter call below, because showReviewReason checks this field.
        reviewStatus = getIntent().getStringExtra("reviewStatus");
        // The presenter answers through showRemoteInfo and showReviewReason, both of which write
        // to views and driverInfo set up above.
        fillDriverInfoPresenter.getDriverReviewInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto add its own state to the bundle, which onCreate hands back to it on
        // recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards gallery results to TakePhoto, which reports back through takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw grant results into TakePhoto's permission type, then lets the library
        // continue or drop the call saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    //获取城市数据
    private void initCityData() {
        // Returns "" if the asset cannot be read, in which case the Gson step below has nothing to
        // parse.
        String strCity = readCityFile();
        CityBean cityBean = GsonUtils.GsonToBean(strCity, CityBean.class);
        cityData = new ArrayList<>();
        // Only entries whose level equals the string "2" are kept. The comparison is written as
        // "2".equals(...), so an entry with a null level is skipped rather than throwing.
        for (int i = 0; i < cityBean.getCityData().size(); i++) {
            if ("2".equals(cityBean.getCityData().get(i).getLevel())) {
                cityData.add(cityBean.getCityData().get(i));
            }
        }
    }

    public TakePhoto getTakePhoto() {
        // Created lazily and reused. onCreate, onSaveInstanceState, onActivityResult and getPhoto
        // all reach the same instance through this method.
        if (takePhoto == null) {
            // The invocation handler proxies TakePhotoImpl so each call first goes through
            // invoke() below for a permission check; the impl reports results to this activity as
            // TakeResultListener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    //寻找组建
    private void initView() {
        etCityCode = findViewById(R.id.et_fill_driver_info_city_code);
        etJoinType = findViewById(R.id.et_fill_driver_info_join_type);
        etDriverName = findViewById(R.id.et_fill_driver_info_driver_name);
        etCardId = findViewById(R.id.et_fill_driver_info_card_id);
        etDrivingLicenceId = findViewById(R.id.et_fill_driver_info_driving_licence_id);
        etDrivingLicenceDate = findViewById(R.id.et_fill_driver_info_driving_licence_date);
        etCarOwner = findViewById(R.id.et_fill_driver_info_car_owner);
        etCarType = findViewById(R.id.et_fill_driver_info_car_type);
        etCarNumber = findViewById(R.id.et_fill_driver_info_car_number);
        etCarRegisterDate = findViewById(R.id.et_fill_driver_info_car_register_date);
        etCarBrand = findViewById(R.id.et_fill_driver_info_car_brand);
        etCarVehicleColor = findViewById(R.id.et_fill_driver_info_car_vehicle_color);
        etCarVehicleType = findViewById(R.id.et_fill_driver_info_car_vehicle_type);
        btnCommit = findViewById(R.id.btn_fill_driver_info_commit);
        ivBack = findViewById(R.id.iv_toolbar_fill_driver_info_back);
        ivCardFront = findViewById(R.id.iv_fill_driver_info_photo_card_front);
        ivCardBack = findViewById(R.id.iv_fill_driver_info_photo_card_back);

        ivDrivingLicenceFront = findViewById(R.id.iv_fill_driver_info_photo_driving_licence_front);
        ivDrivingLicenceBack = findViewById(R.id.iv_fill_driver_info_photo_driving_licence_back);

        ivLogbookFront = findViewById(R.id.iv_fill_driver_info_photo_logbook_front);
        ivLogbookBack = findViewById(R.id.iv_fill_driver_info_photo_logbook_back);

        ivLogbookBackBack = findViewById(R.id.iv_fill_driver_info_photo_logbook_back_back);

        ivCar1 = findViewById(R.id.iv_fill_driver_info_photo_car_1);
        ivCar2 = findViewById(R.id.iv_fill_driver_info_photo_car_2);
        ivCar3 = findViewById(R.id.iv_fill_driver_info_photo_car_3);
        ivCar4 = findViewById(R.id.iv_fill_driver_info_photo_car_4);

        ivManAndCard = findViewById(R.id.iv_fill_driver_info_photo_man_and_card);
        ivManAndCar = findViewById(R.id.iv_fill_driver_info_photo_man_and_car);

        ivNetQualification = findViewById(R.id.iv_fill_driver_info_photo_net_qualification);
        ivNetRoad = findViewById(R.id.iv_fill_driver_info_photo_net_road);

        tvCardFront = findViewById(R.id.tv_fill_driver_info_photo_card_front);
        tvCardBack = findViewById(R.id.tv_fill_driver_info_photo_card_back);
        tvDrivingLicenceFront = findViewById(R.id.tv_fill_driver_info_photo_driving_licence_front);
        tvDrivingLicenceBack = findViewById(R.id.tv_fill_driver_info_photo_driving_licence_back);
        tvLogbookFront = findViewById(R.id.tv_fill_driver_info_photo_logbook_front);
        tvLogbookBack = findViewById(R.id.tv_fill_driver_info_photo_logbook_back);
        tvLogbookBackBack = findViewById(R.id.tv_fill_driver_info_photo_logbook_back_back);
        tvCar1 = findViewById(R.id.tv_fill_driver_info_photo_car_1);
        tvCar2 = findViewById(R.id.tv_fill_driver_info_photo_car_2);
        tvCar3 = findViewById(R.id.tv_fill_driver_info_photo_car_3);
        tvCar4 = findViewById(R.id.tv_fill_driver_info_photo_car_4);
        tvManAndCard = findViewById(R.id.tv_fill_driver_info_photo_man_and_card);
        tvManAndCar = findViewById(R.id.tv_fill_driver_info_photo_man_and_car);
        tvNetQualification = findViewById(R.id.tv_fill_driver_info_photo_net_qualification);
        tvNetRoad = findViewById(R.id.tv_fill_driver_info_photo_net_road);
        //设置loading
        loading = new ProgressDialog(this);
        // The message asks the user to wait while uploading. The dialog is shown by commitInfo and
        // dismissed by commitSuccess or commitFailure.
        loading.setMessage("正在上传，请稍后");
        // Not cancelable, so the back key cannot hide it while a commit is in flight; only the
        // presenter callbacks close it.
        loading.setCancelable(false);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivCardFront.setOnClickListener(this);
        ivCardBack.setOnClickListener(this);
        ivDrivingLicenceFront.setOnClickListener(this);
        ivDrivingLicenceBack.setOnClickListener(this);
        ivLogbookFront.setOnClickListener(this);
        ivLogbookBack.setOnClickListener(this);
        ivLogbookBackBack.setOnClickListener(this);
        ivCar1.setOnClickListener(this);
        ivCar2.setOnClickListener(this);
        ivCar3.setOnClickListener(this);
        ivCar4.setOnClickListener(this);
        ivManAndCard.setOnClickListener(this);
        ivManAndCar.setOnClickListener(this);
        ivNetQualification.setOnClickListener(this);
        ivNetRoad.setOnClickListener(this);
        // These five EditTexts open dialogs on click, and each dialog fills both the field text
        // and the matching driverInfo code or date.
        etJoinType.setOnClickListener(this);
        etDrivingLicenceDate.setOnClickListener(this);
        etCarRegisterDate.setOnClickListener(this);
        etCityCode.setOnClickListener(this);
        etCarVehicleType.setOnClickListener(this);
    }

    //控件监听
    @Override
    public void onClick(View v) {
        // Today's date is read on every click and used as the starting selection of both date
        // pickers.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 当前年
        int mMonth = c.get(Calendar.MONTH); // 当前月
        int mDay = c.get(Calendar.DAY_OF_MONTH); // 当前日
        switch (v.getId()) {
            case R.id.btn_fill_driver_info_commit:
                commitInfo();
                break;
            case R.id.iv_toolbar_fill_driver_info_back:
                finish();
                break;
            // Each photo case only sets the slot number and opens the gallery. The numbers are not
            // in layout order (the logbook back-back image uses 15), so the switches in
            // takeSuccess and uploadImage must keep the same mapping.
            case R.id.iv_fill_driver_info_photo_logbook_front:
                selectPhoto = 5;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_logbook_back:
                selectPhoto = 6;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_logbook_back_back:
                selectPhoto = 15;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_card_front:
                selectPhoto = 1;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_card_back:
                selectPhoto = 2;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_driving_licence_front:
                selectPhoto = 3;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_driving_licence_back:
                selectPhoto = 4;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_car_1:
                selectPhoto = 7;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_car_2:
                selectPhoto = 8;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_car_3:
                selectPhoto = 9;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_car_4:
                selectPhoto = 10;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_man_and_card:
                selectPhoto = 11;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_man_and_car:
                selectPhoto = 12;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_net_qualification:
                selectPhoto = 13;
                getPhoto();
                break;
            case R.id.iv_fill_driver_info_photo_net_road:
                selectPhoto = 14;
                getPhoto();
                break;
            case R.id.et_fill_driver_info_join_type:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择要加入的类型");
                builder.setItems(driverType, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        etJoinType.setText(driverType[position]);
                        // The field shows the label but driverInfo stores its one-based position
                        // as a string; for example, tapping the second item stores "2".
                        driverInfo.setDriverType("" + (position + 1));
                    }
                });
                builder.show();
                break;
            case R.id.et_fill_driver_info_driving_licence_date:
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        try {
                            // DatePicker months are zero-based, hence the +1. For example, year
                            // 2020, monthOfYear 2 and day 5 build "2020-3-5", which this pattern
                            // still parses, and the format call below turns it into "2020-03-05".
                            Date date = sdf.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            // Only dates later than this moment are rejected. Today's date parses
                            // to midnight, which is not after now, so it is accepted.
                            if (date.after(new Date())) {
                                showMessage("请选择合法日期");
                            } else {
                                String dateStr = sdf.format(date);
                                // The licence date reaches driverInfo only here or from
                                // showRemoteInfo; commitInfo does not read it back from the text
                                // field.
                                driverInfo.setLicenseTime(dateStr);
                                etDrivingLicenceDate.setText(dateStr);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);
                dialog.show();
                break;
            case R.id.et_fill_driver_info_car_register_date:
                DatePickerDialog dialog1 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        try {
                            Date date = sdf.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            if (date.after(new Date())) {
                                showMessage("请选择合法日期");
                            } else {
                                String dateStr = sdf.format(date);
                                // Same flow as the licence date above, but the result goes into
                                // the registration date, which verifyInfo requires through
                                // etCarRegisterDate.
                                driverInfo.setRegistrationDate(dateStr);
                                etCarRegisterDate.setText(dateStr);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, mYear, mMonth, mDay);
                dialog1.show();
                break;
            case R.id.et_fill_driver_info_city_code:
                // The label array is built in cityData order, so the position returned by the
                // dialog indexes both arrays alike.
                String[] data = new String[cityData.size()];
                for (int i = 0; i < cityData.size(); i++) {
                    data[i] = cityData.get(i).getName();
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setItems(data, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        etCityCode.setText(cityData.get(position).getName());
                        // The field shows the city name while driverInfo keeps the city id that
                        // the presenter sends.
                        driverInfo.setCity(cityData.get(position).getId());
                    }
                });
                builder2.show();
                break;
            case R.id.et_fill_driver_info_car_vehicle_type:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setTitle("选择车辆类型");
                builder3.setItems(vehicleType, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        etCarVehicleType.setText(vehicleType[position]);
                        // Stores "1", "2" or "3" for the three vehicle labels, the same
                        // position-plus-one scheme used for the driver type.
                        driverInfo.setVehicleType("" + (position + 1));
                    }
                });
                builder3.show();
                break;
        }
    }

    //读本地的city.json
    private String readCityFile() {
        String json = "";
        try {
            InputStream is = getAssets().open("city.json");
            // The buffer size comes from available() and the whole asset is read with one read
            // call; the bytes are decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (Exception e) {
            // Any failure is only logged, and the method returns the initial "".
            Logger.e("city:", e);
        }
        return json;
    }

    private void commitInfo() {

        // Photo keys are copied into driverInfo before verification, because verifyInfo checks
        // photos through driverInfo's getters and checks text through the EditTexts.
        driverInfo.setCardFrontFile(pathCardFront);
        driverInfo.setCardBackFile(pathCardBack);
        driverInfo.setDriverLicenseFrontFile(pathDrivingLicenceFront);
        driverInfo.setDriverLicenseBackFile(pathDrivingLicenceBack);
        driverInfo.setDrivingLicenseFrontFile(pathLogbookFront);
        driverInfo.setDrivingLicenseBackFile(pathLogbookBack);
        driverInfo.setDrivingLicensePageBack(pathLogbookBackBack);
        driverInfo.setCarPhotoFile1(pathCar1);
        driverInfo.setCarPhotoFile2(pathCar2);
        driverInfo.setCarPhotoFile3(pathCar3);
        driverInfo.setCarPhotoFile4(pathCar4);
        driverInfo.setHandheldCardFile(pathManAndCard);
        driverInfo.setNetcarCertificateFile(pathNetQualification);
        driverInfo.setRoadTransportPermitFile(pathNetRoad);
        driverInfo.setPeopleCarFile(pathManAndCar);
        // On the first failed check, verifyInfo has already shown a message; nothing is locked, so
        // the user can fix the field and tap again.
        if (!verifyInfo()) {
            return;
        }
        loading.show();
        // Stops repeat submissions. commitFailure makes the button clickable again, while the
        // success path closes the activity instead.
        btnCommit.setClickable(false);
        // Falls back to "" when no driver id is stored; takeSuccess uses the same key to build
        // upload file names.
        driverInfo.setDriverId(SPUtils.getString("driverId", ""));
        driverInfo.setUserName(etDriverName.getText().toString());
        driverInfo.setPinCode(etCardId.getText().toString());
        driverInfo.setDriverLicense(etDrivingLicenceId.getText().toString());
        driverInfo.setOwner(etCarOwner.getText().toString());
        driverInfo.setCarType(etCarType.getText().toString());
        driverInfo.setCarNo(etCarNumber.getText().toString());
        driverInfo.setBrand(etCarBrand.getText().toString());
        driverInfo.setVehicleColor(etCarVehicleColor.getText().toString());
        //上传数据
        fillDriverInfoPresenter.commit(driverInfo);
    }

    private void getPhoto() {
        TakePhoto takePhoto = getTakePhoto();
        // Sets a compression cap of 100 * 1024 = 102400. takeSuccess uploads the compressed output
        // path, not the original image.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).create();
        takePhoto.onEnableCompress(config, false);
        // Opens the gallery through the proxy, so the permission check in invoke() runs first; the
        // chosen image arrives in takeSuccess with selectPhoto still holding the slot set by
        // onClick.
        takePhoto.onPickFromGallery();
    }


    //信息检查
    private boolean verifyInfo() {
        // Checks run in a fixed order and stop at the first failure, so only one message is shown
        // per tap: first the twelve text fields, then the photo keys.
        if (TextUtils.isEmpty(etCityCode.getText())) {
            showMessage("城市不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etJoinType.getText())) {
            showMessage("加入方式不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etDriverName.getText())) {
            showMessage("司机姓名不能为空");
            return false;
        }
        // An empty number and a malformed one get the same message; the format rule is in
        // isLegalId.
        if (TextUtils.isEmpty(etCardId.getText()) || !isLegalId(etCardId.getText().toString())) {
            showMessage("身份证号不合法");
            return false;
        }
        if (TextUtils.isEmpty(etDrivingLicenceId.getText())) {
            showMessage("档案编号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etCarOwner.getText())) {
            showMessage("车辆所有人不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etCarType.getText())) {
            showMessage("车型不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etCarNumber.getText())) {
            showMessage("车牌号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etCarRegisterDate.getText())) {
            showMessage("车辆注册日期不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etCarBrand.getText())) {
            showMessage("车辆品牌不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etCarVehicleColor.getText())) {
            showMessage("车身颜色不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etCarVehicleType.getText())) {
            showMessage("车辆类型不能为空");
            return false;
        }
        // From here on, the checks read the keys that commitInfo just copied into driverInfo. An
        // upload that failed or never finished leaves its key null, so it is caught here.
        if (TextUtils.isEmpty(driverInfo.getCardFrontFile())) {
            showMessage("身份证正面不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getCardBackFile())) {
            showMessage("身份证背面不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getDriverLicenseFrontFile())) {
            showMessage("驾驶证正面不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getDriverLicenseBackFile())) {
            showMessage("驾驶证背面不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getDrivingLicenseFrontFile())) {
            showMessage("行驶证正页不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getDrivingLicenseBackFile())) {
            showMessage("行驶证副页不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getDrivingLicensePageBack())) {
            showMessage("行驶证副页背面不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getCarPhotoFile1())) {
            showMessage("45°车照不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getCarPhotoFile2())) {
            showMessage("交强险保单不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getCarPhotoFile3())) {
            showMessage("商业险保单不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getCarPhotoFile4())) {
            showMessage("无犯罪记录证明不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getHandheldCardFile())) {
            showMessage("手持身份证照片不能为空");
            return false;
        }
        if (TextUtils.isEmpty(driverInfo.getPeopleCarFile())) {
            showMessage("人车合一照片不能为空");
            return false;
        }
        return true;
    }

    //身份证合法检测(简单的)
    public boolean isLegalId(String id) {
        // Accepts either exactly 15 digits, or 17 digits followed by one digit or X. For example,
        // "12345678901234567X" passes, while a 16-digit string does not.
        String regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        // Upper-casing first means a trailing lowercase x also matches the X branch of the
        // pattern.
        String upperStr = id.toUpperCase();
        if (upperStr.matches(regex)) {
            return true;
        }
        return false;
    }

    private void uploadImage(final String fileName, String path, final int which) {
        // Uploads the local file at path under the key "example/driver/" plus fileName; that full
        // key is what ends up in the path fields.
        PutObjectRequest put = new PutObjectRequest("example-imgs", "example/driver/" + fileName, path);
// 文件元信息的设置是可选的
        ObjectMetadata metadata = new ObjectMetadata();
        // Each object is sent with the generic binary content type.
        metadata.setContentType("application/octet-stream"); // 设置content-type
        try {
            // The Base64 MD5 is computed from the local file. If reading the file throws here, the
            // stack trace is printed and the upload goes ahead without an MD5 set.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(path)); // 校验MD5
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);

// 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.d("currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Starts the upload without blocking, using the client held by the application object;
        // exactly one of the two callbacks below reports the result.
        MyApplication.getInstance().ossQingDao.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key read back from the request includes the "example/driver/" prefix;
                // showWebImage later loads such keys by adding its base address in front.
                final String objectKey = request.getObjectKey();
                Logger.d(objectKey);
                //OSS在工作线程回调, 回到主线程改界面和路径
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView textView = null;
                        // which was fixed when the upload started, so a key lands in the slot that
                        // began the upload even if selectPhoto has changed since.
                        switch (which) {
                            case 1:
                                pathCardFront = objectKey;
                                textView = tvCardFront;
                                break;
                            case 2:
                                pathCardBack = objectKey;
                                textView = tvCardBack;
                                break;
                            case 3:
                                pathDrivingLicenceFront = objectKey;
                                textView = tvDrivingLicenceFront;
                                break;
                            case 4:
                                pathDrivingLicenceBack = objectKey;
                                textView = tvDrivingLicenceBack;
                                break;
                            case 5:
                                pathLogbookFront = objectKey;
                                textView = tvLogbookFront;
                                break;
                            case 6:
                                pathLogbookBack = objectKey;
                                textView = tvLogbookBack;
                                break;
                            case 7:
                                pathCar1 = objectKey;
                                textView = tvCar1;
                                break;
                            case 8:
                                pathCar2 = objectKey;
                                textView = tvCar2;
                                break;
                            case 9:
                                pathCar3 = objectKey;
                                textView = tvCar3;
                                break;
                            case 10:
                                pathCar4 = objectKey;
                                textView = tvCar4;
                                break;
                            case 11:
                                pathManAndCard = objectKey;
                                textView = tvManAndCard;
                                break;
                            case 12:
                                pathManAndCar = objectKey;
                                textView = tvManAndCar;
                                break;
                            case 13:
                                pathNetQualification = objectKey;
                                textView = tvNetQualification;
                                break;
                            case 14:
                                pathNetRoad = objectKey;
                                textView = tvNetRoad;
                                break;
                            case 15:
                                pathLogbookBackBack = objectKey;
                                textView = tvLogbookBackBack;
                                break;
                        }
                        // textView stays null only when which is outside 1-15; then the key is not
                        // stored and no label changes.
                        if (textView != null) {
                            // The label turns to the accent color only after a successful upload,
                            // so a colored label marks a slot that has a key.
                            textView.setTextColor(getResources().getColor(R.color.colorAccent));
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Client-side and service-side errors are logged separately; either, both or
                // neither may be present.
                if (serviceException != null) {
                    // 服务异常
                    Logger.e("ErrorCode", serviceException.getErrorCode());
                    Logger.e("RequestId", serviceException.getRequestId());
                    Logger.e("HostId", serviceException.getHostId());
                    Logger.e("RawMessage", serviceException.getRawMessage());
                }
                // The path field keeps whatever it held before, so the earlier key, or null, is
                // what commitInfo will copy.
                showMessage("图片上传失败,请重新选择");
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the compressed copy, which matches the compression turned on in getPhoto.
        String path = result.getImage().getCompressPath();
        // The name is the stored driver id, an underscore, the current time in milliseconds, then
        // ".jpg"; driver id "7" gives "7_" plus the millisecond count plus ".jpg". A driver with
        // no stored id gets names starting with "_".
        String fileName = SPUtils.getString("driverId", "") + "_" + new Date().getTime() + ".jpg";
        // Shows the local image right away, before the upload; the label color only changes once
        // the upload succeeds.
        switch (selectPhoto) {
            case 1:
                Glide.with(this).load(path).into(ivCardFront);
                break;
            case 2:
                Glide.with(this).load(path).into(ivCardBack);
                break;
            case 3:
                Glide.with(this).load(path).into(ivDrivingLicenceFront);
                break;
            case 4:
                Glide.with(this).load(path).into(ivDrivingLicenceBack);
                break;
            case 5:
                Glide.with(this).load(path).into(ivLogbookFront);
                break;
            case 6:
                Glide.with(this).load(path).into(ivLogbookBack);
                break;
            case 7:
                Glide.with(this).load(path).into(ivCar1);
                break;
            case 8:
                Glide.with(this).load(path).into(ivCar2);
                break;
            case 9:
                Glide.with(this).load(path).into(ivCar3);
                break;
            case 10:
                Glide.with(this).load(path).into(ivCar4);
                break;
            case 11:
                Glide.with(this).load(path).into(ivManAndCard);
                break;
            case 12:
                Glide.with(this).load(path).into(ivManAndCar);
                break;
            case 13:
                Glide.with(this).load(path).into(ivNetQualification);
                break;
            case 14:
                Glide.with(this).load(path).into(ivNetRoad);
                break;
            case 15:
                Glide.with(this).load(path).into(ivLogbookBackBack);
                break;
        }
        // Passes the current slot by value, which ties the asynchronous result to this slot; see
        // the switch in the success callback.
        uploadImage(fileName, path, selectPhoto);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick is only logged; the slot keeps its previous image and key.
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        // A cancelled pick is only logged, and nothing in the form changes.
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the TakePhoto method being invoked, based on the method
        // itself.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // When the user must still answer a permission prompt, the call is parked here and
            // resumed from onRequestPermissionsResult.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void commitSuccess() {
        // The view is switched to the main thread before touching the dialogs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.dismiss();
                AlertDialog.Builder dialog = new AlertDialog.Builder(FillDriverInfoActivity.this);
                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is finished first, then FillDriverInfoSuccessEvent is
                        // posted to the default EventBus so its subscribers can react to the
                        // completed submission.
                        finish();
                        EventBus.getDefault().post(new FillDriverInfoSuccessEvent());
                    }
                });
                dialog.setMessage("上传成功");
                dialog.create().show();
            }
        });
    }

    @Override
    public void commitFailure(String msg) {
        showMessage(msg);
        // Unlocks the commit button that commitInfo disabled, so the user can correct the problem
        // and retry.
        btnCommit.setClickable(true);
        loading.dismiss();
    }

    @Override
    public void showRemoteInfo(final DriverReviewInfoBean info) {
        // Nothing is filled in when there is no response, no data, or an empty list. Only the
        // first list entry is used below.
        if (info == null || info.getData() == null || info.getData().getList().size() <= 0) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Remote dates are numeric values, formatted here to the same yyyy-MM-dd text the
                // date pickers produce.
                SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                if (info.getData().getList().get(0).getDriver() != null) {
                    String city = info.getData().getList().get(0).getDriver().getCity();
                    String cityStr = "";
                    for (int i = 0; i < cityData.size(); i++) {
                        // Looks up the display name for the stored city id in the filtered list;
                        // if nothing matches, the field is set to "".
                        if (cityData.get(i).getId().equals(city)) {
                            cityStr = cityData.get(i).getName();
                            break;
                        }
                    }
                    etCityCode.setText(cityStr);
                    // The remote city id is kept in driverInfo even when no name was found for it.
                    driverInfo.setCity(city);

                    // The type code is parsed to pick a label, and codes of 3 or more fall back to
                    // the first label. For example, "2" shows the second label, while "4" shows
                    // the first label but driverInfo still keeps "4".
                    int type = Integer.parseInt(info.getData().getList().get(0).getDriver().getDriverType());
                    if (type >= 3) {
                        type = 1;
                    }
                    etJoinType.setText(driverType[type-1]);
                    driverInfo.setDriverType(info.getData().getList().get(0).getDriver().getDriverType());

                    etDriverName.setText(info.getData().getList().get(0).getDriver().getUserName());
                    etCardId.setText(info.getData().getList().get(0).getDriver().getPinCode());
                    etDrivingLicenceId.setText(info.getData().getList().get(0).getDriver().getDriverLicense());
                    // A licence time equal to this constant is treated as unset: both the field
                    // and driverInfo are left as they were.
                    if (info.getData().getList().get(0).getDriver().getLicenseTime() != -28800000L) {
                        driverInfo.setLicenseTime(dformat.format(info.getData().getList().get(0).getDriver().getLicenseTime()));
                        etDrivingLicenceDate.setText(dformat.format(info.getData().getList().get(0).getDriver().getLicenseTime()));
                    }
                    // Each remote key is stored in its path field, so an unchanged submission
                    // sends the same keys back; showWebImage skips empty keys.
                    pathCardFront = info.getData().getList().get(0).getDriver().getCardFront();
                    showWebImage(pathCardFront, ivCardFront);
                    pathCardBack = info.getData().getList().get(0).getDriver().getCardBack();
                    showWebImage(pathCardBack, ivCardBack);
                    pathDrivingLicenceFront = info.getData().getList().get(0).getDriver().getDriverLicenseFront();
                    showWebImage(pathDrivingLicenceFront, ivDrivingLicenceFront);
                    pathDrivingLicenceBack = info.getData().getList().get(0).getDriver().getDriverLicenseBack();
                    showWebImage(pathDrivingLicenceBack, ivDrivingLicenceBack);
                    pathLogbookFront = info.getData().getList().get(0).getDriver().getDrivingLicenseFront();
                    showWebImage(pathLogbookFront, ivLogbookFront);
                    pathLogbookBack = info.getData().getList().get(0).getDriver().getDrivingLicenseBack();
                    showWebImage(pathLogbookBack, ivLogbookBack);
                    pathLogbookBackBack = info.getData().getList().get(0).getDriver().getDrivingLicensePageBack();
                    showWebImage(pathLogbookBackBack, ivLogbookBackBack);
                    pathCar1 = info.getData().getList().get(0).getDriver().getCarPhoto1();
                    showWebImage(pathCar1, ivCar1);
                    pathCar2 = info.getData().getList().get(0).getDriver().getCarPhoto2();
                    showWebImage(pathCar2, ivCar2);
                    pathCar3 = info.getData().getList().get(0).getDriver().getCarPhoto3();
                    showWebImage(pathCar3, ivCar3);
                    pathCar4 = info.getData().getList().get(0).getDriver().getCarPhoto4();
                    showWebImage(pathCar4, ivCar4);
                    pathManAndCar = info.getData().getList().get(0).getDriver().getPeopleCar();
                    showWebImage(pathManAndCar, ivManAndCar);
                    pathManAndCard = info.getData().getList().get(0).getDriver().getHandheldCard();
                    showWebImage(pathManAndCard, ivManAndCard);
                    pathNetQualification = info.getData().getList().get(0).getDriver().getNetcarCertificate();
                    showWebImage(pathNetQualification, ivNetQualification);
                    pathNetRoad = info.getData().getList().get(0).getDriver().getRoadTransportPermit();
                    showWebImage(pathNetRoad, ivNetRoad);
                }
                // Vehicle fields are filled independently of the driver block, so either part can
                // be present without the other.
                if (info.getData().getList().get(0).getVehicle() != null) {
                    etCarOwner.setText(info.getData().getList().get(0).getVehicle().getOwnerName());
                    etCarType.setText(info.getData().getList().get(0).getVehicle().getCarType());
                    etCarNumber.setText(info.getData().getList().get(0).getVehicle().getCarNo());
                    // Same sentinel rule as the licence time: the registration date is filled only
                    // when it differs from this constant.
                    if (info.getData().getList().get(0).getVehicle().getCertifyDateA() != -28800000L) {
                        driverInfo.setRegistrationDate(dformat.format(info.getData().getList().get(0).getVehicle().getCertifyDateA()));
                        etCarRegisterDate.setText(dformat.format(info.getData().getList().get(0).getVehicle().getCertifyDateA()));
                    }
                    etCarBrand.setText(info.getData().getList().get(0).getVehicle().getBrand());
                    etCarVehicleColor.setText(info.getData().getList().get(0).getVehicle().getVehicleColor());
                }
            }
        });
    }

    private void showWebImage(String path, ImageView imageView) {
        // Null or empty keys leave the ImageView showing whatever it already had.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Loads the remote image by putting a fixed base address in front of the stored object
        // key.
        Glide.with(this).load("https://example-imgs.oss.example/" + path).into(imageView);
    }

    @Override
    public void showReviewReason(final String reason) {
        // The rejection reason is shown only when the screen was opened with review status "2";
        // otherwise it is ignored.
        if (!"2".equals(reviewStatus)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(FillDriverInfoActivity.this);
                // A null listener means the button just closes the dialog.
                dialog.setPositiveButton("确认", null);
                dialog.setMessage(reason);
                dialog.setTitle("失败原因");
                AlertDialog alertDialog = dialog.create();
                // Not cancelable, so the user must press the button to dismiss the reason.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        });
    }
}
