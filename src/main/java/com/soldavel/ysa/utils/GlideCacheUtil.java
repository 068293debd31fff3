/*
 * Reports and clears Glide's image caches. clearImageAllCache clears the disk cache first, on a
 * worker thread when called from the main thread, then the memory cache, directly on the main
 * thread or otherwise posted through UIUtils.getHandler. getCacheSize walks Glide's default disk
 * cache folder under the app cache dir and formats its total byte count.
 */
package com.soldavel.ysa.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide图片缓存：计算大小、清除（磁盘 + 内存）
 */
public class GlideCacheUtil {
    /**
     * Lazily created shared instance; it holds no state of its own.
     */
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除图片磁盘缓存（Glide要求在子线程中执行，这里等待其完成）
     */
    private void clearImageDiskCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        // Glide's clearDiskCache must not run on the main thread, so a worker thread does it, and
        // join makes the caller wait until it finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            });
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            glide.clearDiskCache();
        }
    }

    /**
     * 清除图片内存缓存（必须在主线程）
     */
    private void clearImageMemoryCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        // Glide's clearMemory must run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        } else {
            // From other threads the clear is posted, so it happens later and clearImageAllCache
            // can return before memory is cleared.
            UIUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    glide.clearMemory();
                }
            });
        }
    }

    /**
     * 清除图片所有缓存
     */
    public void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }

    /**
     * 获取Glide磁盘缓存大小，如 1.2MB
     */
    public String getCacheSize(Context context) {
        // Only Glide's default disk cache folder is measured; a cache placed elsewhere is not
        // counted.
        File cacheDir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return getFormatSize(getFolderSize(cacheDir));
    }

    //文件夹大小（字节）
    private long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a missing folder or a plain file, which counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Sub-folders are summed recursively.
                    size += getFolderSize(f);
                } else {
                    size += f.length();
                }
            }
        }
        return size;
    }

    //格式化大小
    private static String getFormatSize(double size) {
        // Example: 1,258,291 bytes is about 1228.8 KB, then 1.2 MB, so "1.2MB" is returned; 500
        // bytes stays below 1 KB and returns "500B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // The value is rounded half up to one decimal, e.g. 1,280 bytes is 1.25 KB and shows
            // as "1.3KB".
            return new BigDecimal(kiloByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Anything of 1 GB or more is shown in GB with one decimal; there is no larger unit.
        return new BigDecimal(gigaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
