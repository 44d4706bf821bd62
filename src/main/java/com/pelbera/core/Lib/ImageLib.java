package com.pelbera.core.Lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLib {

    /**
     * An empty file in the app's cache directory (a FileProvider cache-path) for the camera to
     * write into.
     */
    public static File createImageFile(Context context) throws IOException {
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", context.getCacheDir());
    }

    /**
     * Decodes the photo the camera wrote into file, scaled down by sampleSize; null on failure.
     */
    public static Bitmap getBitmapFromCamera(Context context, Uri uri, File file, int sampleSize) {
        if (file == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Decodes the picked picture, scaled down by sampleSize; null on failure.
     */
    public static Bitmap getBitmapFromGallery(Context context, Uri uri, int sampleSize) {
        if (uri == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scales down so that the longer side is at most maxSize; a smaller bitmap is returned as is.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxSize && height <= maxSize) return bitmap;
        float ratio = (float) maxSize / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
    }

    public static byte[] convertBitmaptoByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static Bitmap byteArrayToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * False for no drawable and for a BitmapDrawable without a bitmap, which setImageBitmap(null)
     * leaves behind.
     */
    public static boolean hasImage(ImageView imageView) {
        Drawable d = imageView.getDrawable();
        return d != null && !(d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null);
    }
}
