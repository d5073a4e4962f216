/*
 * Source-only annotation whose two int constants give policy result codes: 1000 for success and
 * 1001 for failure.
 */
package com.sylarix.er.a.kunlun.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PolicyState {
    //成功
    int POLICY_STATE_SUCCESSFUL   = 1000;
    //失败
    int POLICY_STATE_FAILED   = 1001;
}
