/*
 * Process-wide singleton that sets up logging, map privacy consent, two storage clients, speech
 * synthesis and the MQTT service once, in onCreate. It also holds order state that every screen
 * shares. Other code reaches it through getInstance, which returns null until onCreate has run. It
 * also offers helpers to speak text, open the dialer for customer service, read the app version
 * and append timestamped lines to private files.
 */
package com.tt.travel_and_driver.base;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.iflytek.cloud.SpeechSynthesizer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.util.MqttService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so static access works only after the Application object has been created.
     */
    private static MyApplication instance;

    public String appClientType = "2";
    /**
     * Both clients share one credential provider built from string resources and differ only in
     * endpoint.
     */
    public OSSClient ossBeijing;
    public OSSClient ossQingDao;

    //各页面共用的订单状态
    public boolean isCanReceiveOrder;
    public boolean isFirst;
    public List<String> refuseIdList = new ArrayList<>();
    public Queue<String> queue = new LinkedList<>();
    public String progressOrderId;
    public boolean countDistance;
    public float orderDistance;

    private MqttService mqttService;
    private SpeechSynthesizer tts;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Records privacy consent with the map location and search libraries before any other
        // setup step runs.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);

        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                getString(R.string.oss_access_key_id), getString(R.string.oss_access_key_secret));
        ossBeijing = new OSSClient(this, getString(R.string.oss_beijing_endpoint), credentialProvider);
        ossQingDao = new OSSClient(this, getString(R.string.oss_qingdao_endpoint), credentialProvider);

        tts = new SpeechSynthesizer();
        mqttService = new MqttService(this);
    }

    @Override
    public void onTerminate() {
        mqttService.release();
        super.onTerminate();
    }

    public MqttService getMqttService() {
        return mqttService;
    }

    public SpeechSynthesizer getTts() {
        return tts;
    }

    public void playVoice(String text) {
        // The listener is null, so speaking progress and errors are not reported back.
        tts.startSpeaking(text, null);
    }

    public void callCustomerServiceTelephone() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_service_phone)));
        // Needed because this context is not an Activity, and starting an activity from it
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public String getPackageInfoVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 把text追加到应用私有文件fileName */
    public synchronized void writeLocationData(String fileName, String text) {
        // MODE_APPEND keeps the earlier content, and try-with-resources closes the stream even
        // when the write fails.
        try (FileOutputStream out = openFileOutput(fileName, MODE_APPEND)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Errors are only logged, and the caller gets no signal.
            Logger.e(e.getMessage());
        }
    }

    public void writeCheckNewOrderAvailableData(String text) {
        // Each record is one line: the local timestamp, a comma and space, the text, then a
        // newline.
        writeLocationData("checkNewOrderAvailable", now() + ", " + text + "\n");
    }

    public void writeOperationsData(String text) {
        writeLocationData("operations", now() + ", " + text + "\n");
    }

    /**
     * Builds a new formatter on every call, because SimpleDateFormat is not thread-safe and a
     * shared instance would need locking.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
