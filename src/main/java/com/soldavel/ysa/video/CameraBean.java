package com.soldavel.ysa.video;

/**
 * NVR 下的一个摄像头（通道）
 */

public class CameraBean {

    public int dwChannelID;    //通道id
    public int bPtzSupported;  //是否支持云台
    public int enStatus;       //状态 0:离线/关闭
    public int dwStreamNum;    //码流数
}
