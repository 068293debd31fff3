/*
 * Six drawing tools as plain constants with no behavior.
 */
package com.solrebex.drawview.enums;

public enum DrawingTool {
    PEN,
    LINE,
    ARROW,
    RECTANGLE,
    CIRCLE,
    ELLIPSE
}
