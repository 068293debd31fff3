/*
 * Records each moveTo and lineTo call as it is made and serializes that list. After
 * deserialization it replays the list so the path holds the same lines again.
 */
package com.solrebex.drawview.utils;

import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class SerializablePath extends Path implements Serializable {
    //Path 的线不随序列化保存：记下画线用的 moveTo/lineTo，读回时照着重画
    private ArrayList<float[]> moves = new ArrayList<>();

    @Override
    public void moveTo(float x, float y) {
        moves.add(new float[]{0, x, y});
        super.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        moves.add(new float[]{1, x, y});
        super.lineTo(x, y);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Replays through super so the loop does not append to moves while iterating over it,
        // which would duplicate entries and fail the iteration.
        in.defaultReadObject();
        for (float[] move : moves) {
            if (move[0] == 0) {
                super.moveTo(move[1], move[2]);
            } else {
                super.lineTo(move[1], move[2]);
            }
        }
    }
}
