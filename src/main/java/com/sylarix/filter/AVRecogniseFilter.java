/*
 * Base class for recognisers that receive frames through writeBuffer and report results to one
 * registered callback. Each subclass sets _filterType in its constructor, and the manager uses
 * that type to route frames and to pick the filter to start. startListening and stopListening set
 * _isListening and, when a media source has been set, forward to that source's startfilter and
 * stopfilter. fireCallback delivers a result only while a callback is registered, so after release
 * clears it, later results go nowhere.
 */
package com.sylarix.filter;

import com.sylarix.common.BufferInfo;
import com.sylarix.common.IAVMediaSource;
import com.sylarix.common.IAVRecogniseFilter;
import com.sylarix.common.ResultBean;
import com.sylarix.common.ResultCallBack;

/**
 * 音视频识别模块的基础 filter
 *
 */
public abstract class AVRecogniseFilter implements IAVRecogniseFilter {

    protected ResultCallBack _resultCallback;
    protected IAVMediaSource _avbufferSource;
    protected FilterType _filterType;
    /**
     * Volatile so that a value written on one thread is seen by another; the manager reads
     * isEnabled before handing each frame to a filter.
     */
    protected volatile boolean _isEnabled = true;
    protected volatile boolean _isListening = false;
    protected long _autoStopTime = 0; // 识别器自动关闭的时间
    protected AVRecogniseManager _manager;
    protected String _name;

    public AVRecogniseFilter(AVRecogniseManager avRecogniseManager) {
        _manager = avRecogniseManager;
        // getClass returns the runtime type, so this holds the concrete subclass's full name, not
        // this base class's.
        _name = this.getClass().getName();
    }

    @Override
    public FilterType filterType() {
        return _filterType;
    }

    @Override
    public void onResultCallback(ResultCallBack callback) {
        _resultCallback = callback;
    }

    /**
     * 设置数据来源
     *
     * @param avbufferSource
     */
    @Override
    public void setMediaSource(IAVMediaSource avbufferSource) {
        this._avbufferSource = avbufferSource;
    }


    /**
     * 触发回调通知
     *
     * @param resultBean 识别结果
     */
    protected void fireCallback(ResultBean resultBean) {
        if (_resultCallback != null) {
            _resultCallback.onCallback(resultBean);
        }
    }

    ///////////////////////  override methods  ///////////////////////////

    @Override
    public boolean isEnabled() {
        return _isEnabled;
    }

    @Override
    public void startListening() {
        _isListening = true;
        if (_avbufferSource != null) {
            // Passes this filter's type so the source knows which filter is starting.
            _avbufferSource.startfilter(_filterType);
        }
    }

    @Override
    public abstract void writeBuffer(BufferInfo bufferInfo);

    /**
     * 不是释放资源
     */
    @Override
    public void stopListening() {
        _isListening = false;
        if (_avbufferSource != null) {
            // Unlike startfilter, this call takes no filter type.
            _avbufferSource.stopfilter();
        }

    }

    @Override
    public void release() {
        // Release neither stops the media source nor clears it; it only drops the listening flag
        // and the callback.
        _isListening = false;
        _resultCallback = null;
    }
}
