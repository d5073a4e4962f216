/*
 * Callbacks the presenter uses to report whether a feedback submission succeeded or failed.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.feedback;

import com.sylarix.er.a.kunlun.business.home.myInfo.feedback.feedbackentity.FeedBackEntity;

public interface FeedBackView {
    void onFeedBackSuccess(FeedBackEntity data);
    void onFeedBackFail();
}
