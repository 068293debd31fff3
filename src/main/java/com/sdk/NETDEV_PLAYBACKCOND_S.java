/*
 * Plain holder of playback conditions: channel, relative time range, download speed, link mode,
 * window handle and file type.
 */
package com.sdk;

public class NETDEV_PLAYBACKCOND_S {
    public int dwChannelID;
    public long tBeginTime;        //相对时间
    public long tEndTime;        //相对时间
    public int  dwDownloadSpeed;
    public int dwLinkMode;
    public int hPlayWnd;            // playctrl控件的句柄
    public int dwFileType;            //表示当前传送命令使用的文件类型"NETDEV_RECORD_TYPE_E"
}
