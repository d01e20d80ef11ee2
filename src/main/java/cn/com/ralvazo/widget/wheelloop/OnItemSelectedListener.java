/*
 * Interface a LoopView calls, passing itself and the index of the item it stopped on.
 */
package cn.com.ralvazo.widget.wheelloop;

/**
 * LoopView 停在某一项时回调。
 */
public interface OnItemSelectedListener {

    void onItemSelected(LoopView loopView, int index);
}
