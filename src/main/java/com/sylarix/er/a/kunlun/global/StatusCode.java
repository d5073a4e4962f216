/*
 * Enum with no constants, so values() returns an empty array and no instance can exist.
 */
package com.sylarix.er.a.kunlun.global;

public enum StatusCode {
    ;
}
