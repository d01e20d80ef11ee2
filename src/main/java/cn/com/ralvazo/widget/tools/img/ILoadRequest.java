/*
 * Options for one image load. Each setter returns a request so options can be chained before
 * into() starts the load; into(Object) takes targets other than an ImageView, with meaning defined
 * by the implementation.
 */
package cn.com.ralvazo.widget.tools.img;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 一次图片加载请求，链式设置后用 into 开始加载。
 */
public interface ILoadRequest {

    ILoadRequest cache(boolean saveCache);

    ILoadRequest doneAnimate();

    ILoadRequest error(int errorId);

    ILoadRequest error(Drawable errorDrawable);

    ILoadRequest placeholder(int placeholderId);

    ILoadRequest placeholder(Drawable placeholderDrawable);

    void into(ImageView targetView);

    void into(Object target);
}
