/*
 * Activity base that meets BaseView with a short toast, posted to the UI thread so callers on any
 * thread can use it.
 */
package com.tt.travel_and_driver.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class BaseActivity extends FragmentActivity implements BaseView {

    @Override
    public void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
