/**
 * 替身（stubs/）：NVR SDK 的视频画面 View（GLSurfaceView）。没有解码器和渲染器，什么也不画；
 * 只保留公开开关 m_bCanDrawFrame（是否允许画帧）。
 */
package com.sdk;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class CPlayView extends GLSurfaceView {
    public boolean m_bCanDrawFrame;

    /**
     * No renderer is set, so no video frame is ever drawn, whatever m_bCanDrawFrame holds.
     */
    public CPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
