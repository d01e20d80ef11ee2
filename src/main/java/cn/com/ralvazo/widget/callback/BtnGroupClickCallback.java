/*
 * Single-method callback receiving the position of the newly chosen button.
 */
package cn.com.ralvazo.widget.callback;

/**
 * 按钮组中选中了另一个按钮后回调。
 */
public interface BtnGroupClickCallback {

    void afterClick(int position);
}
