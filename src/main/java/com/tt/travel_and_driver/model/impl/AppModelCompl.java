/*
 * Implements the app-level operations over two transports. versionUpdate reads this app's package
 * name and version name and sends them as JSON to a fixed version endpoint through NetClient. The
 * reply is left to the caller's MyOkCallback. uploadDevData puts a string's bytes into an OSS
 * bucket with an MD5 checksum header and relays the asynchronous outcome to an UploadDataCallback.
 * The class keeps no state between calls.
 */
package com.tt.travel_and_driver.model.impl;

import android.content.pm.PackageManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.model.IAppModel;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.NetClient;
import com.tt.travel_and_driver.util.UploadDataCallback;

import java.util.HashMap;
import java.util.Map;

public class AppModelCompl implements IAppModel {

    @Override
    public void versionUpdate(MyOkCallback okCallback) {
        try {
            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
            // Both values come from getPackageInfo on the app's own package name, which is called
            // once for each value. A package that cannot be found throws NameNotFoundException,
            // and the catch below handles it.
            String version_name=packageManager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
            String packageName = packageManager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0).packageName;
            Map<String, String> map = new HashMap<>();
            Logger.d(packageName);
            map.put("packageName",packageName);
            map.put("version",version_name);
            // The JSON payload, prefixed with versionUpdate==, is handed to the application's
            // writeCheckNewOrderAvailableData before the request is sent.
            MyApplication.getInstance().writeCheckNewOrderAvailableData("versionUpdate=="+GsonUtils.GsonString(map));
            NetClient.getNetClient().callNet("https://api.driver-service.example:8041/app/versiondriver/version.api", GsonUtils.GsonString(map),null,okCallback);
        } catch (Exception e) {
            Logger.e("versionUpdate",e);
        }

    }

    @Override
    public void uploadDevData(OSS service,String data, String bucketName, String objectKey, UploadDataCallback callback) {
        // data must be non-null. getBytes uses the platform default charset, and the same call
        // feeds the MD5 below, so the body and the checksum are computed from the same bytes.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, data.getBytes());
        // 文件元信息的设置是可选的
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream"); // 设置content-type
        // If the MD5 cannot be computed, the stack trace is printed and the upload goes ahead
        // without a Content-MD5 value.
        try {
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(data.getBytes())); // 校验MD5
        } catch (Exception e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);
        // 可以在上传过程中设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logger.d("currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Returns at once. The outcome arrives later through this callback and is passed on
        // unchanged, so callback must be non-null by then.
        service.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onSuccess(request,result);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                callback.onFailure(request,clientExcepion,serviceException);
            }
        });
    }
}
