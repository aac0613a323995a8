/*
 * Turns text into a QR code bitmap by encoding it with ZXing's QRCodeWriter and painting each
 * module black or white.
 */
package com.jalrorex.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class EncodingHandler {

    /** A square QR code of the given text, widthPx pixels a side. */
    public static Bitmap createQRCode(String text, int widthPx) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, widthPx, widthPx);
        // The size is read back from the matrix rather than taken from widthPx, so the loops cover
        // whatever the writer returned.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major order: pixel (x, y) sits at y*w + x, so (2, 1) in a 100-wide matrix is
                // index 102.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
