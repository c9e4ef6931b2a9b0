/*
 * Turns a bitmap of any shape into a round, scaled avatar by masking it with a drawn circle.
 */
package com.ralnetra.jobhelper.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers for the avatar views.
 */
public class BitmapUtils {

    /**
     * Crops the centre square of the bitmap and returns it as a circle of the given diameter in
     * pixels. The corners outside the circle are transparent.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, float diameter) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        // Example: a 400×300 bitmap gives side 300, left 50 and top 0, and a diameter of 96.4
        // gives a 96-pixel output that the 300-pixel square is scaled down into.
        int size = Math.round(diameter);

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Filtering smooths the scaling of the source square to the output size.
        paint.setFilterBitmap(true);

        RectF dst = new RectF(0, 0, size, size);
        canvas.drawOval(dst, paint);
        // SRC_IN keeps the source only where the oval was drawn, so the oval has to come first;
        // drawing the bitmap before it would leave nothing of the image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), dst, paint);
        return output;
    }
}
