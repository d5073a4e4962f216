package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 服务器时间的返回
 * time is the server clock as "yyyy-MM-dd HH:mm:ss", used as the recording start time.
 */
public class TimeEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String time;

        public String getTime() {
            return time;
        }
    }
}
