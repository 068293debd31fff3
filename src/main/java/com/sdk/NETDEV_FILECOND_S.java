/*
 * Plain holder of file search conditions: channel, time range, type and name.
 */
package com.sdk;

public class NETDEV_FILECOND_S {
    public int dwChannelID;
    public long tBeginTime;    //相对时间
    public long tEndTime;    //相对时间
    public int dwFileType;    //文件类型为 0xFF时，不过滤文件类型
    public String szFileName;
}
