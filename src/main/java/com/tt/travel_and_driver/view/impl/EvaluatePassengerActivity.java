/*
 * Lets the driver rate the passenger with a rating bar and submit the rating through the
 * presenter. The submit button is disabled on click and stays disabled until the presenter reports
 * failure. Success shows a message and closes the page.
 */
package com.tt.travel_and_driver.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.IEvaluatePassengerPresenter;
import com.tt.travel_and_driver.presenter.impl.EvaluatePassengerPresenterCompl;
import com.tt.travel_and_driver.view.IEvaluatePassengerView;

/**
 * 评价乘客
 */
public class EvaluatePassengerActivity extends BaseActivity implements IEvaluatePassengerView, View.OnClickListener {
    private IEvaluatePassengerPresenter evaluatePassengerPresenter;
    private RatingBar rbRate;
    private Button btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_passenger);
        evaluatePassengerPresenter = new EvaluatePassengerPresenterCompl(this);
        initView();
        setListener();
    }

    private void initView() {
        rbRate = findViewById(R.id.rb_evaluate_passenger_rate);
        btnCommit = findViewById(R.id.btn_evaluate_passenger_commit);
    }

    private void setListener() {
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_evaluate_passenger_commit) {
            // Disabling before the request blocks a second submission while the first is pending.
            btnCommit.setEnabled(false);
            // The rating is sent as the float value the bar reports, so fractional stars pass
            // through unchanged.
            evaluatePassengerPresenter.postEvaluate(rbRate.getRating());
        }
    }

    @Override
    public void evaluateSuccess() {
        showMessage(getString(R.string.msg_evaluate_passenger_success));
        finish();
    }

    @Override
    public void evaluateFailure() {
        // Re-enabling is the only failure handling here; any message comes from the presenter.
        btnCommit.setEnabled(true);
    }
}
