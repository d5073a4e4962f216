/*
 * Builds nine cells in the constructor and never adds or removes children afterwards. Allocating
 * and recycling only change a cell's userId, its streamType and its position in mLayoutEntityList.
 * Every change ends in makeGirdLayout, which chooses a parameter list by the allocated count,
 * gives the first count cells their params and hides the free ones. The parameter lists need the
 * view's size, so they are built in onSizeChanged, or lazily once the view is measured. A cell is
 * keyed by userId and stream type together, so one user can hold a main cell and a sub cell at
 * once.
 */
package com.sylarix.er.a.kunlun.business.home.record.remoterecord.trtc.widget.videolayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylarix.er.a.kunlun.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * Module:   TRTCVideoLayoutManager
 * <p>
 * 视频通话画面管理：持有固定数量的画面格子，按用户与流类型分配、回收，并按在房间中的格子数排版成宫格。
 * <p>
 * Allocated cells keep their allocation order, so the first one (normally the local user) stays in
 * the same place when others join. Up to two cells are stacked in the left half, three are one
 * large cell above two small ones in the left half, four are a 2x2 grid and more are a 3x3 grid
 * (see Utils). Each cell shows the user id, a volume bar, the network quality and a cover when
 * the user's video is off.
 */
public class TRTCVideoLayoutManager extends RelativeLayout {
    /**
     * Caps allocation: the tenth request gets null. makeGirdLayout indexes the 3x3 list with up to
     * this many positions.
     */
    private static final int MAX_USER = 9;

    /**
     * List index equals grid position, so allocated cells must stay at the front in allocation
     * order, with free cells after them.
     */
    private final ArrayList<TRTCLayoutEntity> mLayoutEntityList = new ArrayList<>();
    /**
     * Null until the view has a size. makeGirdLayout tests only this list, which works because
     * initParamLists always sets all four together.
     */
    private ArrayList<RelativeLayout.LayoutParams> mGrid2ParamList;
    private ArrayList<RelativeLayout.LayoutParams> mGrid3ParamList;
    private ArrayList<RelativeLayout.LayoutParams> mGrid4ParamList;
    private ArrayList<RelativeLayout.LayoutParams> mGrid9ParamList;
    /**
     * Only affects the label of cells allocated after it is set; existing labels are not
     * rewritten.
     */
    private String mSelfUserId;

    /**
     * One cell: its views and the stream it shows. An empty userId marks a free cell.
     */
    private static class TRTCLayoutEntity {
        View layout;
        TXCloudVideoView videoView;
        TextView userText;
        TextView noVideoText;
        TextView qualityText;
        ProgressBar volumeBar;
        /**
         * A recycled cell is reset to these same two values.
         */
        String userId = "";
        int streamType = -1;
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each cell is inflated with attachToRoot false, then added by hand and hidden, so the
        // view starts with nine GONE children.
        for (int i = 0; i < MAX_USER; i++) {
            TRTCLayoutEntity entity = new TRTCLayoutEntity();
            entity.layout = LayoutInflater.from(context).inflate(R.layout.trtc_video_layout_item, this, false);
            entity.videoView = entity.layout.findViewById(R.id.trtc_item_video_view);
            entity.userText = entity.layout.findViewById(R.id.trtc_item_user_text);
            entity.noVideoText = entity.layout.findViewById(R.id.trtc_item_no_video_text);
            entity.qualityText = entity.layout.findViewById(R.id.trtc_item_quality_text);
            entity.volumeBar = entity.layout.findViewById(R.id.trtc_item_volume_bar);
            entity.layout.setVisibility(View.GONE);
            addView(entity.layout);
            mLayoutEntityList.add(entity);
        }
    }

    /**
     * 设置自己的 userId，自己的画面标注为“我”
     */
    public void setMySelfUserId(String userId) {
        mSelfUserId = userId;
    }

    /**
     * 房间中的人数：分配了主路画面的格子数
     */
    public int getCuntNo() {
        // Only main-stream cells count. Example: A main, A sub and B main give 2.
        int count = 0;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (!TextUtils.isEmpty(entity.userId) && entity.streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                count++;
            }
        }
        return count;
    }

    /**
     * 为用户的某一路流分配一个空闲格子，并重新排版
     *
     * @return 分配到的画面；没有空闲格子时为 null
     */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        // A null id is rejected before any cell is touched.
        if (userId == null) {
            return null;
        }
        // Picks the first empty cell in list order; free cells always sit after the allocated
        // ones.
        TRTCLayoutEntity free = null;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (TextUtils.isEmpty(entity.userId)) {
                free = entity;
                break;
            }
        }
        if (free == null) {
            return null;
        }
        free.userId = userId;
        free.streamType = streamType;
        // Example: own id u1 with a sub stream gives the label u1（我） 辅路.
        String name = userId;
        if (userId.equals(mSelfUserId)) {
            name = userId + "（我）";
        }
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            name = name + " 辅路";
        }
        free.userText.setText(name);
        // Clears the cover, volume and quality left behind by the cell's previous user.
        free.noVideoText.setVisibility(View.GONE);
        free.volumeBar.setProgress(0);
        free.qualityText.setText("");
        // Allocated cells are kept at the front of the list, in allocation order.
        mLayoutEntityList.remove(free);
        // The cell is removed before counting, so the count covers only the other allocated cells.
        // With two cells in use, the new one lands at index 2.
        mLayoutEntityList.add(getAllocatedCount(), free);
        // false reuses the existing lists when they are present; they are built on the first call
        // that finds the view measured.
        makeGirdLayout(false);
        return free.videoView;
    }

    /**
     * 查找已分配给用户某一路流的画面，没有时为 null
     */
    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        TRTCLayoutEntity entity = findEntity(userId, streamType);
        return entity == null ? null : entity.videoView;
    }

    /**
     * 回收用户某一路流的格子，并重新排版
     */
    public void recyclerCloudViewView(String userId, int streamType) {
        TRTCLayoutEntity entity = findEntity(userId, streamType);
        if (entity == null) {
            return;
        }
        // An empty id makes the cell free again for allocCloudVideoView and for the visibility
        // pass.
        entity.userId = "";
        entity.streamType = -1;
        // Moving the freed cell to the end keeps the allocated cells together. Example: A, B and C
        // in use, recycle B, and C moves from position 2 to position 1.
        mLayoutEntityList.remove(entity);
        mLayoutEntityList.add(entity);
        // The count drops, which can switch the grid; for example, going from 3 to 2 moves to the
        // two-cell list.
        makeGirdLayout(false);
    }

    /**
     * 按已分配的格子数重新排版成宫格
     *
     * @param needUpdate 为 true 时先按当前控件尺寸重新计算各宫格的位置
     */
    public void makeGirdLayout(boolean needUpdate) {
        if (needUpdate || mGrid2ParamList == null) {
            if (getWidth() <= 0 || getHeight() <= 0) {
                // Not measured yet: cells are only shown or hidden; onSizeChanged places them.
                applyVisibility();
                return;
            }
            // Rebuilds all four lists from the current size; needUpdate true forces this even when
            // the lists already exist.
            initParamLists(getWidth(), getHeight());
        }
        int count = getAllocatedCount();
        ArrayList<RelativeLayout.LayoutParams> paramList;
        // A count of 0 also picks this list; the loop then does nothing and every cell is hidden.
        if (count <= 2) {
            paramList = mGrid2ParamList;
        } else if (count == 3) {
            paramList = mGrid3ParamList;
        } else if (count == 4) {
            paramList = mGrid4ParamList;
        } else {
            paramList = mGrid9ParamList;
        }
        // Only allocated cells get new params. Free cells keep their old ones but end up GONE.
        for (int i = 0; i < count; i++) {
            mLayoutEntityList.get(i).layout.setLayoutParams(paramList.get(i));
        }
        applyVisibility();
    }

    /**
     * 用户主路视频开关：关闭时显示遮罩
     */
    public void updateVideoStatus(String userId, boolean available) {
        // Only the main-stream cell shows the cover. Sub-stream cells and unknown users are left
        // alone.
        TRTCLayoutEntity entity = findEntity(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (entity != null) {
            entity.noVideoText.setVisibility(available ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 用户音量（0-100）
     */
    public void updateAudioVolume(String userId, int volume) {
        TRTCLayoutEntity entity = findEntity(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (entity != null) {
            // ProgressBar clamps the value to its own range, so out-of-range volumes do not throw.
            entity.volumeBar.setProgress(volume);
        }
    }

    /**
     * 用户网络质量：0 未知，1 极好，2 好，3 一般，4 差，5 很差，6 不可用
     */
    public void updateNetworkQuality(String userId, int quality) {
        TRTCLayoutEntity entity = findEntity(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        if (entity == null) {
            return;
        }
        String text;
        // 0 and any value outside 1 to 6 clear the text.
        switch (quality) {
            case 1:
                text = "网络极好";
                break;
            case 2:
                text = "网络好";
                break;
            case 3:
                text = "网络一般";
                break;
            case 4:
                text = "网络差";
                break;
            case 5:
                text = "网络很差";
                break;
            case 6:
                text = "网络不可用";
                break;
            default:
                text = "";
                break;
        }
        entity.qualityText.setText(text);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The lists are rebuilt for every size, so a later makeGirdLayout(false) uses the new
        // width and height.
        initParamLists(w, h);
        // Changing child layout params inside a layout pass is deferred to the next frame.
        post(() -> makeGirdLayout(false));
    }

    private void initParamLists(int w, int h) {
        mGrid2ParamList = Utils.initGrid2ParamNew(getContext(), w, h);
        mGrid3ParamList = Utils.initGrid3ParamNew(getContext(), w, h);
        mGrid4ParamList = Utils.initGrid4Param(getContext(), w, h);
        mGrid9ParamList = Utils.initGrid9Param(getContext(), w, h);
    }

    private void applyVisibility() {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            // Visibility depends only on whether userId is empty, not on stream type or video
            // state.
            entity.layout.setVisibility(TextUtils.isEmpty(entity.userId) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Counts main and sub cells alike, unlike getCuntNo.
     */
    private int getAllocatedCount() {
        int count = 0;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (!TextUtils.isEmpty(entity.userId)) {
                count++;
            }
        }
        return count;
    }

    private TRTCLayoutEntity findEntity(String userId, int streamType) {
        if (userId == null) {
            return null;
        }
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            // Both the id and the stream type must match, so a user's sub cell is never returned
            // for a main-stream query.
            if (userId.equals(entity.userId) && entity.streamType == streamType) {
                return entity;
            }
        }
        return null;
    }
}
