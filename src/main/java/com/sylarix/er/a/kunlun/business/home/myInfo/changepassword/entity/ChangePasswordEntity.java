package com.sylarix.er.a.kunlun.business.home.myInfo.changepassword.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 修改密码接口返回
 * Only code, message and success are read (by CommonResopnseUtil, through Gson).
 */
public class ChangePasswordEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
}
