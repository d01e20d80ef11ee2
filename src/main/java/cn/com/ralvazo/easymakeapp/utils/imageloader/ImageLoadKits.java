/*
 * Installs GlideImageLoader as the shared loader of the ImageLoad base class and adds helpers that
 * choose a default drawable for ordinary images and for avatars. An avatar given as an http or
 * https URL goes through the inherited loadImage. A local file path goes straight through Glide
 * with caching turned off. When no path is given, R.drawable.avatar is shown.
 */
package cn.com.ralvazo.easymakeapp.utils.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.img.ImageLoad;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;

/**
 * 图片加载
 */
public class ImageLoadKits extends ImageLoad {

    static final String LOG_TAG = ImageLoadKits.class.getSimpleName();

    public static void init(Context context) {

        // Assigns the base class's static field, so a later call replaces the loader for all
        // callers.
        ImageLoad.imageLoader = new GlideImageLoader();

    }

    public static void loadImage(Context context, String url, ImageView imageView, boolean onlyWifi) {
        loadImage(context, url, imageView, R.drawable.def_big, onlyWifi);
    }

    public static void loadAvatar(Context context, String url, ImageView img) {
        if (!TextUtils.isEmpty(url)) {
            // The prefix test is case-sensitive, and any other string is treated as a file path.
            if (url.startsWith("http://") || url.startsWith("https://")){
                loadImage(context, url, img, R.drawable.def_big, false);
            }else {
                File avatarFile = new File(url);
                // A missing file loads nothing, and the ImageView keeps showing what it had.
                if (avatarFile.exists())
                    Glide.with(context).load(avatarFile).listener(new RequestListener<File, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                            if (e != null)
                                e.printStackTrace();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                            .dontAnimate()
                            .into(img);
            }
        }else{
            Glide.with(context)
                    .load(R.drawable.avatar)
                    .dontAnimate()
                    .into(img);
        }
    }

}
