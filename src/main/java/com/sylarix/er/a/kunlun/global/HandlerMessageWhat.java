/*
 * Defines int codes for Handler message what fields and activity request codes, loosely grouped by
 * range: the 1000s for request results and recording events, the 2000s for errors and ID card and
 * OCR results, the 6000s for recognition actions, and the 7000s for deferred recording states.
 * Sender and receiver must use the same constant. Because some values repeat, a code's meaning
 * depends on which handler or callback receives it.
 */
package com.sylarix.er.a.kunlun.global;

public class HandlerMessageWhat {

    /**
     * Shares 1000 with RESULT_SUCCESS below and with PolicyState.POLICY_STATE_SUCCESSFUL. Java
     * rejects duplicate case labels, so any two of these cannot sit in the same switch.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 1000;
    public static final int RESULT_SUCCESS = 1000;

    public static final int RESULT_SUCCESS_ORGLIST = 1001;

    public static final int RESULT_SUCCESS_REGIST = 1002;

    public static final int MUST_RENEW_APP = 1003;

    public static final int NO_NEED_RENEW_APP = 1004;

    public static final int RESULT_SUCCESS_DOWNLOAD = 1005;

    public static final int RESULT_SUCCESS_COMLIST = 1006;

    public static final int RESULT_SUCCESS_RISKTYPELIST = 1007;

    public static final int RESULT_SUCCESS_WORDLIST = 1008;

    public static final int RESULT_SUCCESS_SERVERTIME = 1009;

    public static final int RESULT_SUCCESS_GETPRTDATA = 1010;

    public static final int RESULT_SUCCESS_CHANNEL = 1011;
    //检测不通过重新录制
    public static final int RESULT_FAIL_RERECORDING = 1012;

    public static final int GETVERIFICATION_SUCCESS = 1500;

    /**
     * The role-specific photo codes follow SHOOT_PIC one by one: 1401 for Agent, 1402 for Appnt
     * and 1403 for Insured.
     */
    public static final int SHOOT_PIC = 1400;
    public static final int SHOOT_PIC_Agent = 1401;
    public static final int SHOOT_PIC_Appnt = 1402;
    public static final int SHOOT_PIC_Insured = 1403;

    public static final int ZIP_FAILD = 1600;

    public static final int START_SELECT = 1601;

    public static final int REFRESH_SPEED = 1700;

    //签字成功
    public static final int RESULT_SUCCESS_SIGN = 1300;
    //视频保存成功
    public static final int SAVE_VIDEO_SUCCESS = 1301;
    //视频保存失败
    public static final int SAVE_VIDEO_FAIL = 1302;
    //录制时间采集异常
    public static final int RECORD_TIME_EXCEPTION = 1303;

    /**
     * Success and failure differ by one, 1100 and 1101.
     */
    public static final int DIALOG_SAOMIAO_SUCCESS = 1100;
    public static final int DIALOG_SAOMIAO_FAIL = 1101;

    /**
     * Connection failure codes run from 1200 to 1203.
     */
    public static final int CONNECT_WIFI_FAIL = 1200;
    public static final int CONNECT_OUT_WIFI_FAIL = 1201;
    public static final int CONNECT_RECORD_FAIL = 1202;
    public static final int CONNECT_OUT_WIFI_FAIL_FINISH = 1203;//连接离线版数字人主机失败

    /**
     * Its extension counterpart, DOSQL_EXTENSION_SUCCESS, uses 7004 instead.
     */
    public static final int DOSQL_SUCCESS = 1800;


    //对接识别
    //跟微同开始
    public static final int WTOCR = 3;
    //来自上堂的回调
    public static final int FROM_SHANGTANG = 4;

    //投保人身份证信息
    public static final int MESSAGE_APPNT_IDCARD_SUCCESS = 2400;
    //被保人身份证信息
    public static final int MESSAGE_INSURED_IDCARD_SUCCESS = 2500;
    //文件列表信息
    public static final int PAPER_LIST_SUCCESS = 2600;
    //图片识别成功
    public static final int OCR_RESULT_SUCCESS = 2700;
    //图片识别失败
    public static final int OCR_RESULT_FAIL = 2800;

    //视频分段结束且对接阿里识别
    public static final int ALI_OCR = 5;

    //合成初始化成功
    public static final int INIT_SYNTHERIZER = 2900;
    //json相关错误
    public static final int JSON_EXCEPTION = 3000;

    /**
     * Error codes start at 2000, with authentication at 2001. PING_STREAM at 2100 and ERROR_STREAM
     * at 2200 fall in the same range.
     */
    public static final int RESULT_ERROR = 2000;
    public static final int RESULT_ERROR_AUTHENTICATION = 2001;
    public static final int ERROR_STREAM = 2200;
    public static final int IO_ERROR = 2300;
    public static final int MESSAGE_NO_MORE = 2301;

    public static final int PING_STREAM = 2100;

    public static final int REGIST_INFO_SUCCESS = 3100;

    //录制页面中code值,结束合成任务
    public static final int ACTION_SPEAK_PAUSE = 3904;
    //录制页面中code值,结束录制
    public static final int ACTION_FINISH_RECORD = 3905;

    //初始化录音机失败，无法录音
    public static final int INIT_RECORD_FAILED = 3901;
    //查询保单信息成功
    public static final int POLICY_INFO_SUCCESS = 3902;
    /**
     * Distinct from the general JSON_EXCEPTION at 3000, so a policy query's parse failure can be
     * handled apart from other JSON errors.
     */
    public static final int POLICY_INFO_JSON_EXCEPTION = 3903;

    //保存新保单
    public static final int RESULT_MANUAL_SUCCESS = 5000;
    /**
     * Directly follows RESULT_MANUAL_SUCCESS at 5001.
     */
    public static final int RESULT_MESSAGE = 5001;
    //对接orc识别
    //开始识别
    public static final int RECOGNIZE_START = 6000;
    //识别成功
    public static final int RECOGNIZE_RETURN_SUCCESS = 6001;
    //识别失败
    public static final int RECOGNIZE_RETURN_FAILED = 6002;
    //无识别类型
    public static final int RECOGNIZE_ACTION_NONE = 6003;
    //语音录制
    public static final int RECOGNIZE_ACTION_SPEECH = 6004;
    //识别身份证
    public static final int RECOGNIZE_ACTION_IDCARD = 6005;
    //识别ocr
    public static final int RECOGNIZE_ACTION_OCR = 6006;
    //人脸比对
    public static final int RECOGNIZE_ACTION_FACE = 6007;
    //校对
    public static final int RECOGNIZE_ACTION_CORRECT = 6008;

    // 接触件分享
    public static final int RECOGNIZE_ACTION_OUTREACHCARD = 6009;

    // 电子签名
    public static final int RECOGNIZE_ACTION_ESIGN = 6010;
    // 二维码识别
    public static final int RECOGNIZE_ACTION_QRDECODE = 6011;

    /**
     * 1019 falls in the 1000 block after RESULT_FAIL_RERECORDING at 1012, so it does not clash
     * with the 6000 recognition codes.
     */
    public static final int RESULT_SUCCESS_WORDLIST_DETAIL = 1019;
    //压缩包文件更新完成
    public static final int RESULT_WAIT_UPLOAD_SUCCESS = 7002;
    //首次进入延期拍摄页面
    public static final int RESULT_EXTENSION_SUCCESS = 7003;
    //更新延期状态,界面提示
    public static final int DOSQL_EXTENSION_SUCCESS = 7004;
    //录制结果返回
    public static final int EXTENSION_RESULT_MESSAGE = 7001;
    //更新状态
    public static final int RECORD_STATE_UPDATE_MESSAGE = 7005;
    /**
     * Continues the 7000 block after RECORD_STATE_UPDATE_MESSAGE at 7005.
     */
    public static final int RECOGNIZE_RETURN_UNCHECK_SUCCESS = 7006;

    //错误处理
    public static final int ERROR_HANDLE =4000;
    public static final int RESULT_SUCCESS_UPDATE_CONTENT = 4100;
    /**
     * 3906 continues the 3900 recording-page block after ACTION_FINISH_RECORD at 3905, not the
     * 2000 error block.
     */
    public static final int POLICY_RESULT_ERROR = 3906;

}
