/*
 * A waiting dialog with a transparent window, a text line from R.layout.loading_dialog, and no
 * cancel on outside touches. setMessage returns the dialog so calls can chain. The show and
 * dismiss helpers act on the dialog passed in, not on this one.
 */
package com.tt.travel_and_driver.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.tt.travel_and_driver.R;

/**
 * 等待Dialog
 */

public class LoadingDialog extends Dialog {
    private TextView tv_text;
    private LoadingDialog loadingDialog;

    public LoadingDialog(Context context) {
        super(context);
        //透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.loading_dialog);
        tv_text = findViewById(R.id.tv_text);
        //设置点击外单位无效
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setMessage(String message) {
        tv_text.setText(message);
        return this;
    }

    /**
     * A null argument is ignored.
     */
    public void ShowDialog(LoadingDialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Only dismisses a dialog that is showing, so repeated calls do nothing.
     */
    public void DismissDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
