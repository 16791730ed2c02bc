/*
 * Declares the app-level operations: checking for a newer app version and uploading a string of
 * data to an OSS bucket.
 */
package com.tt.travel_and_driver.model;

import com.alibaba.sdk.android.oss.OSS;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.util.UploadDataCallback;

public interface IAppModel {
    void versionUpdate(MyOkCallback okCallback);
    void uploadDevData(OSS oss, String data, String bucketName, String objectKey, UploadDataCallback callback);
}
