/**
 * 替身（stubs/）：PhotoPicker 中本应用调用的部分。不自己画相册，start 打开 PhotoPickerActivity，
 * 由它交给系统的图片选择器；调用方在 onActivityResult(REQUEST_CODE, RESULT_OK, data) 里用
 * KEY_SELECTED_PHOTOS 取到所选图片的本地文件路径（ArrayList<String>）。
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    /** 应用里有几处直接拿 233 和 "SELECTED_PHOTOS" 比较、取值，这两个值不能改 */
    public final static int REQUEST_CODE = 233;
    public final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /** 最多选几张（传给 PhotoPickerActivity） */
    final static String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** 是否显示拍照：系统选择器自己决定，忽略 */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /** 是否可预览：系统选择器自己决定，忽略 */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
