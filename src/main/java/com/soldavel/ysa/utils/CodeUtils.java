/*
 * Draws a local image captcha: createBitmap picks four random characters, draws each with a random
 * color, skew, boldness and position on a light gray 200x80 bitmap, then adds three random lines.
 * The chosen text stays in the shared instance, so getCode returns what the latest createBitmap
 * drew, and null before the first call.
 */
package com.soldavel.ysa.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 本地图片验证码：createBitmap() 生成一张新的验证码图片，getCode() 取得其中的字符
 */
public class CodeUtils {
    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };

    /**
     * Lazily created single instance; the current code lives on it, so every caller sharing it
     * sees the latest code.
     */
    private static CodeUtils mCodeUtils;

    //验证码位数、干扰线数量
    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 3;
    //图片宽高、字号（px）
    private static final int WIDTH = 200, HEIGHT = 80, FONT_SIZE = 50;
    //文字起点和间距
    private static final int BASE_PADDING_LEFT = 15, RANGE_PADDING_LEFT = 20;
    /**
     * Baselines fall between 50 and 64 px in the 80 px high image, leaving room for 50 px text.
     */
    private static final int BASE_PADDING_TOP = 50, RANGE_PADDING_TOP = 15;

    private String code;
    /**
     * paddingLeft accumulates across the characters of one bitmap; paddingTop is chosen fresh for
     * each character.
     */
    private int paddingLeft, paddingTop;
    private Random random = new Random();

    public static CodeUtils getInstance() {
        if (mCodeUtils == null) {
            mCodeUtils = new CodeUtils();
        }
        return mCodeUtils;
    }

    /**
     * 生成验证码图片
     */
    public Bitmap createBitmap() {
        // Reset so each new image starts its text at the left edge instead of continuing from the
        // previous image.
        paddingLeft = 0;
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // code is replaced before drawing, so getCode matches this bitmap from here on.
        code = createCode();
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(FONT_SIZE);
        for (int i = 0; i < code.length(); i++) {
            // Style and position are randomized per character just before it is drawn.
            randomTextStyle(paint);
            randomPadding();
            canvas.drawText(String.valueOf(code.charAt(i)), paddingLeft, paddingTop, paint);
        }
        //干扰线
        for (int i = 0; i < LINE_NUMBER; i++) {
            // Lines are drawn after the text so they cross over the characters.
            drawLine(canvas, paint);
        }
        return bitmap;
    }

    /**
     * 最近一次生成的验证码
     */
    public String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // nextInt(CHARS.length) gives an index from 0 to 54, always inside the table.
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return sb.toString();
    }

    private void drawLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        int startX = random.nextInt(WIDTH);
        int startY = random.nextInt(HEIGHT);
        int stopX = random.nextInt(WIDTH);
        int stopY = random.nextInt(HEIGHT);
        // Stroke width and color are set here because the paint is shared with the text drawing.
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    private int randomColor() {
        // Each channel is 0 to 199, so text and lines are always darker than the 238 gray
        // background.
        int red = random.nextInt(200);
        int green = random.nextInt(200);
        int blue = random.nextInt(200);
        return Color.rgb(red, green, blue);
    }

    private void randomTextStyle(Paint paint) {
        paint.setColor(randomColor());
        paint.setFakeBoldText(random.nextBoolean());
        // Skew is 0.0 to 0.5 in steps of 0.1, turned left or right at random.
        float skewX = random.nextInt(6) / 10f;
        paint.setTextSkewX(random.nextBoolean() ? skewX : -skewX);
    }

    private void randomPadding() {
        // Example: steps of 15+5, 15+19, 15+0 and 15+12 put the characters at x = 20, 54, 69 and
        // 96; the largest step is 34, so the fourth character starts by x = 136 inside the 200 px
        // width.
        paddingLeft += BASE_PADDING_LEFT + random.nextInt(RANGE_PADDING_LEFT);
        paddingTop = BASE_PADDING_TOP + random.nextInt(RANGE_PADDING_TOP);
    }
}
