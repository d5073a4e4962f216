/*
 * Holds the login reply. getCode gives the numeric status, and DataBean carries the token and
 * timestamp that later requests send as headers.
 */
package com.sylarix.er.a.kunlun.business.login.login_entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 登录接口返回，data 中带登录令牌和签名时间戳
 */
public class LoginData extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    /**
     * The only status accessor here; message and success are never read through this class.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 登录令牌，请求头 sino-token
         */
        private String accessToken;
        /**
         * 时间戳，请求头 sessionTime
         */
        private String timeStamp;

        public String getAccessToken() {
            return accessToken;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }
}
