/*
 * Static bitmap helpers. One encodes a bitmap to PNG or JPEG bytes at quality 100. The other
 * scales a bitmap so its longer side equals a given length while keeping the aspect ratio. Both
 * return null when given a null bitmap.
 */
package cn.com.ralvazo.widget.tools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 将图片转换为字节数组
     *
     * @param bmp 图片
     * @param isPng 是否按PNG格式输出，否则为JPEG
     * @return 字节数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean isPng) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (isPng) {
            // PNG is lossless, so the quality value 100 has effect only in the JPEG branch.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        } else {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按比例缩放图片
     *
     * @param origin 原图
     * @param newLength 新的尺寸
     * @return 新的bitmap
     */
    public static Bitmap scaledBitmapKeepRatio(Bitmap origin, int newLength) {
        if (origin == null) {
            return null;
        }
        int originWidth = origin.getWidth();
        int originHeight = origin.getHeight();
        int newWidth = newLength;
        int newHeight = newLength;

        // Examples: 400x200 with newLength 100 gives 100x50, and 200x400 gives 50x100. A square
        // keeps newLength on both sides. Integer division rounds the shorter side down.
        if (originWidth > originHeight) {
            newWidth = newLength;
            newHeight = originHeight * newLength / originWidth;
        } else if (originWidth < originHeight) {
            newHeight = newLength;
            newWidth = originWidth * newLength / originHeight;
        }

        // The true filter argument applies bilinear filtering while scaling.
        Bitmap newBM = Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
        return newBM;
    }
}
