package com.sylarix.er.a.kunlun.business.login.forget.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 忘记密码保存新密码接口返回
 * Only code, message and success are read (by CommonResopnseUtil, through Gson).
 */
public class SavePasswordForgetData extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
}
