/*
 * Configures and uses the Universal Image Loader singleton. initImageLoader must run once with a
 * context before displayImage, which loads a URL into an ImageView with memory and disk caching.
 */
package com.privevex.machine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderUtil {
    public static void displayImage(ImageView imageView, String url) {
        // A new options object is built on every call.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory
        // but drops alpha.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        DisplayImageOptions defaultDisplayImageOptions = builder.build();
        //使用displayImage()方法加载并显示图片
        ImageLoader.getInstance().displayImage(url, imageView, defaultDisplayImageOptions);
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // LIFO loads the most recently requested images first, so rows just scrolled into view
        // load before rows already scrolled past.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);//设置图片下载和显示的工作队列排序
        //设置缓存
        LruMemoryCache imageCache = new LruMemoryCache(1024 * 1024 * 2);
        builder.memoryCache(imageCache);
        builder.memoryCacheSize(1024 * 1024 * 2);
        ImageLoaderConfiguration configuration = builder.build();
        ImageLoader.getInstance().init(configuration);
    }
}
