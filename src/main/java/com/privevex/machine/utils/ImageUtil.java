/*
 * Loads images with Glide. loadImage binds a URL into an ImageView with a placeholder, an error
 * image and full caching, while loadDrawable fetches a Drawable into a custom target that sets it
 * on the view itself.
 */
package com.privevex.machine.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageUtil {
    //加载图片缓存不允许 skipMemoryCache(true)
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderResId, int errorResId) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, and
        // memory caching stays on.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(placeholderResId)
                .error(errorResId)
                .into(imageView);
    }

    /**
     * Glide获取Drawable对象并设置到view上
     */
    public static void loadDrawable(String imageUrl,final ImageView view) {
        try {
            // The SimpleTarget has no placeholder or error image, so it shows only a successfully
            // loaded image; any Throwable raised while the request is being built is caught and
            // ignored.
            Glide.with(view.getContext())
                    .load(imageUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // 当资源加载完成时，这里的resource参数就是加载后的Drawable对象
                            view.setImageDrawable(resource);
                        }
                    });
        } catch (Throwable e) {
        }
    }
}
