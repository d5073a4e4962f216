/*
 * Holds the version-check reply. Only the DataBean is exposed, and it says whether a newer build
 * exists, where to download it, what it changes and which version id names the file.
 */
package com.sylarix.er.a.kunlun.business.login.login_entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 版本信息接口返回
 */
public class AppVersionInfoEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 是否有新版本，Y 为有
         */
        private String isNew;
        /**
         * 新版本安装包下载地址
         */
        private String versionPath;
        /**
         * 新版本说明
         */
        private String versionInfor;
        /**
         * 新版本号，用作安装包文件名
         */
        private String versionId;

        /**
         * A text flag, not a boolean, so it has to be compared with the string Y.
         */
        public String getIsNew() {
            return isNew;
        }

        public String getVersionPath() {
            return versionPath;
        }

        public String getVersionInfor() {
            return versionInfor;
        }

        public String getVersionId() {
            return versionId;
        }
    }
}
