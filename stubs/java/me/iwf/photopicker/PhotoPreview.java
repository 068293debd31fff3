/**
 * 替身（stubs/）：PhotoPreview 中本应用用到的部分，只有预览页的请求码（应用把它和
 * PhotoPicker.REQUEST_CODE 一样处理）。
 */
package me.iwf.photopicker;

public class PhotoPreview {

    /** 应用里有几处直接拿 666 比较，这个值不能改 */
    public final static int REQUEST_CODE = 666;
}
