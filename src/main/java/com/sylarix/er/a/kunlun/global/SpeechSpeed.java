/*
 * Source-only annotation whose four string constants name speech speed levels. Each value equals
 * its own constant name; for example, LOW_SPEED is "LOW_SPEED".
 */
package com.sylarix.er.a.kunlun.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SpeechSpeed {
    //低
    String LOW_SPEED   = "LOW_SPEED";
    //中
    String MEDIUM_SPEED   = "MEDIUM_SPEED";
    //高
    String HIGH_SPEED   = "HIGH_SPEED";
    //无
    String NO_SPEED   = "NO_SPEED";
}
