package cn.com.ralvazo.easymakeapp.ui.common;

/**
 * A loader a screen must release when it goes, so its pending request is cancelled.
 */
public interface BaseLoader {

    void release();
}
