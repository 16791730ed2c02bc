/*
 * Fragment version of BaseActivity's message display, which shows a short toast through the host
 * activity's UI thread.
 */
package com.tt.travel_and_driver.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public class BaseFragment extends Fragment implements BaseView {

    @Override
    public void showMessage(final String msg) {
        final FragmentActivity activity = getActivity();
        // With no host activity there is nothing to show the toast on, so the message is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
