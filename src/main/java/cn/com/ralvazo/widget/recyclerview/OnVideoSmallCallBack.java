package cn.com.ralvazo.widget.recyclerview;

/**
 * Receives player-mode switches and top scroll offsets reported by a RecyclerViewMultiHeader.
 */
public interface OnVideoSmallCallBack {



    /**
     * 改变状态成大播放器
     * @param header
     * @param isScroll true代表滑动中改变状态的 false代表点击maxBack进入大播放模式的
     */
    void changeMiniScaleState(RecyclerViewMultiHeader header, boolean isScroll);

    /**
     * 顶部的滑动
     * @param paddingTop
     */
    void onScrollChanged(int paddingTop);

    /**
     * 点击进入小播放器模式
     * @param header
     */
    void onClickSmall(RecyclerViewMultiHeader header);
}
