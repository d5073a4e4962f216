/*
 * Source-only annotation whose int constants name the recording modes as powers of two (1, 2, 4
 * and 8), so each occupies its own bit.
 */
package com.sylarix.er.a.kunlun.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecordMode {
    //本地录制模式
    int RECORD_MODE_LOCAL   = 1;
    //远程录制模式
    int RECORD_MODE_ONLINE   = 2;
    //新增新契约录制模式
    int RECORD_MODE_CONTRACT   = 4;
    //新增保全录制模式
    int RECORD_MODE_PRESERVATION   = 8;
}
