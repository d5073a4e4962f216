/*
 * Connects the local-record screen to its model. Each public method passes its arguments to the
 * NewLocalRecordModel method for the same request and supplies an anonymous DealResponseInterface,
 * whose type decides how the model's response is typed. On success the entity goes to the matching
 * NewLocalRecordView success method. On any exception the throwable is dropped and the fail
 * method, which takes no argument, is called. mModel and mView come from BasePresenter, and the
 * callbacks read mView when the response arrives, not when the request is made.
 */
package com.sylarix.er.a.kunlun.business.home.record.localrecord;

import com.sylarix.er.a.kunlun.base.BasePresenter;
import com.sylarix.er.a.kunlun.base.CommonEntity;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.RecordFinishEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignPicEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.SignStateEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.TimeEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.UploadErrorVideoEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.WarmTipsEntity;

public class NewLocalRecordPresenter extends BasePresenter<NewLocalRecordView, NewLocalRecordModel> {

    public NewLocalRecordPresenter() {
    }

    /**
     * 获取服务器时间
     */
    public void getServerTime() {
        // TimeEntity as the callback type decides how the model's generic getServerTime result is
        // typed.
        mModel.getServerTime(new DealResponseInterface<TimeEntity>() {
            @Override
            public void dealSuccess(TimeEntity entity) {
                mView.onServerTimeSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onServerTimeeFail();
            }
        });
    }

    /**
     * The eight recording details go through in the order the model expects. Because all of them
     * are Strings, the compiler would not catch two swapped arguments.
     */
    public void recordFinish(String busiNo,
                             String recordNo,
                             String recordType,
                             String subRecordType,
                             String recordStartDate,
                             String recordEndDate,
                             String videoSize,
                             String location) {
        mModel.recordFinishNotice(busiNo, recordNo, recordType, subRecordType,
                recordStartDate, recordEndDate, videoSize, location,
                new DealResponseInterface<RecordFinishEntity>() {
                    @Override
                    public void dealSuccess(RecordFinishEntity entity) {
                        mView.onRecordFinishSuccess(entity);
                    }

                    @Override
                    public void dealException(Throwable throwable) {
                        mView.onRecordFinisheFail();
                    }
                });
    }

    /**
     * 人脸识别
     *
     * @param name       姓名
     * @param idCard     身份证号
     * @param aiType     AI类型
     * @param attachType 单证类型
     * @param busiNum    业务号
     * @param image      图片
     */
    public void authFace(String name, String idCard, String aiType, String attachType, String busiNum, String image) {
        // The face capture listener calls this with aiType "0" after the cropped frame is saved
        // and encoded.
        mModel.authFace(name, idCard, aiType, attachType, busiNum, image, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity entity) {
                mView.onAuthFaceSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onAuthFaceFail();
            }
        });
    }

    /**
     * 证件识别
     *
     * @param name       姓名
     * @param idCard     身份证号
     * @param aiType     AI类型
     * @param attachType 单证类型
     * @param busiNum    业务号
     * @param image      图片
     */
    public void authIDCard(String name, String idCard, String aiType, String attachType, String busiNum, String image) {
        // Goes to the model's authCard endpoint, while the view callbacks keep the IDCard naming.
        mModel.authCard(name, idCard, aiType, attachType, busiNum, image, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity entity) {
                mView.onAuthIDCardSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onAuthIDCardFail();
            }
        });
    }

    /**
     * The sign state, read-file and sign image calls follow the same pattern, each with one string
     * argument.
     */
    public void getSignState(String signID) {
        mModel.getSignState(signID, new DealResponseInterface<SignStateEntity>() {
            @Override
            public void dealSuccess(SignStateEntity entity) {
                mView.ongetSignStateSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.ongetSignStateFail();
            }
        });
    }

    public void postReadFile(String fileId) {
        mModel.postReadFile(fileId, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity entity) {
                mView.onfileReadNotifySuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onfileReadNotifyFail();
            }
        });
    }

    public void getSignImage(String signPic) {
        mModel.getSignImage(signPic, new DealResponseInterface<SignPicEntity>() {
            @Override
            public void dealSuccess(SignPicEntity entity) {
                mView.ongetSignPicSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.ongetSignPicFail();
            }
        });
    }

    /**
     * No argument is needed, because the model fixes the request type.
     */
    public void getWarmTips() {
        mModel.getWarmTips(new DealResponseInterface<WarmTipsEntity>() {
            @Override
            public void dealSuccess(WarmTipsEntity entity) {
                mView.onGetWarmTipsSuccess(entity);
            }

            @Override
            public void dealException(Throwable throwable) {
                mView.onGetWarmTipsFail();
            }
        });
    }

    /**
     * Both callback bodies are empty, so neither the reply nor an error from this upload reaches
     * the view.
     */
    public void uploadErrorVideoInfo(UploadErrorVideoEntity entity) {
        mModel.uploadErrorVideoInfo(entity, new DealResponseInterface<CommonEntity>() {
            @Override
            public void dealSuccess(CommonEntity entity) {

            }

            @Override
            public void dealException(Throwable throwable) {

            }
        });
    }
}
