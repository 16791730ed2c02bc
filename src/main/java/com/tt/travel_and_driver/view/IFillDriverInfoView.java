/*
 * Callbacks for the driver application form. It can be prefilled from the remote review record and
 * shown a rejection reason. Submission is reported as success or failure, and only failure carries
 * a message.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.DriverReviewInfoBean;

public interface IFillDriverInfoView extends BaseView {

    /**
     * 显示远程的入驻审核信息
     *
     * @param driverReviewInfoBean
     */
    void showRemoteInfo(DriverReviewInfoBean driverReviewInfoBean);

    /**
     * 显示审核不通过原因
     *
     * @param reason
     */
    void showReviewReason(String reason);

    /**
     * 提交申请成功
     */
    void commitSuccess();

    /**
     * 提交申请失败
     */
    void commitFailure(String failMsg);
}
