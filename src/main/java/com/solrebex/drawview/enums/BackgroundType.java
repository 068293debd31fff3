/*
 * Three background source kinds as plain constants with no behavior.
 */
package com.solrebex.drawview.enums;

public enum BackgroundType {
    FILE,
    BITMAP,
    BYTES
}
