/*
 * Joins image paths with commas, leaving out the last list entry: ["a","b","c"] gives "a,b". A
 * null list or one with fewer than two entries returns null.
 */
package com.soldavel.ysa.utils;

import android.util.Log;

import java.util.List;

public class ImagePinjieUtils {
    public static String getPaths(List<String> images) {
        StringBuilder sb = null;
        if (images != null && images.size() > 1) {
            sb = new StringBuilder();
            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i);
                if (i < images.size() - 1) {
                    // The entry at size minus two is the final one written, so it gets no trailing
                    // comma.
                    if (i < images.size() - 2) {
                        sb.append(path).append(",");
                    } else {
                        sb.append(path);
                    }
                }
            }
            Log.v("TAG", "图片地址：" + sb.toString());
        }
        return sb != null ? sb.toString() : null;
    }
}
