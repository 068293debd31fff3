/*
 * Five background scaling modes as plain constants with no behavior.
 */
package com.solrebex.drawview.enums;

public enum BackgroundScale {
    CENTER_INSIDE,
    CENTER_CROP,
    FIT_XY,
    FIT_START,
    FIT_END
}
