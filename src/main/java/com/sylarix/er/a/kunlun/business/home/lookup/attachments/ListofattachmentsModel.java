/*
 * Builds the request for each attachment-screen call and passes it to the inherited netRequest,
 * along with the caller's DealResponseInterface, which receives the result. Three methods put
 * parameters into a HashMap and turn it into a body with CommonUtils.convertMapToRequestBody. The
 * upload method instead sends an UploadAttachInfoBean object. Apart from mApiService and mContext
 * from BaseModel, the class keeps no state.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoBean;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ListofattachmentsModel extends BaseModel {

    public <T> void getIdTypeData(final DealResponseInterface<T> dealInterface) {
        HashMap<String, Object> params = new HashMap<>();
        // The type parameter is fixed here, so callers of this method cannot choose which type
        // list is requested.
        params.put("type", "imgType");
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(params);
        netRequest(mApiService.getIdTypeData(requestBody), dealInterface);

    }
    public <T> void getAttachInfoData(String busiNo, String contNo, String type, final DealResponseInterface<T> dealInterface) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("busiNo", busiNo);
        params.put("contNo", contNo);
        params.put("type", type);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(params);
        netRequest(mApiService.getAttachInfoImageList(requestBody), dealInterface);


    }

    public <T> void getUploadAttachInfoImageListData(UploadAttachInfoBean bean, final DealResponseInterface<T> dealInterface) {
        // Only data, type, contNo and busiNo are copied into a new bean, so any other field the
        // caller set on bean is not sent; a null bean throws before any request starts.
        UploadAttachInfoBean params = new UploadAttachInfoBean();
        params.setData(bean.getData());
        params.setType(bean.getType());
        params.setContNo(bean.getContNo());
        params.setBusiNo(bean.getBusiNo());
        netRequest(mApiService.getUploadAttachInfoImageList(params), dealInterface);


    }

    /**
     * 签署回传文件
     *
     * @param fileName
     * @param busiNo
     * @param dealInterface
     * @param <T>
     */
    public <T> void getSignNewContract(String fileName, String busiNo, final DealResponseInterface<T> dealInterface) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("uploadType", "1");
        params.put("recordNo", "");
        params.put("busiNo", busiNo);
        params.put("osType", "1");//当前终端类型
        params.put("osVersion", CommonUtils.getSystemVersion());//当前终端系统版本号
        // When mContext is null the appVersion key is left out of the request entirely rather than
        // sent empty.
        if (mContext != null) {
            params.put("appVersion", CommonUtils.getAppVersionName(mContext.get()));//app版本号
        }
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(params);
        netRequest(mApiService.getSignReformPerson(requestBody), dealInterface);


    }


}
