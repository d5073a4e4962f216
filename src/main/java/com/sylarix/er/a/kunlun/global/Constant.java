/*
 * Holds the app's shared static values: folder names, request media types, session fields that
 * other code reassigns at runtime (user info, operator, signing timestamp, token), paired label
 * and value arrays for choice lists, and Chinese tip texts. Every member is static, so all classes
 * read and write a single copy without creating an instance.
 */
package com.sylarix.er.a.kunlun.global;

import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;

public class Constant {

    /**
     * No initializer sets it, so it is null until some code assigns it, and readers must allow for
     * that.
     */
    public static UserAllInfo USER_ALL_INFO;

    public static final String APK_FOLDER_PATH = "apk";//更新软件包路径
    public static final String LOCAL_RECORD_FOLDER_PATH = "localRecordPath";
    public static final String AUTH_FACE_FOLDER_PATH = "authFace";
    public static final String CREDENTIALS_NEW_CONTRACT_PATH = "credentialNewContractPath";//新契约证件路径
    public static final String CREDENTIALS_NEW_CONTRACT_ZIP_PATH = "credentialNewContractZipPath";//新契约压缩证件路径
    public static final String CREDENTIALS_REFORM_PERSON_PATH = "credentialReformPersonPath";//变更投保人证件路径
    public static final String CREDENTIALS_REFORM_PERSON_ZIP_PATH = "credentialReformPersonZipPath";//变更投保人压缩证件路径
    public static final String HEAD_IMG_FOLDER_PATH = "headImg";//头像路径
    public static String REQUEST_MEDIA_TYPE_FORM_DATA = "multipart/form-data";
    public static String REQUEST_MEDIA_TYPE_JSON = "application/json";
    public static final String FOLDER_NAME = "aiRecorder";
    public static String Operator = "";//操作人

    public static String isFlag = "N";

    public static String timeStamp = "";                                 //签名时间戳
    public static String resource = "1";                                 //来源
    public static String token = "";

    /**
     * Read together with paymentPeriodTypeValue by index: "岁" at index 1 maps to "2", and the
     * cancel entry "取消" maps to "-1".
     */
    public static final String[] paymentPeriodType = new String[]{"年缴","岁","取消"};
    public static final String[] paymentPeriodTypeValue = new String[]{"1","2","-1"};

    /**
     * The order differs from the payment arrays: "年" at index 0 maps to "2" and "终身" at index 1
     * maps to "1", so a value cannot be inferred from its position.
     */
    public static final String[] guaranteePeriodType = new String[]{"年","终身","周岁","取消"};
    public static final String[] guaranteePeriodTypeValue = new String[]{"2","1","3","-1"};

    /**
     * Both start empty and are not final, so any index lookup throws
     * ArrayIndexOutOfBoundsException until they are reassigned.
     */
    public static String[] credentialTypeName = new String[]{};
    public static String[] credentialTypeValue = new String[]{};
    /**
     * Indexes line up with speakSpeedTypeValue: the default middle-speed entry at index 1 maps to
     * "5", and the last entry, cancel, maps to "-1".
     */
    public static final String[] speakSpeedTypeName = new String[]{"语音播报（高速）","语音播报（中速-默认）","语音播报（低速）","自己介绍","取消"};
    public static final String[] speakSpeedTypeValue = new String[]{"9","5","2","0","-1"};
    public static final boolean[] isAudioValue = new boolean[]{true,true,true,false};
    public static String ztSpeed = "2.0";

    public static final String TIPS_CANNOT_EDIT = "不可编辑";
    public static final String TIPS_EMPTY_DATA = "数据为空";
    public static final String TIPS_SAVE_CANNOT_EDIT = "保存成功，页面不可编辑";
    public static final String TIPS_SAVE_CAN_EDIT = "页面可以编辑";
    public static final String TIPS_GET_TALK_LIST_FAIL = "话术获取失败";
    public static final String TIPS_GET_TALK_LIST_DETAILS_FAIL = "获取列表详情失败";
    public static final String TIPS_GET_TALK_LIST_EMPTY = "话术为空";
    public static final String TIPS_NO_FUNCTION = "功能暂未开通";
    public static final String TIPS_NO_INTERNET = "网络未连接";
    public static final String TIPS_TOKEN_EXPIRED = "登录已过期，请重新登录";

    /**
     * Four numbered lines joined by "\n" into one string, so a text view shows them on separate
     * lines.
     */
    public static final String WARM_TIPS_LOCAL_RECORD = "1.请保持电量充足\n" +
            "2.建议开启勿扰模式，连接WI-FI或4G。电话打入可能造成视频中断\n" +
            "3.请代理人和投保人严格按照语音提示规范操作，录制过程保证周围环境安静\n" +
            "4.录制中涉及到手动环节，请代理人保持专注。";
}
