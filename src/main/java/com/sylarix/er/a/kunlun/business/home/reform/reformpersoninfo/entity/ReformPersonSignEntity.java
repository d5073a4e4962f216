/*
 * Holds the parsed reply of the upload-signing request: a status code, message and success flag
 * around a DataBean with the region, app id, key pair, bucket name and remote path that one
 * object-storage upload needs. Only getData() is exposed. It returns null when the reply carries
 * no data object, and each string is null when its key is absent.
 */
package com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 上传验签接口返回（getSignReformPerson）：腾讯云对象存储的上传参数，新契约、保全和待上传等共用
 */
public class ReformPersonSignEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        private String cosRegion; //存储桶地域
        private String appId; //腾讯云 AppId
        private String cloudSecretId; //密钥 id
        private String cloudSecretKey; //密钥 key
        private String bucketName; //存储桶名称
        private String filePath; //云端存储路径

        public String getCosRegion() {
            return cosRegion;
        }

        public String getAppId() {
            return appId;
        }

        public String getCloudSecretId() {
            return cloudSecretId;
        }

        public String getCloudSecretKey() {
            return cloudSecretKey;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
