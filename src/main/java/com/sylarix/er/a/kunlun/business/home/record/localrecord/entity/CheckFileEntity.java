package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 远程双录：查询客户文件阅读状态的返回
 * isRead is empty while the customer is still reading and "0" once the files are read.
 */
public class CheckFileEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isRead;

        public String getIsRead() {
            return isRead;
        }
    }
}
