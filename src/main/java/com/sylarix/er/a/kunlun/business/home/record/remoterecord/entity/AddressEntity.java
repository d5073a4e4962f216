package com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 远程双录：房间内其他参与人的位置信息
 * role "2" and "3" are the two customer roles; userId is the TRTC user id of that participant.
 */
public class AddressEntity extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String role;
        private String location;

        public String getUserId() {
            return userId;
        }

        public String getRole() {
            return role;
        }

        public String getLocation() {
            return location;
        }
    }
}
