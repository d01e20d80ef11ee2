/*
 * Static front for image loading. Calls go to the app-set imageLoader, chaining load, placeholder,
 * error and into. When no loader is set, the default or given resource is shown directly instead.
 */
package cn.com.ralvazo.widget.tools.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片加载入口，实际的加载交给 imageLoader。
 * onlyWifi 标出只在 wifi 下才需要加载的图片；库里没有只用 wifi 加载图片的设置，所以这类图片在任何网络下都加载。
 */
public class ImageLoad {

    /**
     * Raw type, so requests are used only through ILoadRequest. Set it before loading; while null,
     * every load falls back to a local resource.
     */
    public static IImageLoader imageLoader;

    public static void loadImage(Context context, String url, ImageView imageView, int defRes, boolean onlyWifi) {
        if (imageLoader == null) {
            // Without a loader the default image is shown at once and the URL is not fetched.
            imageView.setImageResource(defRes);
            return;
        }
        // defRes serves both as the placeholder while loading and as the image on failure.
        imageLoader.load(context, url).placeholder(defRes).error(defRes).into(imageView);
    }

    public static void loadImage(Context context, File file, ImageView imageView, int defRes, boolean onlyWifi) {
        if (imageLoader == null) {
            imageView.setImageResource(defRes);
            return;
        }
        imageLoader.load(context, file).placeholder(defRes).error(defRes).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        if (imageLoader == null) {
            imageView.setImageResource(resId);
            return;
        }
        imageLoader.load(context, resId).into(imageView);
    }

    /**
     * 按图片的宽高比调整 ImageView 的边界后加载。
     */
    public static void loadImageAutoResize(Context context, String url, ImageView imageView, int defRes, boolean onlyWifi) {
        // Lets the view resize to the drawable's aspect ratio; this only takes effect when one
        // dimension is wrap_content.
        imageView.setAdjustViewBounds(true);
        loadImage(context, url, imageView, defRes, onlyWifi);
    }

    /**
     * 清除磁盘缓存，要在子线程调用。
     */
    public static void cleanCache(Context context) {
        if (imageLoader != null) {
            imageLoader.cleanCache(context);
        }
    }

    /**
     * 图片压成 JPEG 后的 base64 文本。
     */
    public static String convertBitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, and JPEG drops any alpha channel; NO_WRAP
        // yields a single line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
