/*
 * Plain holder of one channel's video settings: its ID, PTZ support flag, status and stream count,
 * all kept as ints.
 */
package com.sdk;

/**
 * 通道视频配置C#原结构体中有多个API的数据，有4个input有用数据
 *
 * */
public class NETDEV_VIDEO_CHL_DETAIL_INFO_S {
    public int dwChannelID;
    public int bPtzSupported;
    public int enStatus; //0:关闭 1:开启，也就是摄像头的状态
    public int dwStreamNum; //码流数

    @Override
    public String toString() {
        return "NETDEV_VIDEO_CHL_DETAIL_INFO_S{" +
                "dwChannelID=" + dwChannelID +
                ", bPtzSupported=" + bPtzSupported +
                ", enStatus=" + enStatus +
                ", dwStreamNum=" + dwStreamNum +
                '}';
    }
}
