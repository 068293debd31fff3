package com.solrebex.drawview.utils;

import android.graphics.Paint;

import java.io.Serializable;

public class SerializablePaint extends Paint implements Serializable {
    //serialized paints are the same thing as paints
}
