/*
 * Holds the organisation list reply as a list of name and code pairs. OrgListBean is also the
 * element type of ApposEnttity, so a change here changes both replies.
 */
package com.sylarix.er.a.kunlun.business.login.register.entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

import java.util.List;

/**
 * 机构列表接口返回（getOrgList）
 */
public class OrgListDataRegister extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ProguardEntity {

        private List<OrgListBean> orgList;

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        /**
         * Shared item type: renaming a field changes parsing for both the full list and the name
         * search.
         */
        public static class OrgListBean extends ProguardEntity {

            private String orgName; //机构名称
            private String orgCode; //机构代码

            public String getOrgName() {
                return orgName;
            }

            public String getOrgCode() {
                return orgCode;
            }
        }
    }
}
