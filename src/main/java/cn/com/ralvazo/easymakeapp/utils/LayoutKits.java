/*
 * Computes pixel sizes for banners, news images and videos from the screen width, keeping the
 * display size in static fields. checkWH fills those fields once when they are empty.
 * checkWindowChange rereads the display metrics and, on any change, stores them through
 * setupWindow, which also drops the cached image and video sizes. The banner size is computed
 * fresh on each call, while the other two are cached until the next change.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;
import android.util.Size;

import cn.com.ralvazo.easymakeapp.R;

/**
 * 布局工具
 */

public class LayoutKits {

    public final static int ACTIVITY_IMAGE_WIDTH = 674;
    public final static int ACTIVITY_IMAGE_HEIGHT = 210;
    public final static int BANNER_WIDTH = 720;
    public final static int BANNER_HEIGHT = 318;
    /**
     * Zero means the size has not been read yet, and checkWH uses that to trigger the first read.
     */
    public static int windowWidth=0;
    public static int windowHeight=0;

    static Size sizeNewsListImages;
    static Size sizeNewsListVideo;

    static void checkWH(Context activity) {
        // Only fills missing values. A later rotation or resize is picked up only when a caller
        // invokes checkWindowChange.
        if (windowWidth==0||windowHeight==0) {
            checkWindowChange(activity);
        }
    }

    public static boolean checkWindowChange(Context activity) {
        int new_windowWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int new_windowHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Returns true when either dimension differs, including the first call, when both fields
        // are still 0.
        if (!(windowWidth == new_windowWidth && new_windowHeight == windowHeight)) {
            setupWindow(new_windowWidth, new_windowHeight);
            return true;
        }
        return false;
    }

    public static Size getBannerSize( Context activity) {
        checkWH(activity);
            // Keeps the 720:318 ratio using integer division. A screen 1080 pixels wide gives 1080
            // * 318 / 720 = 477.
            int bh = windowWidth * BANNER_HEIGHT / BANNER_WIDTH;
            Size sizeBanner = new Size(windowWidth, bh);
        return sizeBanner;
    }

    public final static int IMAGE_ITEM_WIDTH = 222;
    public final static int IMAGE_ITEM_HEIGHT = 137;
    public static Size getNewsListImagesSize(Context activity) {
        checkWH(activity);
        if(sizeNewsListImages==null)
        {
            int imagemargin = activity.getResources().getDimensionPixelSize(R.dimen.space_news_list_images);
            int itemPadding=activity.getResources().getDimensionPixelSize(R.dimen.padding_news_list_item);
            // Subtracts the margin and the item padding on both sides, then splits the rest into
            // three equal columns. With 300-pixel columns, the height is 300 * 137 / 222 = 185
            // after truncation.
            int widgetWidth = (windowWidth - imagemargin * 2-itemPadding*2);
            int itemWidth = widgetWidth / 3;
            int itemHeight= itemWidth * IMAGE_ITEM_HEIGHT / IMAGE_ITEM_WIDTH;
            sizeNewsListImages = new Size(itemWidth, itemHeight);
        }
        return sizeNewsListImages;
    }

    public final static   int VEDIO_ITEM_WIDTH = 750;
    public final static   int VEDIO_ITEM_HEIGHT = 424;
    public static Size getVideoSize(Context activity) {
        checkWH(activity);
        if(sizeNewsListVideo==null)
        {
            int videoWidth = windowWidth;
            // Uses the full screen width at a 750:424 ratio. A width of 1080 gives 1080 * 424 /
            // 750 = 610, truncated from 610.56.
            int videoHeight= videoWidth * VEDIO_ITEM_HEIGHT / VEDIO_ITEM_WIDTH;
            sizeNewsListVideo = new Size(videoWidth, videoHeight);
        }
        return sizeNewsListVideo;
    }
    public static final  int BIG_IMAGE_WIDTH = 702;
    public static final  int BIG_IMAGE_HEIGHT = 310;

    static void setupWindow(int new_windowWidth,int new_windowHeight){
        windowWidth=new_windowWidth;
        windowHeight=new_windowHeight;

        // Clearing the caches makes the next getNewsListImagesSize and getVideoSize recompute from the new width.
        sizeNewsListImages=null;
        sizeNewsListVideo=null;
    }
}
