/*
 * Encodes a string as a QR code with ZXing and copies the resulting bit matrix into an ARGB
 * bitmap, one pixel per matrix cell.
 */
package com.obvotix.customer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a QR code.
 */
public class QRCode {

    /**
     * A square bitmap of sizeDp (in dp) showing content as a black-on-white QR code; null for empty content
     * or content too long to encode.
     */
    public static Bitmap createQRCode(Context context, int sizeDp, String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        // Converts dp to pixels: 200 dp at density 3 gives 600 px.
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of two modules around the code, narrower than ZXing's default of four.
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            // Content longer than a QR code can hold makes the writer throw, and the caller gets
            // null instead of a bitmap.
            return null;
        }
        // The writer can return a matrix larger than the requested size when the code needs more
        // modules than pixels. The bitmap therefore takes the matrix's own dimensions.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The array is row-major: pixel (x, y) sits at y * width + x, matching the stride
                // passed to setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
