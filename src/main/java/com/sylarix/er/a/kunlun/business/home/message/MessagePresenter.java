/*
 * Relays each screen request to MessageModel and maps the model's success or exception callback
 * onto the matching MessageView method.
 */
package com.sylarix.er.a.kunlun.business.home.message;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.message.entity.MessageItemRecordStateEntity;
import com.sylarix.er.a.kunlun.business.home.message.entity.MessageListEntity;

/**
 * @Description 消息列表页面
 *
 */
public class MessagePresenter extends BasePresenter<MessageView, MessageModel> {

    public void getMessageListInfo(String pageNo) {
        mModel.getMessageListInfo(pageNo, new DealResponseInterface<MessageListEntity>() {
            @Override
            public void dealSuccess(MessageListEntity response) {
                // The response is passed on as received. Null checks happen in the activity.
                mView.onMessageSuccess(response);
            }

            @Override
            public void dealException(Throwable t) {
                // The Throwable is dropped, so the view learns only that the request failed.
                mView.onMessageFail();
            }
        });
    }

    public void getMessageItemRecordState(String recordNo) {
        mModel.getMessageItemRecordState(recordNo, new DealResponseInterface<MessageItemRecordStateEntity>() {
            @Override
            public void dealSuccess(MessageItemRecordStateEntity response) {
                mView.onMessageItemRecordStateSuccess(response);
            }

            @Override
            public void dealException(Throwable t) {
                // As with the list call, no error detail reaches the view.
                mView.onMessageItemRecordStateFail();
            }
        });
    }
}
