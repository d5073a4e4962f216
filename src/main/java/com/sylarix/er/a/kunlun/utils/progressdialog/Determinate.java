/*
 * Contract for a view that shows progress as a value out of a maximum.
 */
package com.sylarix.er.a.kunlun.utils.progressdialog;

public interface Determinate {

    void setMax(int max);
    void setProgress(int progress);
}
