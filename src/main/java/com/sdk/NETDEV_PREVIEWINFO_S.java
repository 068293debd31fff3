/*
 * Plain holder choosing a channel, transport and stream for live preview.
 */
package com.sdk;

public class NETDEV_PREVIEWINFO_S {
    public int dwChannelID;       /* 通道号 */
    public int dwLinkMode;        /* 0-TCP/IP，1-UDP */
    public  int dwStreamIndex;      /* 0-主码流，1-子码流 */
}
