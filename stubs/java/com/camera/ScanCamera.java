/**
 * 替身（stubs/）：扫码用的摄像头。这里没有摄像头：摄像头"看到"的码由运行方设定——
 * 由 point(code) 给出；没有即 null，什么码也没看到。read() 返回摄像头此刻读到的码。
 * 只替摄像头：相册图片里的码由 CustomScanCodeActivity 用 ZXing 真正识别。
 */
package com.camera;

public class ScanCamera {

    private static String code;

    /** 让摄像头对准一个码（null：移开，什么也看不到） */
    public static void point(String code) {
        ScanCamera.code = code;
    }

    /** 摄像头读到的码，没有返回 null */
    public static String read() {
        return code;
    }
}
