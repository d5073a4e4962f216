/*
 * Callbacks that CommonResopnseUtil runs on the main thread; dealException may receive null for
 * failures that are not transport errors.
 */
package com.sylarix.er.a.kunlun.base;

import java.io.FileNotFoundException;

/**
 * Description:回调接口
 */

public interface DealResponseInterface<T> {

    void dealSuccess(T response) throws FileNotFoundException;

    void dealException(Throwable e);

}
