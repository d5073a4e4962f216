/*
 * Builds the change-password request. Both passwords are hashed with CommonUtils.md5Encrypt and
 * put in a map under oldPassword and newPassword. The map is turned into a request body and sent
 * through netRequest with the caller's callback.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.changepassword;

import com.sylarix.er.a.kunlun.base.BaseModel;
import com.sylarix.er.a.kunlun.base.DealResponseInterface;
import com.sylarix.er.a.kunlun.utils.CommonUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ChangePasswordModel extends BaseModel {
    public ChangePasswordModel() {
        super();
    }

    /**
     * 密码修改
     */
    public <T> void changePassword(String oldPassword, String newPassword, DealResponseInterface<T> dri) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Hashing happens here, so callers pass the passwords as typed.
        oldPassword = CommonUtils.md5Encrypt(oldPassword);
        newPassword = CommonUtils.md5Encrypt(newPassword);
        hashMap.put("oldPassword", oldPassword);
        hashMap.put("newPassword", newPassword);
        RequestBody requestBody = CommonUtils.convertMapToRequestBody(hashMap);
        netRequest(mApiService.changePassword(requestBody), dri);
    }
}
