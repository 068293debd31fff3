/*
 * Makes a smaller JPEG copy of a local image in the app cache directory and returns it. If the
 * input cannot be decoded or the copy cannot be written, it returns a File for the original path
 * instead. It first downscales by a power-of-two sample size chosen from the image bounds. Then it
 * lowers the JPEG quality in steps of 10 until the output fits the size limit or reaches a floor.
 */
package com.soldavel.ysa.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：上传头像/LOGO前先压缩成JPEG，存放在缓存目录
 */
public class PictureCompressUtils {
    //最长边（px）
    private static final int MAX_SIDE = 1080;
    //压缩后最大大小（KB）
    private static final int MAX_SIZE_KB = 200;

    /**
     * 压缩图片
     *
     * @param path 本地图片路径
     * @return 压缩后的图片文件
     */
    public static File change(String path) {
        //先只读取宽高，计算采样率
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight without allocating pixels; for an
        // unreadable file both stay at -1, so the loop below leaves inSampleSize at 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        int maxSide = Math.max(options.outWidth, options.outHeight);
        // Doubles until the longest side divided by the sample is at most 1080: for a 4000 px
        // side, 4000 then 2000 then 1000, so inSampleSize ends at 4.
        while (maxSide / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            //不是图片，原样返回
            return new File(path);
        }

        //质量压缩，直到小于限定大小
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Starting at 90, quality drops by 10 while the output is over 200 KB and stops at 20 even
        // if still too large, so at most seven re-encodes run; sizes are compared in whole KB by
        // integer division, so up to 205823 bytes still count as 200.
        while (baos.size() / 1024 > MAX_SIZE_KB && quality > 20) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The encoded bytes are already held in baos, so the pixels can be released before writing
        // the file.
        bitmap.recycle();

        // A millisecond timestamp in the name keeps successive compressions from overwriting each
        // other.
        File file = new File(UIUtils.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            //写不进缓存目录，原样返回
            return new File(path);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
