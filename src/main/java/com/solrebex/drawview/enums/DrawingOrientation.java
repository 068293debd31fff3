/*
 * Two drawing orientations as plain constants with no behavior.
 */
package com.solrebex.drawview.enums;

public enum DrawingOrientation {
    PORTRAIT,
    LANDSCAPE
}
