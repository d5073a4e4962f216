/*
 * Holds the full user profile reply as a tree: DataBean groups four separate objects for the
 * person, the company, the organisation and the channel. Every level is a holder with getters
 * only, so any object or field the reply omits comes back as null. Callers must check each level
 * before drilling in, as in getData().getOrgInfo().getOrgCode().
 */
package com.sylarix.er.a.kunlun.business.login.login_entity;

import com.sylarix.er.a.kunlun.base.ProguardEntity;

/**
 * 用户全部信息接口返回：个人信息、所属公司、所属机构和渠道
 */
public class UserAllInfo extends ProguardEntity {

    private int code;
    private String message;
    private boolean success;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The four parts are independent, so one can be null while the others are filled.
     */
    public static class DataBean {
        private UserInfoBean userInfo;
        private ComInfoBean comInfo;
        private OrgInfoBean orgInfo;
        private ChanInfoBean chanInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public ComInfoBean getComInfo() {
            return comInfo;
        }

        public OrgInfoBean getOrgInfo() {
            return orgInfo;
        }

        public ChanInfoBean getChanInfo() {
            return chanInfo;
        }

        /**
         * All ten fields are strings, including sex and the licence start date, so any parsing or
         * formatting is left to the caller.
         */
        public static class UserInfoBean {
            /**
             * 用户id，作为操作人
             */
            private String userId;
            /**
             * 工号
             */
            private String agentCode;
            /**
             * 姓名
             */
            private String agentName;
            /**
             * 性别，0 男 1 女
             */
            private String agentSex;
            /**
             * 证件号
             */
            private String agentIdNo;
            /**
             * 头像地址
             */
            private String agentHeadImg;
            /**
             * 执业证编码
             */
            private String isecNo;
            /**
             * 执业证有效起期
             */
            private String isecDate;
            /**
             * 资格证编码
             */
            private String cciaNo;
            /**
             * 代理机构名称
             */
            private String agentComName;

            public String getUserId() {
                return userId;
            }

            public String getAgentCode() {
                return agentCode;
            }

            public String getAgentName() {
                return agentName;
            }

            /**
             * Returns the code as text, "0" or "1", not a display label.
             */
            public String getAgentSex() {
                return agentSex;
            }

            public String getAgentIdNo() {
                return agentIdNo;
            }

            public String getAgentHeadImg() {
                return agentHeadImg;
            }

            public String getIsecNo() {
                return isecNo;
            }

            public String getIsecDate() {
                return isecDate;
            }

            public String getCciaNo() {
                return cciaNo;
            }

            public String getAgentComName() {
                return agentComName;
            }
        }

        /**
         * Single-field wrapper whose only content is the company name.
         */
        public static class ComInfoBean {
            private String comName;

            public String getComName() {
                return comName;
            }
        }

        /**
         * Pairs the organisation code with its name; both are plain strings and either may be
         * null.
         */
        public static class OrgInfoBean {
            private String orgCode;
            private String orgName;

            public String getOrgCode() {
                return orgCode;
            }

            public String getOrgName() {
                return orgName;
            }
        }

        /**
         * Exposes only the channel code; no channel name is parsed into this object.
         */
        public static class ChanInfoBean {
            private String channelCode;

            public String getChannelCode() {
                return channelCode;
            }
        }
    }
}
