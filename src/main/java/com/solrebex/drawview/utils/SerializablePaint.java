/*
 * Lets a paint pass through Java serialization by saving its flags, color, stroke width, style,
 * join and cap. On read these are set into a new paint, and any other setting keeps the value from
 * Paint's no-argument constructor.
 */
package com.solrebex.drawview.utils;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializablePaint extends Paint implements Serializable {
    //Paint 的设置不随序列化保存：写出画线用的几项，读回时设上
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(getFlags());
        out.writeInt(getColor());
        out.writeFloat(getStrokeWidth());
        out.writeObject(getStyle());
        out.writeObject(getStrokeJoin());
        out.writeObject(getStrokeCap());
    }

    /**
     * Reads the values in exactly the order writeObject wrote them; changing one method without
     * the other corrupts the restored paint.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        setFlags(in.readInt());
        setColor(in.readInt());
        setStrokeWidth(in.readFloat());
        setStyle((Style) in.readObject());
        setStrokeJoin((Join) in.readObject());
        setStrokeCap((Cap) in.readObject());
    }
}
