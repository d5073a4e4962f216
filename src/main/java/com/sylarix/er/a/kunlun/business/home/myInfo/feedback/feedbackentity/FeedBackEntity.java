package com.sylarix.er.a.kunlun.business.home.myInfo.feedback.feedbackentity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 意见反馈接口返回
 * Only code, message and success are read (by CommonResopnseUtil, through Gson).
 */
public class FeedBackEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
}
