package com.sylarix.utils;

import android.util.Base64;

/**
 * Base64 编码（不换行）
 */
public class B64Utils {

    /**
     * "abc" 的字节编码为 "YWJj" 的字节。
     */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
