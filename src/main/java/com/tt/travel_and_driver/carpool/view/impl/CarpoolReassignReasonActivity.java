/*
 * Last step of reassigning a passenger: the driver picks a reason and submits it. The trip id,
 * piece id and target trip id all come from intent extras set by the previous step. Commit
 * requires a checked radio button and sends its label text as the reason. On success the screen
 * shows a message, sets RESULT_OK and closes, which tells the screen that started it the
 * reassignment finished.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.ICarpoolReassignReasonPresenter;
import com.tt.travel_and_driver.presenter.impl.CarpoolReassignReasonPresenterCompl;
import com.tt.travel_and_driver.view.ICarpoolReassignReasonView;

/**
 * 改派第三步: 选择改派原因并提交
 */
public class CarpoolReassignReasonActivity extends BaseActivity implements ICarpoolReassignReasonView, View.OnClickListener {
    private ICarpoolReassignReasonPresenter reassignReasonPresenter;
    private ImageView ivBack;
    private RadioGroup rgReason;
    private TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_reassign_reason);
        reassignReasonPresenter = new CarpoolReassignReasonPresenterCompl(this);
        initView();
        setListener();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_toolbar_carpool_reassign_reason_back);
        rgReason = findViewById(R.id.rg_carpool_reassign_reason);
        tvCommit = findViewById(R.id.tv_carpool_reassign_reason_commit);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_carpool_reassign_reason_back:
                finish();
                break;
            case R.id.tv_carpool_reassign_reason_commit:
                // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById
                // then gives null, which the next line catches.
                RadioButton checked = findViewById(rgReason.getCheckedRadioButtonId());
                if (checked == null) {
                    showMessage(getString(R.string.tv_carpool_reassign_reason_none));
                    return;
                }
                // The reason sent is the checked button's displayed text, so it follows the label
                // in the layout.
                reassignReasonPresenter.reassignMember(getIntent().getStringExtra("tripId"), getIntent().getStringExtra("pieceId"),
                        getIntent().getStringExtra("targetTripId"), checked.getText().toString());
                break;
        }
    }

    @Override
    public void ReassignSuccess() {
        showMessage(getString(R.string.tv_carpool_reassign_reason_success));
        // RESULT_OK goes to the screen that started this one with startActivityForResult.
        setResult(RESULT_OK);
        finish();
    }
}
