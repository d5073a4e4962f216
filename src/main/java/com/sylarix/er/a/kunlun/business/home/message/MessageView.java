/*
 * Callbacks the presenter invokes on the message screen: a success and failure pair for the list
 * request and another for the record-state lookup.
 */
package com.sylarix.er.a.kunlun.business.home.message;

import com.sylarix.er.a.kunlun.business.home.message.entity.MessageItemRecordStateEntity;
import com.sylarix.er.a.kunlun.business.home.message.entity.MessageListEntity;

/**
 * @Description 消息列表页面
 *
 */
public interface MessageView {

    void onMessageSuccess(MessageListEntity response);

    void onMessageFail();

    void onMessageItemRecordStateSuccess(MessageItemRecordStateEntity response);

    void onMessageItemRecordStateFail();

}
