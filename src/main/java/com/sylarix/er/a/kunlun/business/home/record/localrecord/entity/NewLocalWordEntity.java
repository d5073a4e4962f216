/*
 * One talk point in a recording. The content that comes from the talk list is read-only here, with
 * getters only, while the counters, results and timestamps recorded during recording have setters.
 * The nested beans for policy titles, QR items, files and signature tasks split the same way:
 * their expected values are read-only, and their checkResult and checkActualTimes can be updated.
 * All counters and times are strings, so incrementing one means parsing it and storing it back.
 * The only int is qrCheckType.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 录制话术要点：话术列表接口返回的要点内容，加上录制过程中记录的质检结果和时间。
 * Serializable (passed as the "wordListData" extra) and stored as JSON in NewLocalVideoEntity
 * through NewLocalWordEntityConverter, so every nested bean is Serializable too.
 */
public class NewLocalWordEntity implements Serializable {
    /**
     * 录制流水号，由话术列表带入每个要点
     */
    private String recordNo;
    /**
     * 要点id
     */
    private String pointId;
    /**
     * 要点名称
     */
    private String pointName;
    /**
     * 排序，从 0 开始
     */
    private String sort;
    /**
     * 话术内容
     */
    private String talkContent;
    /**
     * 提问内容，接在话术后播报
     */
    private String question;
    /**
     * 质检类型："" 或 "0" 不检测，其余如 "3" 保单标题识别，"7" 二维码，"8" 文件阅读，"9" 签名二维码，"10" 签名
     */
    private String checkType;
    /**
     * 语音应答的期望回答
     */
    private String expectedAnswer;
    /**
     * 应答角色
     */
    private String answerRole;
    /**
     * 识别时的屏幕提示
     */
    private String screenTips;
    /**
     * 人脸/证件识别的姓名
     */
    private String idCardName;
    /**
     * 人脸/证件识别的证件号
     */
    private String idNO;
    /**
     * 识别对象角色，"1" 取画面右半边
     */
    private String idRole;
    /**
     * 期望同框人数
     */
    private String expectPersonCount;
    /**
     * 实际同框人数
     */
    private String actualPersonCount;
    /**
     * 同框检测最大次数
     */
    private String maxSameCheckTimes;
    /**
     * 同框检测已用次数
     */
    private String currentSameCheckTimes;
    /**
     * 要点质检最大次数
     */
    private String pointMaxCheckTimes;
    /**
     * 要点质检已用次数
     */
    private String currentPointAiCheckTimes;
    /**
     * 录制次数，"0" 为首次录制
     */
    private String pointQcTimes;
    /**
     * 是否播报 Y/N
     */
    private String broadcastFlag;
    /**
     * 是否 AI 质检 Y/N
     */
    private String aiCheckFlag;
    /**
     * 是否允许重录 Y/N
     */
    private String isReform;
    /**
     * 质检通过后是否自动下一步，"1" 为是
     */
    private String jumpOnSuccess;
    /**
     * 二维码校验方式：1 按单证类型，2 按险种
     */
    private int qrCheckType;
    /**
     * 保单标题识别项
     */
    private List<PolicyTitlesBean> policyTitles;
    /**
     * 二维码识别项
     */
    private List<QrInfosBean> qrInfos;
    /**
     * 需阅读的文件
     */
    private List<FileOnScreenData> fileOnScreenList;
    /**
     * 签名任务
     */
    private List<SignAirListBean> signAirList;
    /**
     * 要点开始时间，录像内秒数
     */
    private String pointStartTime;
    /**
     * 要点结束时间，录像内秒数
     */
    private String pointEndTime;
    /**
     * 要点质检时间
     */
    private String pointAiCheckTime;
    /**
     * 要点质检结果：Y 通过，N 未通过/未检测
     */
    private String pointAiCheckResult;
    /**
     * 要点质检结果描述
     */
    private String pointAiCheckResultDescription;

    public String getRecordNo() {
        return recordNo;
    }

    /**
     * The only talk-list field that can be changed after parsing; every other content field here
     * is read-only.
     */
    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    /**
     * Order as text: comparing as strings puts "10" before "2", so parse to a number before
     * sorting.
     */
    public String getSort() {
        return sort;
    }

    public String getTalkContent() {
        return talkContent;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Both "" and "0" mean no check, so test for both; the value is null if it was never set.
     */
    public String getCheckType() {
        return checkType;
    }

    public String getExpectedAnswer() {
        return expectedAnswer;
    }

    public String getAnswerRole() {
        return answerRole;
    }

    public String getScreenTips() {
        return screenTips;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdNO() {
        return idNO;
    }

    public String getIdRole() {
        return idRole;
    }

    public String getExpectPersonCount() {
        return expectPersonCount;
    }

    public String getActualPersonCount() {
        return actualPersonCount;
    }

    /**
     * Stored as text, so comparing it with expectPersonCount means parsing both values first.
     */
    public void setActualPersonCount(String actualPersonCount) {
        this.actualPersonCount = actualPersonCount;
    }

    /**
     * The limit is text; a null or empty limit cannot be parsed, so guard against it before
     * comparing.
     */
    public String getMaxSameCheckTimes() {
        return maxSameCheckTimes;
    }

    public String getCurrentSameCheckTimes() {
        return currentSameCheckTimes;
    }

    /**
     * To count an attempt, parse the value, add one and store it back, so "2" becomes "3"; compare
     * with maxSameCheckTimes as numbers, since "10" sorts before "9" as a string.
     */
    public void setCurrentSameCheckTimes(String currentSameCheckTimes) {
        this.currentSameCheckTimes = currentSameCheckTimes;
    }

    public String getPointMaxCheckTimes() {
        return pointMaxCheckTimes;
    }

    public String getCurrentPointAiCheckTimes() {
        return currentPointAiCheckTimes;
    }

    /**
     * Follows the same text counter rule as the same-frame count and is checked against
     * pointMaxCheckTimes.
     */
    public void setCurrentPointAiCheckTimes(String currentPointAiCheckTimes) {
        this.currentPointAiCheckTimes = currentPointAiCheckTimes;
    }

    /**
     * Text, so test for the first recording with "0".equals(...), which also handles null.
     */
    public String getPointQcTimes() {
        return pointQcTimes;
    }

    public String getBroadcastFlag() {
        return broadcastFlag;
    }

    /**
     * Y/N as text; any other value, null included, is neither yes nor no, so compare with "Y"
     * explicitly.
     */
    public String getAiCheckFlag() {
        return aiCheckFlag;
    }

    public String getIsReform() {
        return isReform;
    }

    /**
     * Only "1" means move on; null, empty or any other value means stay on the point.
     */
    public String getJumpOnSuccess() {
        return jumpOnSuccess;
    }

    /**
     * An int, so it reads 0 when never set, which matches neither documented method 1 nor 2.
     */
    public int getQrCheckType() {
        return qrCheckType;
    }

    public List<PolicyTitlesBean> getPolicyTitles() {
        return policyTitles;
    }

    public List<QrInfosBean> getQrInfos() {
        return qrInfos;
    }

    /**
     * Null if never set, so check before iterating; the same holds for the title, QR and signature
     * lists.
     */
    public List<FileOnScreenData> getFileOnScreenList() {
        return fileOnScreenList;
    }

    public List<SignAirListBean> getSignAirList() {
        return signAirList;
    }

    public String getPointStartTime() {
        return pointStartTime;
    }

    /**
     * Seconds into the recording, as text; the end time is set separately, so a point can have a
     * start time without an end time.
     */
    public void setPointStartTime(String pointStartTime) {
        this.pointStartTime = pointStartTime;
    }

    public String getPointEndTime() {
        return pointEndTime;
    }

    public void setPointEndTime(String pointEndTime) {
        this.pointEndTime = pointEndTime;
    }

    public String getPointAiCheckTime() {
        return pointAiCheckTime;
    }

    /**
     * Accepts any text; no format is imposed on the check time.
     */
    public void setPointAiCheckTime(String pointAiCheckTime) {
        this.pointAiCheckTime = pointAiCheckTime;
    }

    public String getPointAiCheckResult() {
        return pointAiCheckResult;
    }

    /**
     * N stands for both failed and not checked, so this value alone cannot tell the two apart.
     */
    public void setPointAiCheckResult(String pointAiCheckResult) {
        this.pointAiCheckResult = pointAiCheckResult;
    }

    public String getPointAiCheckResultDescription() {
        return pointAiCheckResultDescription;
    }

    public void setPointAiCheckResultDescription(String pointAiCheckResultDescription) {
        // Only stores the value; keeping the description in step with pointAiCheckResult is up to
        // the caller.
        this.pointAiCheckResultDescription = pointAiCheckResultDescription;
    }

    /**
     * 保单标题识别项
     */
    public static class PolicyTitlesBean implements Serializable {
        /**
         * 期望识别到的标题
         */
        private String expectedTitle;
        /**
         * 识别结果 Y/N
         */
        private String checkResult;
        /**
         * 已识别次数
         */
        private String checkActualTimes;

        /**
         * Returns the expected title as received, with no trimming or case change.
         */
        public String getExpectedTitle() {
            return expectedTitle;
        }

        public String getCheckResult() {
            return checkResult;
        }

        /**
         * Records the result for this title only; each title in the list holds its own result.
         */
        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        public String getCheckActualTimes() {
            return checkActualTimes;
        }

        /**
         * A text counter, raised by parsing and storing back, so "0" becomes "1".
         */
        public void setCheckActualTimes(String checkActualTimes) {
            this.checkActualTimes = checkActualTimes;
        }
    }

    /**
     * 二维码识别项
     */
    public static class QrInfosBean implements Serializable {
        /**
         * 单证类型："1" 投保提示书，"4" 免责条款，"5" 电子投保单
         */
        private String qrCodeType;
        /**
         * 险种名称
         */
        private String riskName;
        /**
         * 险种代码
         */
        private String riskCode;
        /**
         * 业务号
         */
        private String busiNum;
        /**
         * 工号
         */
        private String agentCode;
        /**
         * 识别结果 Y/N
         */
        private String checkResult;
        /**
         * 已识别次数
         */
        private String checkActualTimes;

        public String getQrCodeType() {
            return qrCodeType;
        }

        public String getRiskName() {
            return riskName;
        }

        public String getRiskCode() {
            return riskCode;
        }

        public String getBusiNum() {
            return busiNum;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public String getCheckResult() {
            return checkResult;
        }

        /**
         * Each QR item holds its own result and count, separate from the point's overall result.
         */
        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        public String getCheckActualTimes() {
            return checkActualTimes;
        }

        /**
         * A text counter that follows the same rule as the title counter.
         */
        public void setCheckActualTimes(String checkActualTimes) {
            this.checkActualTimes = checkActualTimes;
        }
    }

    /**
     * 需阅读的文件
     */
    public static class FileOnScreenData implements Serializable {
        /**
         * 文件id
         */
        private String fileId;
        /**
         * 文件地址
         */
        private String fileUrl;
        /**
         * 阅读结果 Y 已读
         */
        private String checkResult;
        /**
         * 已检测次数
         */
        private String checkActualTimes;

        public String getFileId() {
            return fileId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getCheckResult() {
            return checkResult;
        }

        /**
         * Only Y means read; any other value, null included, counts as not yet read.
         */
        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        public String getCheckActualTimes() {
            return checkActualTimes;
        }

        public void setCheckActualTimes(String checkActualTimes) {
            this.checkActualTimes = checkActualTimes;
        }
    }

    /**
     * 签名任务
     */
    public static class SignAirListBean implements Serializable {
        /**
         * 签名任务id
         */
        private String signId;
        /**
         * 签名地址，生成二维码
         */
        private String signUrl;
        /**
         * 签名角色
         */
        private String signRole;

        public String getSignId() {
            return signId;
        }

        public String getSignUrl() {
            return signUrl;
        }

        public String getSignRole() {
            return signRole;
        }
    }
}
