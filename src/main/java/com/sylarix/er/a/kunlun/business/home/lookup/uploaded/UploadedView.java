/*
 * Callbacks through which the presenter delivers an uploaded-list response or a failure.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.uploaded;

import com.sylarix.er.a.kunlun.business.home.lookup.uploaded.entity.UploadedListEntity;

public interface UploadedView {
    void onUploadedSuccess(UploadedListEntity uploadedListEntity);

    void onUploadedFail();
}
