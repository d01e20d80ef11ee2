/*
 * Refreshes the launcher item in the background and keeps it in a disk cache. An AsyncTask asks
 * CommonModel for the item, downloads its image into the "launcher_images" directory under a file
 * named by the md5 of the URL, then replaces the item's image URL with the local file path before
 * caching it. loadCache reads that cached item back. The cache is cleared when the item is null,
 * has no image URL, or loading fails with error type 3.
 */
package cn.com.ralvazo.easymakeapp.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.easymakeapp.MyApp;
import cn.com.ralvazo.easymakeapp.utils.DownloadUtils;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.tools.ENCoder;
import cn.com.ralvazo.widget.cache.ENDiskCache;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.io.File;

public class LauncherImageKits {

    /**
     * Every read and write goes through the entry named "app_launcher_item", so loadCache returns
     * whatever the last refresh stored.
     */
    static ENDiskCache<UILauncherItem> cache() {
        return ENDiskCache.getCache("app_launcher_item", UILauncherItem.class);
    }

    public static UILauncherItem loadCache() {
        ENDiskCache<UILauncherItem> cache = cache();
        return cache.loadCache();
    }

    /**
     * 加载给定URL的内容然后，将此保存下来
     */
    static class LoadCacheTask extends AsyncTask<Callback<UILauncherItem>, Void, Void> {

        /**
         * Runs once the item has loaded: clears the cache when there is no usable image, otherwise
         * downloads the image and caches the item only after the download is done.
         */
        static void handlerLauncherItem(final UILauncherItem item, final Callback<UILauncherItem> callback) {
            //1.1 获取可用的URL
            if (item == null) {
                cache().cache(null);
            } else {
                final String imageUrl = item.getImageUrl();
                if (TextUtils.isEmpty(imageUrl)) {
                    cache().cache(null);
                } else {
                    //1.1 存在，则重新保存
                    DownloadUtils.downloadFile(imageUrl, FileUtils.getDir(MyApp.instance, "launcher_images").getAbsolutePath(), ENCoder.md5(imageUrl), new DownloadUtils.OnDownloadListener() {
                        @Override
                        public void onDownloadDone(File file) {
                            // After this the cached item points to the local file, so later
                            // loadCache callers get a disk path in place of the remote URL.
                            item.setImageUrl(file.getAbsolutePath());
                            cache().cache(item);
                            if (callback != null) {
                                callback.onComplete(item, null);
                            }
                        }

                        @Override
                        public void onDownloadError() {
                            // A failed download only logs: the old cached item stays and the
                            // callback is never called.
                            LogUtils.d("DownloadUtils", "onDownloadError=>" + imageUrl);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                }
            }
        }


        @SafeVarargs
        @Override
        protected final Void doInBackground(final Callback<UILauncherItem>... callbacks) {
            //1. 加载图片，保存到本地磁盘上
            CommonModel.get().loadLauncherItem(new Callback<UILauncherItem>() {
                @Override
                public void onComplete(UILauncherItem item, IError error) {
                    if (error == null) {//加载成功 下载图片 重新缓存
                        // Only the second callback is passed on: loadLauncherImages(a, b) notifies
                        // b, and a is not called from this code.
                        handlerLauncherItem(item, callbacks==null || callbacks.length < 2?null:callbacks[1]);
                    } else {//加载失败
                        // Other error types keep the previously cached item.
                        if (error.errorType() == 3) {
                            cache().cache(null);
                        }
                    }
                }
            });

            return null;
        }

    }

    public static void loadLauncherImages(final Callback<UILauncherItem> callback, Callback<UILauncherItem> secondCallback) {
        // Both callbacks go in as the varargs array, in that order, so secondCallback is
        // callbacks[1].
        new LoadCacheTask().execute(callback, secondCallback);
    }
}
