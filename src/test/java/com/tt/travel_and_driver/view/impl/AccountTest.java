/*
 * Walks registration, login, password reset and the driver-details form through their activities
 * under Robolectric. Each test checks toasts, dialogs, started intents and what the backend store
 * ends up holding. Verification codes are read from the store's verifyCodes map under the store's
 * lock. The details test adds its own driver to the store directly. Network failure comes from
 * running steps inside LoginHelper.offline, and setUp restores the device IMEI before each test so
 * every login starts from the same device id.
 */
package com.tt.travel_and_driver.view.impl;

import static com.tt.travel_and_driver.LoginHelper.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.travel_and_driver.LoginHelper;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.bean.event.LoginSuccessEvent;
import com.tt.travel_and_driver.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import standin.StandIns;
import standin.backend.Store;

/** Log in, register, reset the password and fill in the driver's details through their screens, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @ClassRule
    public static StandIns standIns = new StandIns();

    /**
     * Counts LoginSuccessEvent posts while registered on the EventBus; it must be public so
     * EventBus can call it.
     */
    public static class LoginEvents {
        public int count;

        @Subscribe
        public void onLoginSuccess(LoginSuccessEvent event) {
            count++;
        }
    }

    @Before
    public void setUp() {
        LoginHelper.setImei(LoginHelper.IMEI);
    }

    @Test
    public void registerLogInAndResetPassword() {
        String phone = "13912340001";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_phone, phone);
        // A sent code disables the send button and turns its label into a seconds countdown.
        assertEquals("验证码已发送", toast(register, R.id.tv_register_send_code));
        TextView sendCode = register.findViewById(R.id.tv_register_send_code);
        assertFalse(sendCode.isEnabled());
        assertTrue(sendCode.getText().toString().endsWith("秒后重新获取"));
        // The code is taken from what the backend recorded for this phone, not typed by hand.
        type(register, R.id.et_register_verify_code, code(phone));
        type(register, R.id.et_register_password, "654321");
        register.findViewById(R.id.btn_register_commit).performClick();
        await(register::isFinishing);

        // The login screen must link to both register and forgot-password before the real login.
        LoginActivity login = loginScreen(phone, "654321");
        login.findViewById(R.id.tv_login_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.tv_login_forgot_password).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        LoginEvents events = new LoginEvents();
        EventBus.getDefault().register(events);
        // Registered only around the click, so the count covers this single login: exactly one
        // success event, and the phone saved under driverPhone.
        login.findViewById(R.id.btn_login_commit).performClick();
        await(login::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
        assertEquals(phone, SPUtils.getString("driverPhone", ""));

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.et_forgot_password_phone, phone);
        assertEquals("验证码已发送", toast(forgot, R.id.tv_forgot_password_send_code));
        assertFalse(forgot.findViewById(R.id.tv_forgot_password_send_code).isEnabled());
        type(forgot, R.id.et_forgot_password_verify_code, code(phone));
        type(forgot, R.id.et_forgot_password_new_password, "112233");
        forgot.findViewById(R.id.btn_forgot_password_confirm).performClick();
        await(forgot::isFinishing);

        // After the reset the old password fails and the new one succeeds.
        assertEquals("密码错误", toast(loginScreen(phone, "654321"), R.id.btn_login_commit));
        login = loginScreen(phone, "112233");
        login.findViewById(R.id.btn_login_commit).performClick();
        await(login::isFinishing);
    }

    @Test
    public void loginFaults() {
        assertEquals("密码错误", toast(loginScreen("13800000001", "654321"), R.id.btn_login_commit));

        // 13800000004 first logged in on another phone
        assertEquals("该设备与初始登陆设备不一致，如需更换设备请联系客服",
                toast(loginScreen("13800000004", "123456"), R.id.btn_login_commit));
        // The device-mismatch error opens a dialog whose positive button dials the service number.
        AlertDialog service = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服电话：400-000-0000", shadowOf(service).getMessage().toString());
        service.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the click's queued work has run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // With phone-state permission denied, login stops with a toast and requests
        // READ_PHONE_STATE.
        shadowOf(tm).setReadPhoneStatePermission(false);
        LoginActivity login = loginScreen("13800000001", "123456");
        assertEquals("缺少必要权限", toast(login, R.id.btn_login_commit));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(login).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void wrongOrEmptyVerifyCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_phone, "13800000001");
        // An already registered phone gets no code, so no countdown starts.
        assertEquals("该手机号已注册", toast(register, R.id.tv_register_send_code));
        assertTrue(register.findViewById(R.id.tv_register_send_code).isEnabled()); // no code sent, no countdown
        type(register, R.id.et_register_phone, "13912340002");
        type(register, R.id.et_register_password, "654321");
        // An empty code is refused before anything is sent; a made-up code is refused by the
        // backend.
        assertEquals("验证码不能为空", toast(register, R.id.btn_register_commit));
        type(register, R.id.et_register_verify_code, "000000");
        assertEquals("注册失败，请重新核对信息", toast(register, R.id.btn_register_commit));

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.et_forgot_password_phone, "13800000001");
        type(forgot, R.id.et_forgot_password_verify_code, "000000");
        type(forgot, R.id.et_forgot_password_new_password, "112233");
        // A wrong code keeps the forgot-password screen open.
        assertEquals("验证码错误", toast(forgot, R.id.btn_forgot_password_confirm));
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void serverDown() {
        LoginActivity login = loginScreen("13800000001", "123456");
        // With the backend unreachable, login shows a network-error toast and the screen stays
        // open.
        LoginHelper.offline(() -> {
            assertEquals("网络错误", toast(login, R.id.btn_login_commit));
            assertFalse(login.isFinishing());
        });
    }

    @Test
    public void fillInDriverDetails() throws Exception {
        // a driver whose details came back for change (reviewStatus "2"): a copy of the seed's 13800000005
        Store store = StandIns.backend().store;
        // Holds the store's monitor, the same lock code() takes, while copying seed driver 10005
        // into a new driver with a fresh id.
        synchronized (store) {
            Store.Driver seed = store.driverById("10005"), d = new Store.Driver();
            d.id = store.nextId();
            d.phoneNumber = "13912340003";
            d.passWord = seed.passWord;
            d.reviewStatus = seed.reviewStatus;
            d.reviewReason = seed.reviewReason;
            Field info = Store.Driver.class.getField("reviewInfo"); // a JsonObject of the app class loader's Gson
            info.set(d, info.get(seed));
            store.drivers.add(d);
        }
        LoginHelper.login("13912340003", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Review status "2" loads the stored details into the form and shows the review reason in
        // a dialog.
        final FillDriverInfoActivity fill = Robolectric.buildActivity(FillDriverInfoActivity.class,
                new Intent().putExtra("reviewStatus", "2")).setup().get();
        await(() -> "吴磊".equals(fill.etDriverName.getText().toString()));
        assertEquals("天津市", fill.etCityCode.getText().toString());
        assertEquals("驾驶证照片不清晰，请重新上传", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the photos the seed lacks, each picked from the gallery and uploaded to the object store
        File photo = new File(fill.getCacheDir(), "photo.jpg");
        // A 3x1 picture: the later width-greater-than-twice-height check tells it apart when it is
        // read back.
        ImageIO.write(new BufferedImage(3, 1, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Thread[] marked = new Thread[1]; // the thread that marks 45°车照 as uploaded
        // Replaces the 45° car label with one that records the thread calling setTextColor; the
        // upload must mark it on the main thread.
        fill.tvCar1 = new TextView(fill) {
            @Override
            public void setTextColor(int color) {
                marked[0] = Thread.currentThread();
            }
        };
        for (int id : new int[]{R.id.iv_fill_driver_info_photo_logbook_front, R.id.iv_fill_driver_info_photo_logbook_back,
                R.id.iv_fill_driver_info_photo_logbook_back_back, R.id.iv_fill_driver_info_photo_car_1,
                R.id.iv_fill_driver_info_photo_car_2, R.id.iv_fill_driver_info_photo_car_3,
                R.id.iv_fill_driver_info_photo_car_4, R.id.iv_fill_driver_info_photo_man_and_card,
                R.id.iv_fill_driver_info_photo_man_and_car}) {
            // Each of the nine photo slots opens a picker for result and receives the same file
            // URI.
            fill.findViewById(id).performClick();
            shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
            Thread.sleep(2); // object keys carry the time in ms
        }
        // All nine upload paths must be set before the stored bytes are compared.
        await(() -> fill.pathLogbookFront != null && fill.pathLogbookBack != null && fill.pathLogbookBackBack != null
                && fill.pathCar1 != null && fill.pathCar2 != null && fill.pathCar3 != null && fill.pathCar4 != null
                && fill.pathManAndCard != null && fill.pathManAndCar != null);
        // The object stored under pathCar1 in the "example-imgs" bucket must match the file byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), StandIns.objectStore().get("example-imgs", fill.pathCar1));
        assertEquals(Looper.getMainLooper().getThread(), marked[0]);

        fill.etCarVehicleType.performClick();
        // Picks the first vehicle type from the list dialog before committing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        fill.etCarVehicleColor.setText("黑色");
        fill.btnCommit.performClick();
        await(() -> "上传成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(fill::isFinishing);

        // what was committed is what the review info now holds
        ShadowAlertDialog.reset();
        final FillDriverInfoActivity again = Robolectric.buildActivity(FillDriverInfoActivity.class,
                new Intent().putExtra("reviewStatus", "3")).setup().get();
        await(() -> "黑色".equals(again.etCarVehicleColor.getText().toString()));
        assertEquals(fill.pathCar1, again.pathCar1);
        assertEquals(fill.pathManAndCar, again.pathManAndCar);
        ImageView ivCar1 = again.findViewById(R.id.iv_fill_driver_info_photo_car_1); // read back from the object store
        // The car photo is downloaded again; a drawable more than twice as wide as tall shows it
        // is the 3x1 upload.
        await(() -> ivCar1.getDrawable() != null && ivCar1.getDrawable().getIntrinsicWidth() > 2 * ivCar1.getDrawable().getIntrinsicHeight());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aRefusedPhotoUploadIsReportedOnMyPage() throws Exception {
        LoginHelper.login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_main_tab_my).performClick();
        // A zero-byte picture, which the backend refuses, triggers the pick-an-image toast.
        File empty = new File(main.getCacheDir(), "empty.png"); // the backend refuses an empty picture
        Files.write(empty.toPath(), new byte[0]);
        main.findViewById(R.id.iv_my_main_photo).performClick();
        // Reset after the click and before the result, so only a toast caused by the upload result
        // can satisfy the wait.
        ShadowToast.reset();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        await(() -> "请选择图片".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
    }

    private static LoginActivity loginScreen(String phone, String password) {
        // Fills both fields without clicking; callers choose what to click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits for the message it leads to. */
    private static String toast(Activity activity, int id) {
        // Reset first, so a toast from an earlier step is never returned.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code the backend stand-in sent to the phone by SMS. */
    private static String code(String phone) {
        // Read under the store's lock, since the backend fills verifyCodes when it sends a code.
        synchronized (StandIns.backend().store) {
            return StandIns.backend().store.verifyCodes.get(phone);
        }
    }
}
