/*
 * Passes feedback text to FeedBackModel and turns its result into view callbacks: a parsed
 * FeedBackEntity goes to onFeedBackSuccess, while any exception is dropped and only onFeedBackFail
 * is called, so the view never sees the error detail.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.feedback;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.myInfo.feedback.feedbackentity.FeedBackEntity;

public class FeedBackPresenter extends BasePresenter<FeedBackView, FeedBackModel> {

    public void sendFeedBack(String content){
        mModel.sendFeedBack(content, new DealResponseInterface<FeedBackEntity>() {
            @Override
            public void dealSuccess(FeedBackEntity data) {
                mView.onFeedBackSuccess(data);
            }

            @Override
            public void dealException(Throwable e) {
                mView.onFeedBackFail();
            }
        });
    }
}
