package com.solrebex.drawview.utils;

import android.graphics.Path;

import java.io.Serializable;

public class SerializablePath extends Path implements Serializable {
    //serialized paths are the same thing as paths
}
