/*
 * View interface for the about screen; it declares no callbacks.
 */
package com.sylarix.er.a.kunlun.business.home.myInfo.about;

public interface AboutView {
}
