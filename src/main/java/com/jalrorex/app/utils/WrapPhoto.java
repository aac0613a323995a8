/*
 * Reads, downsizes and writes photo files: encodeBase64File turns a file's bytes into one base64
 * line, decodeFile loads an image only as large as a target box needs, and saveMyBitmap stores a
 * bitmap as JPEG. The methods share no state and can be called in any order.
 */
package com.jalrorex.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WrapPhoto {

    public enum ScalingLogic { CROP, FIT }

    /** The file's bytes in base64, without line breaks. */
    public static String encodeBase64File(String path) throws IOException {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int off = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends.
            while (off < buffer.length) {
                int n = in.read(buffer, off, buffer.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } finally {
            in.close();
        }
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /** Decodes the file no larger than needed, then scales it to fit in (FIT) or cover (CROP) w x h. */
    public static Bitmap decodeFile(String path, int w, int h, ScalingLogic logic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image's size into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the halved image would still cover both target sides: 4000
        // x 3000 into 800 x 600 stops at 4 and decodes about 1000 x 750.
        while (options.outWidth / (options.inSampleSize * 2) >= w && options.outHeight / (options.inSampleSize * 2) >= h) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float sx = (float) w / bitmap.getWidth();
        float sy = (float) h / bitmap.getHeight();
        float scale = logic == ScalingLogic.FIT ? Math.min(sx, sy) : Math.max(sx, sy);
        // An image already no larger than needed is returned as decoded and never enlarged; the
        // 1000 x 750 above becomes 800 x 600 at scale 0.8.
        if (scale >= 1f) {
            return bitmap;
        }
        // Math.max keeps each side at least one pixel.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static void saveMyBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 90 of 100; JPEG has no alpha channel, so transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
