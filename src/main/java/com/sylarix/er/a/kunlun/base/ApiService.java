/*
 * Declares the app's HTTP endpoints as Retrofit methods, each returning an RxJava Observable that
 * sends its POST only once subscribed. BaseModel.netRequest subscribes and passes each parsed
 * entity to CommonResopnseUtil, which acts on its code field. Paths are relative and resolve
 * against the base URL of the Retrofit instance that ApiRetrofit supplies. Most methods send a
 * caller-built RequestBody unchanged, while the two bean parameters are serialized by that
 * instance's converter. Several paths, such as index/getDict, index/getVerification and
 * appGetRecordDetails/getRecordDetails, are declared more than once with different entity types,
 * so one endpoint's reply is read into whichever class the chosen method names.
 */
package com.sylarix.er.a.kunlun.base;

import com.sylarix.er.a.kunlun.business.home.detail.Entity.RecordDetailsEntity;
import com.sylarix.er.a.kunlun.business.home.detail.Entity.RemoteVideoUrlEntity;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.additionalrecord.entity.AdditionalRecordListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.AttachInfoImageListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoBean;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.uploaded.entity.UploadedListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.waitingupload.entity.WaitingUploadListEntity;
import com.sylarix.er.a.kunlun.business.home.message.entity.MessageItemRecordStateEntity;
import com.sylarix.er.a.kunlun.business.home.message.entity.MessageListEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.changepassword.entity.ChangePasswordEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.editperson.entity.UploadHeadImgRetEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.feedback.feedbackentity.FeedBackEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.trial.entity.TrialEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.entity.UnbindEntity;
import com.sylarix.er.a.kunlun.business.home.myInfo.unbind.entity.UnbindVerifyEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractNetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractSaveRetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskRetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.SpeedEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.CheckFileEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.RecordFinishEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignPicEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignStateEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.TimeEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.UploadErrorVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.WarmTipsEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.AddressEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.CheckSignEntity;
import com.sylarix.er.a.kunlun.business.home.record.remoterecord.entity.PrepareRemoteRecordEntity;
import com.sylarix.er.a.kunlun.business.home.reform.entity.ReformTypesRetEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformaddrisk.entity.ReformQueryAddRiskEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;
import com.sylarix.er.a.kunlun.business.login.forget.entity.MessageCodeForgetData;
import com.sylarix.er.a.kunlun.business.login.forget.entity.SavePasswordForgetData;
import com.sylarix.er.a.kunlun.business.login.login_entity.AppVersionInfoEntity;
import com.sylarix.er.a.kunlun.business.login.login_entity.LoginData;
import com.sylarix.er.a.kunlun.business.login.login_entity.UserAllInfo;
import com.sylarix.er.a.kunlun.business.login.register.entity.AgentInfoEntity;
import com.sylarix.er.a.kunlun.business.login.register.entity.ApposEnttity;
import com.sylarix.er.a.kunlun.business.login.register.entity.ChannelDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.CompanyDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.MessageCodeDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.OrgListDataRegister;
import com.sylarix.er.a.kunlun.business.login.register.entity.RegisterSuccessData;
import com.sylarix.er.a.kunlun.business.login.register.entity.SysAgentEntity;
import com.sylarix.er.a.kunlun.business.login.register.entity.UserDataRegister;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Description: Retrofit API 集合
 */
public interface ApiService {

    /**
     * One of only two paths here outside api/interface, the other being record/appVideoRestart;
     * the body is sent as raw bytes, so the caller sets its media type when it builds the
     * RequestBody.
     */
    @POST("sys/auth/login/app")
    Observable<LoginData> login(@Body RequestBody body);

    /**
     * Returns the shared CommonEntity type, like several write calls here, so the only success
     * signal is the code field that CommonResopnseUtil reads.
     */
    @POST("api/interface/appPOSNS/saveNewRiskInfo")
    Observable<CommonEntity> saveAddRisk(@Body RequestBody body);

    /**
     * Parsed as MessageListEntity; any paging or filter values must be carried in the caller-built
     * body, since this is the only parameter.
     */
    @POST("api/interface/appMessage/getMessageInfo")
    Observable<MessageListEntity> getMessageListInfo(@Body RequestBody body);

    /**
     * Takes no parameter, so Retrofit posts an empty request body; getAppposList posts to the same
     * path with a body and parses the reply as ApposEnttity.
     */
    @POST("api/interface/index/getOrgList")
    Observable<OrgListDataRegister> getOrgListData();

    /**
     * First of five methods on index/getDict, with getWarmTips, getChannelRegister, getCompanyName
     * and getIdTypetrialListData; only the Java return type differs, so whatever tells the results
     * apart must be in the body.
     */
    @POST("api/interface/index/getDict")
    Observable<IdTypeEntity> getIdTypeData(@Body RequestBody body);

    /**
     * Same getDict path as getIdTypeData, deserialized as WarmTipsEntity.
     */
    @POST("api/interface/index/getDict")
    Observable<WarmTipsEntity> getWarmTips(@Body RequestBody body);

    /**
     * Shares the appRecordStatus controller with getUploadedListInfo and
     * getAdditionalRecordListInfo, each with its own path and entity type.
     */
    @POST("api/interface/appRecordStatus/getWaitUploadRecordInfo")
    Observable<WaitingUploadListEntity> getWaitingUploadListInfo(@Body RequestBody body);

    @POST("api/interface/appRecordStatus/getUploadedRecordInfo")
    Observable<UploadedListEntity> getUploadedListInfo(@Body RequestBody body);

    /**
     * Takes no parameter, like getOrgListData and getReformTypes, so the caller supplies nothing
     * user-specific to this request.
     */
    @POST("api/interface/getUserAllInfo")
    Observable<UserAllInfo> getAllUserInfo();

    /**
     * Parsed as AppVersionInfoEntity; the caller decides what goes in the body.
     */
    @POST("api/interface/index/getVersionInfo")
    Observable<AppVersionInfoEntity> getVersionInfo(@Body RequestBody body);

    /*解绑手机号验证码*/
    @POST("api/interface/index/getVerification")
    Observable<UnbindVerifyEntity> getVerifyCodeUnbind(@Body RequestBody body);

    /**
     * Parsed as SpeedEntity; its path sits under getLangSpeed rather than the index or app
     * controllers.
     */
    @POST("api/interface/getLangSpeed/getSpeed")
    Observable<SpeedEntity> getSpeed(@Body RequestBody body);

    /*意见反馈*/
    @POST("api/interface/appCustomerFeedback/saveFeedBackInfo")
    Observable<FeedBackEntity> sendFeedback(@Body RequestBody body);

    /*忘记密码验证码*/
    @POST("api/interface/index/getVerification")
    Observable<MessageCodeForgetData> getMessageCodeForget(@Body RequestBody body);

    /**
     * Posts to userForgetPassword, while the code request for the same screen goes to the shared
     * getVerification path.
     */
    @POST("api/interface/index/userForgetPassword")
    Observable<SavePasswordForgetData> saveNewPasswordForget(@Body RequestBody body);

    /**
     * Third method on index/getVerification, after getVerifyCodeUnbind and getMessageCodeForget;
     * all three send a caller-built body and differ only in the entity parsed from the reply.
     */
    @POST("api/interface/index/getVerification")
    Observable<MessageCodeDataRegister> getMessageCodeRegister(@Body RequestBody body);

    /**
     * Parsed as ChangePasswordEntity; like the other user* paths it sits directly under
     * api/interface rather than under index.
     */
    @POST("api/interface/userUpdatePassword")
    Observable<ChangePasswordEntity> changePassword(@Body RequestBody body);

    /**
     * Parsed as UnbindEntity from the userUnboundPhone path.
     */
    @POST("api/interface/userUnboundPhone")
    Observable<UnbindEntity> unbind(@Body RequestBody body);

    /**
     * Typed as Object, so no entity class shapes the reply; when routed through netRequest it is
     * still re-serialized to JSON and its code and message are read.
     */
    @POST("api/interface/userUpdateInfo")
    Observable<Object> uploadUserData(@Body RequestBody body);

    /**
     * Posts to the appPOSNS controller like saveAddRisk, but returns ReformQueryAddRiskEntity
     * instead of CommonEntity.
     */
    @POST("api/interface/appPOSNS/getPolicyInfo")
    Observable<ReformQueryAddRiskEntity> getPolicyInfoAddRiskReform(@Body RequestBody body);

    /**
     * Parsed as SysAgentEntity; the path sits under sysAgent rather than index.
     */
    @POST("api/interface/sysAgent/getAgentCom")
    Observable<SysAgentEntity> getSysagentList(@Body RequestBody body);

    /**
     * Third getDict method, parsed as ChannelDataRegister.
     */
    @POST("api/interface/index/getDict")
    Observable<ChannelDataRegister> getChannelRegister(@Body RequestBody body);

    /**
     * Parsed as RiskRetEntity; any search text has to travel in the body.
     */
    @POST("api/interface/appRiskType/getRiskTypeLikeRiskCodeOrRiskName")
    Observable<RiskRetEntity> getRiskList(@Body RequestBody body);

    /**
     * Same path as getOrgListData, but this one sends a body and parses the reply as ApposEnttity.
     */
    @POST("api/interface/index/getOrgList")
    Observable<ApposEnttity> getAppposList(@Body RequestBody body);

    /**
     * Parsed as AgentInfoEntity from index/getAgentMessage.
     */
    @POST("api/interface/index/getAgentMessage")
    Observable<AgentInfoEntity> getAgentInfo(@Body RequestBody body);

    /**
     * Parsed as NewContractNetEntity from the appGetContController path.
     */
    @POST("api/interface/appGetContController/appGetContInfo")
    Observable<NewContractNetEntity> getNewOrderInfo(@Body RequestBody body);

    /**
     * Parsed as NewContractTalkListEntity from appQueryTalk.
     */
    @POST("api/interface/appQueryTalk/queryTalkContent")
    Observable<NewContractTalkListEntity> getTalkListNewContract(@Body RequestBody body);

    /**
     * Shares NewContractSaveRetEntity with saveNewContractNotManual, though the two post to
     * different controllers, appNBManualPolicy and appSaveAttach.
     */
    @POST("api/interface/appNBManualPolicy/saveManualPolicy")
    Observable<NewContractSaveRetEntity> saveNewContractManual(@Body RequestBody body);

    @POST("api/interface/appSaveAttach/saveAttach")
    Observable<NewContractSaveRetEntity> saveNewContractNotManual(@Body RequestBody body);

    /**
     * Parsed as AddressEntity; any location values have to be put in the body by the caller.
     */
    @POST("api/interface/index/getGPSInfo")
    Observable<AddressEntity> getGps(@Body RequestBody body);

    /**
     * OCR 识别身份证
     *
     * @param body
     * @return
     */
    @POST("api/interface/generalBasic")
    Observable<CommonEntity> authCard(@Body RequestBody body);

    //自动抓拍
    @POST("api/interface/aiPersion")
    Observable<CommonEntity> authFace(@Body RequestBody body);

    //获取上传的附件信息
    @POST("api/interface/attachInfo/findList")
    Observable<AttachInfoImageListEntity> getAttachInfoImageList(@Body RequestBody body);

    /**
     * Unlike most methods, takes an UploadAttachInfoBean that the Retrofit converter serializes,
     * so the bean's fields define the request payload.
     */
    @POST("api/interface/attachInfo/uploadAttachInfo")
    Observable<UploadAttachInfoEntity> getUploadAttachInfoImageList(@Body UploadAttachInfoBean uploadAttachInfoBean);

    /**
     * Fourth getDict method, parsed as CompanyDataRegister.
     */
    @POST("api/interface/index/getDict")
    Observable<CompanyDataRegister> getCompanyName(@Body RequestBody body);

    /**
     * 获取服务器时间
     *
     * @param body
     * @return
     */
    @POST("api/interface/index/time")
    Observable<TimeEntity> getServerTime(@Body RequestBody body);

    /**
     * Takes no parameter, so Retrofit posts an empty request body.
     */
    @POST("api/interface/appPOS/getPOSProject")
    Observable<ReformTypesRetEntity> getReformTypes();

    /**
     * 获取电子签名图片
     *
     * @param body
     * @return
     */
    @POST("api/interface/index/getSignPhoto")
    Observable<SignPicEntity> getSignImage(@Body RequestBody body);

    /**
     * 获取录制详情
     *
     * @param body
     * @return
     */
    @POST("api/interface/appGetRecordDetails/getRecordDetails")
    Observable<RecordDetailsEntity> getRecordDetailsInfo(@Body RequestBody body);

    /**
     * Parsed as SignStateEntity; the path sits directly under api/interface.
     */
    @POST("api/interface/getSignStatus")
    Observable<SignStateEntity> getSignState(@Body RequestBody body);

    //检查电子签名分发人
    @POST("api/interface/index/getCheckSign")
    Observable<CheckSignEntity> getCheckSign(@Body RequestBody body);

    //保存投保人变更信息
    @POST("api/interface/appPOSCP/saveChangeAppntInfo")
    Observable<CommonEntity> saveReformPerson(@Body RequestBody body);

    //合同已确认
    @POST("api/interface/contState/contConfirm")
    Observable<CommonEntity> getContConfirm(@Body RequestBody body);

    //获取投保人变更签名
    @POST("api/interface/qcloud/getSign")
    Observable<ReformPersonSignEntity> getSignReformPerson(@Body RequestBody body);

    //修改头像
    @Multipart
    @POST("api/interface/headImg")
    Observable<UploadHeadImgRetEntity> uploadHeadImgEditPerson(@Part MultipartBody.Part file);

    //准备远程录制
    @POST("api/interface/index/readyForLongRange")
    Observable<PrepareRemoteRecordEntity> prepareRemoteRecord(@Body RequestBody body);

    /**
     * Posts to fileOver and gets CommonEntity; queryFileOver below uses a different path,
     * getFileStatus.
     */
    @POST("api/interface/fileOver")
    Observable<CommonEntity> postReadFile(@Body RequestBody body);

    //查询补录列表
    @POST("api/interface/appRecordStatus/getRepairRecordInfo")
    Observable<AdditionalRecordListEntity> getAdditionalRecordListInfo(@Body RequestBody body);

    //查询文件状态
    @POST("api/interface/getFileStatus")
    Observable<CheckFileEntity> queryFileOver(@Body RequestBody body);

    //录制完成通知
    @POST("api/interface/appFinishRecord/finishRecording")
    Observable<RecordFinishEntity> recordFinishNotice(@Body RequestBody body);

    //提交上传日志文件
    @POST("api/interface/index/collapseLogInsert")
    Observable<UploadErrorVideoEntity> uploadErrorVideoInfo(@Body RequestBody body);

    //日志文件上传完成通知
    @POST("api/interface/index/afterUpload")
    Observable<CommonEntity> onlineUpload(@Body RequestBody body);

    //重新录制
    @POST("record/appVideoRestart")
    Observable<CommonEntity> onlineRerecord(@Body RequestBody body);

    //保存
    @POST("api/interface/appPolicyInfoUpload/policyInfoUpload")
    Observable<CommonEntity> policyInfoUpload(@Body RequestBody body);

    /**
     * 用户注册
     */
    @POST("api/interface/index/register")
    Observable<RegisterSuccessData> register(@Body UserDataRegister userDataRegister);

    /**
     * Posts to the same deleteRecordByRecordNo path as deletePolicy with the same CommonEntity
     * result, so the two calls are identical at the HTTP level.
     */
    @POST("api/interface/appDeleteRecord/deleteRecordByRecordNo")
    Observable<CommonEntity> localInfoUpload(@Body RequestBody body);

    @POST("api/interface/appDeleteRecord/deleteRecordByRecordNo")
    Observable<CommonEntity> deletePolicy(@Body RequestBody body);

    /**
     * Fifth getDict method, parsed as TrialEntity.
     */
    @POST("api/interface/index/getDict")
    Observable<TrialEntity> getIdTypetrialListData(@Body RequestBody body);

    //远程录制视频
    @POST("api/interface/appGetRemotelyUrlController/getRemotelyUrl")
    Observable<RemoteVideoUrlEntity> getRemoteVideoUrl(@Body RequestBody body);

    /**
     * 查询消息录制状态
     *
     * @param body
     * @return
     */
    @POST("api/interface/appGetRecordDetails/getRecordDetails")
    Observable<MessageItemRecordStateEntity> getMessageItemRecordState(@Body RequestBody body);


}
