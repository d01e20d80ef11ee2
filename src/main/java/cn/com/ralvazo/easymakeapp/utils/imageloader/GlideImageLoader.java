/*
 * Adapts Glide to the IImageLoader interface. Each load overload starts a Glide request for one
 * kind of source and wraps its DrawableRequestBuilder in a GlideRequest. The GlideRequest methods
 * change that builder in place and return the same object for chaining. Nothing is fetched until
 * one of the into methods hands the builder a target. Only the String overload attaches a
 * listener, which logs failures together with the URL.
 */
package cn.com.ralvazo.easymakeapp.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.img.IImageLoader;
import cn.com.ralvazo.widget.tools.img.ILoadRequest;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideImageLoader implements IImageLoader<GlideImageLoader.GlideRequest> {

    public static class GlideRequest implements ILoadRequest {

        /**
         * Every chained call changes this one builder rather than a copy.
         */
        DrawableRequestBuilder builder;

        public GlideRequest(DrawableRequestBuilder builder) {
            this.builder = builder;
        }

        @Override
        public ILoadRequest cache(boolean saveCache) {
            // With true, the memory cache is used and the transformed result is stored on disk.
            // With false, the memory cache is skipped and nothing is written to disk.
            builder.skipMemoryCache(!saveCache).diskCacheStrategy(saveCache ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE);
            return this;
        }

        @Override
        public ILoadRequest doneAnimate() {
            builder.dontAnimate();
            return this;
        }

        @Override
        public ILoadRequest error(int errorId) {
            // Zero is taken to mean no resource and leaves the builder's error setting unchanged.
            // The Drawable overload does the same for null.
            if (errorId != 0)
                builder.error(errorId);
            return this;
        }

        @Override
        public ILoadRequest error(Drawable errorDrawable) {
            if (errorDrawable != null)
                builder.error(errorDrawable);
            return this;
        }

        @Override
        public void into(ImageView targetView) {
            builder.into(targetView);
        }

        @Override
        public void into(Object targetView) {
            // Anything that is not a Glide Target is ignored, so no load starts for it.
            if (targetView instanceof Target)
                builder.into((Target) targetView);
        }

        @Override
        public ILoadRequest placeholder(int errorId) {
            // As in error, zero leaves the placeholder unset, and the Drawable overload skips
            // null.
            if (errorId != 0)
                builder.placeholder(errorId);
            return this;
        }

        @Override
        public ILoadRequest placeholder(Drawable errorDrawable) {
            if (errorDrawable != null)
                builder.placeholder(errorDrawable);
            return this;
        }
    }

    @Override
    public void cancel(ImageView targetView) {
        try {
            // Any exception from clearing is swallowed, so cancelling never throws to the caller.
            Glide.clear(targetView);
        } catch (Exception e) {
        }
    }

    @Override
    public void cleanCache(Context context) {
        // Glide.get returns the process-wide Glide instance, so this clears the disk cache shared
        // by every load.
        Glide.get(context.getApplicationContext()).clearDiskCache();
    }

    @Override
    public GlideRequest load(Context context, int resId) {
        return new GlideRequest(Glide.with(context).load(resId));
    }

    @Override
    public GlideRequest load(Context context, Uri uri) {
        return new GlideRequest(Glide.with(context).load(uri));
    }

    @Override
    public GlideRequest load(Context context, File file) {
        return new GlideRequest(Glide.with(context).load(file));
    }

    @Override
    public GlideRequest load(Context context, final String url) {
        return new GlideRequest(Glide.with(context).load(url).listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                // Both callbacks return false, which lets Glide go on with its normal handling,
                // such as showing the error drawable or setting the loaded image.
                LogUtils.e("GlideRequest", "onException=>" + url, e);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        }));
    }
}
