/*
 * Contract for a view whose animation speed is set by one scale factor.
 */
package com.sylarix.er.a.kunlun.utils.progressdialog;

public interface Indeterminate {

    void setAnimationSpeed(float scale);
}
