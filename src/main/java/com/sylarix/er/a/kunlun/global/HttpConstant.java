package com.sylarix.er.a.kunlun.global;

public class HttpConstant {

    /**
     * The trailing slash separates the host from an appended path. Without it, "example" and "api"
     * would run together into one segment.
     */
    public static final String SERVER_URL = "https://record-service.example/";//生产
    /**
     * Together with H5_URL, already a complete address, so appending it to SERVER_URL would repeat
     * the host.
     */
    public static final String OUTFRAME_URL = "https://record-service.example/files/js/replay.html";//生产
    public static final String H5_URL = "https://record-service.example/files/js/image.html";//生产
    /**
     * Same host as SERVER_URL, but under the wss scheme, for websocket connections rather than
     * HTTP requests.
     */
    public static final String WEB_SOCKET_URL = "wss://record-service.example/websocket/";//生产

    /**
     * Unlike most paths, this one starts with "sys/" rather than "api/interface/".
     */
    public static final String LOGIN = "sys/auth/login/app";//登录

    //版本更新，录制页面
    public static final String GET_VERSION_INFO = "api/interface/index/getVersionInfo";                     //获取升级包信息

    //视频注册，设置
    public static final String DO_REGISTER_REGISTER = "api/interface/index/register";                          //代理人注册
    /**
     * The same getVerification path as GET_MESSAGE_CODE_FORGET and GET_MESSAGE_CODE_UNBIND, so any
     * difference between the three must come from what each request sends.
     */
    public static final String GET_MESSAGE_CODE_REGISTER = "api/interface/index/getVerification";              //获取验证码
    /**
     * GET_COM_REGISTER, GET_CHANNEL_REGISTER and GET_ID_TYPE_INFO all point at getDict, so the
     * request itself must say which dictionary is wanted.
     */
    public static final String GET_COM_REGISTER = "api/interface/index/getDict";                               //获取渠道
    public static final String GET_CHANNEL_REGISTER = "api/interface/index/getDict";                            //获取渠道let
    public static final String GET_AGENT_INFO_REGISTER = "api/interface/index/getAgentMessage";                         //获取代理人信息
    public static final String GET_ID_TYPE_INFO = "api/interface/index/getDict";                               //获取证件类型信息
    public static final String GET_MESSAGE_CODE_FORGET = "api/interface/index/getVerification";                //获取验证码代理人信息
    public static final String SAVE_NEW_PASSWORD_FORGET = "api/interface/index/userForgetPassword";                    //重置新密码
    public static final String GET_MESSAGE_CODE_UNBIND = "api/interface/index/getVerification";               //获取验证码(解绑代理人)
    public static final String UNBIND_UNBIND = "api/interface/userUnboundPhone";                              //解绑代理人
    /**
     * Same path as LOCAL_INFO_UPLOAD further down; only the request content separates the two
     * uses.
     */
    public static final String DELETE_POLICY = "api/interface/appDeleteRecord/deleteRecordByRecordNo";        //删除保单
    public static final String GET_ORG_LIST_REGISTER = "api/interface/index/getOrgList";                      //代理人所属机构
    public static final String GET_ALL_USER_INFO = "api/interface/getUserAllInfo";
    public static final String CHANGE_PASSWORD = "api/interface/userUpdatePassword";
    public static final String FEEDBACK_FEEDBACK = "api/interface/appCustomerFeedback/saveFeedBackInfo";
    public static final String UPLOAD_HEAD_IMG_EDIT_PERSON = "api/interface/headImg";                         //上传头像
    public static final String UPLOAD_USER_DATA_EDIT_PERSON = "api/interface/userUpdateInfo";                 //修改个人信息

    public static final String MESSAGE_LIST = "api/interface/appMessage/getMessageInfo";                      //代理人消息列表
    /**
     * Same path as RECORD_DETAILS, so both names reach one endpoint.
     */
    public static final String MESSAGE_ITEM_RECORD_STATE = "api/interface/appGetRecordDetails/getRecordDetails"; //代理人消息详细记录状态查询

    //视频录制
    public static final String PREPARE_REMOTE_RECORD = "api/interface/index/readyForLongRange";
    public static final String GET_REMOTE_VIDEO_URL = "api/interface/appGetRemotelyUrlController/getRemotelyUrl"; //远程视频url
    public static final String RISK_LIST_ADD_RISK = "api/interface/appRiskType/getRiskTypeLikeRiskCodeOrRiskName";   //增项险种列表

    //待办录制，待补录
    public static final String RECORD_DETAILS = "api/interface/appGetRecordDetails/getRecordDetails";         //录制详情
    public static final String SIGN_STATE = "api/interface/getSignStatus";
    public static final String RECORD_FINISH = "api/interface/appFinishRecord/finishRecording";              //远程录制完成

    //其它处理，工作效率
    public static final String SERVER_TIME = "api/interface/index/time";                          //获取当前时间
    public static final String ONLINE_UPLOAD = "api/interface/index/afterUpload";                          //在线上传后结果
    /**
     * Starts with "record/" rather than "api/interface/", so it resolves outside the interface
     * path tree on the same host.
     */
    public static final String ONLINE_RERECORD = "record/appVideoRestart";                          //重新录制
    public static final String UPLOAD_ERROR_VIDEO_INFO =  "api/interface/index/collapseLogInsert";//错误视频信息上传

    public static final String LOCAL_INFO_UPLOAD = "api/interface/appDeleteRecord/deleteRecordByRecordNo";    //本地录制暂存删除信息上传

    //新录制
    public static final String WAITING_UPLOAD_LIST = "api/interface/appRecordStatus/getWaitUploadRecordInfo";  //待上传列表
    /**
     * These three list paths share the appRecordStatus prefix and split records by state: waiting
     * for upload, uploaded, and repair.
     */
    public static final String UPLOADED_LIST = "api/interface/appRecordStatus/getUploadedRecordInfo";  //已上传列表
    public static final String ADDITIONAL_RECORD_LIST = "api/interface/appRecordStatus/getRepairRecordInfo";  //追加录制列表
    /**
     * The manual save goes to appNBManualPolicy. The non-manual save below goes to a separate
     * appSaveAttach endpoint.
     */
    public static final String SAVE_MANUAL_NEW_ORDER_NEW_CONTRACT = "api/interface/appNBManualPolicy/saveManualPolicy";
    public static final String SAVE_NOT_MANUAL_NEW_ORDER_NEW_CONTRACT = "api/interface/appSaveAttach/saveAttach";

    public static final String AUTH_FACE_LOCAL_RECORD = "api/interface/aiPersion";                          //人脸识别
    public static final String AUTH_Card_LOCAL_RECORD = "api/interface/generalBasic";                       //证件识别


    public static final String GET_SIGN_PIC = "api/interface/index/getSignPhoto";                         // 获取签字


    //新契约
    public static final String SEARCH_NEW_ORDER_NEW_CONTRACT = "api/interface/appGetContController/appGetContInfo";     //新契约单证查询
    public static final String GET_TALK_LIST_NEW_CONTRACT = "api/interface/appQueryTalk/queryTalkContent"; //话术列表
    public static final String GET_SPEED_NEW_CONTRACT = "api/interface/getLangSpeed/getSpeed";
    public static final String GET_CONT_CONFIRM = "api/interface/contState/contConfirm";

    //保全
    public static final String SEARCH_REFORM_TYPES_REFORM = "api/interface/appPOS/getPOSProject";                     //变更项目
    /**
     * Both this path and the add-risk query end in getPolicyInfo, but under different parents,
     * appPOSCM and appPOSNS, so they are separate endpoints.
     */
    public static final String SEARCH_POLICY_INFO_REFORM_PERSON = "api/interface/appPOSCM/getPolicyInfo";             //保单查询(变更投保人)
    public static final String SEARCH_POLICY_INFO_ADD_RISK_REFORM = "api/interface/appPOSNS/getPolicyInfo";           //保单查询(增加险种)
    public static final String SAVE_POLICY_INFO_ADD_RISK_REFORM = "api/interface/appPOSNS/saveNewRiskInfo";           //保存增加险种信息
    public static final String SAVE_REFORM_PERSON = "api/interface/appPOSCP/saveChangeAppntInfo";                     //变更投保人

    public static final String GetGPs = "api/interface/index/getGPSInfo";                     //获取GPS信息
    public static final String GET_SIGN_REFORM_PERSON = "api/interface/qcloud/getSign";                      //腾讯加密

    public static final String GET_ATTACHINFO_IMAGELIST = "api/interface/attachInfo/findList";
    //投放列表
    public static final String GET_UPLOADATTACHINFO_IMAGELIST = "api/interface/attachInfo/uploadAttachInfo";

    //获取代理人机构
    public static final String GET_SYSAGENT_AGENTCOM = "api/interface/sysAgent/getAgentCom";
    //获取核身签名
    public static final String GET_CHECK_SIGN = "api/interface/index/getCheckSign";
    public static final String POLICY_INFO_UPLOAD = "api/interface/appPolicyInfoUpload/policyInfoUpload";//保单信息上传
    /**
     * POST_READ_FILE posts to fileOver, while QUERY_FILE_OVER reads getFileStatus; the two paths
     * are distinct.
     */
    public static final String POST_READ_FILE = "api/interface/fileOver";
    public static final String QUERY_FILE_OVER = "api/interface/getFileStatus";
}
