/*
 * Plug-in point for an image library. The load overloads take a resource id, Uri, File or URL
 * string and return a request of the implementer's own type R, which ImageLoad then configures and
 * starts.
 */
package cn.com.ralvazo.widget.tools.img;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载器，由应用用具体的图片库实现后设给 ImageLoad.imageLoader。
 */
public interface IImageLoader<R extends ILoadRequest> {

    void cancel(ImageView targetView);

    void cleanCache(Context context);

    R load(Context context, int resId);

    R load(Context context, Uri uri);

    R load(Context context, File file);

    R load(Context context, String url);
}
