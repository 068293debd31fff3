/*
 * Plain holder pairing a PTZ preset ID with its display name.
 */
package com.sdk;

public class NETDEV_PTZPRESET_S {
    public int presetID;       /*预置点ID*/
    public String presetName; /* 预置点名称 */
}
