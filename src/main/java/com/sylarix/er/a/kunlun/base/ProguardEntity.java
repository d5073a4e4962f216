package com.sylarix.er.a.kunlun.base;

/**
 *  Description: 所有bean变量请以小写字母开始
 */
public class ProguardEntity {



}
