package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 签名图片的返回
 * For type "6" signPic is a page address or an image url; for other types it is Base64 image
 * data.
 */
public class SignPicEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String signPic;

        public String getType() {
            return type;
        }

        public String getSignPic() {
            return signPic;
        }
    }
}
