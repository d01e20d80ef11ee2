/*
 * Converts between file paths and media-store Uris, rotates photos according to EXIF orientation,
 * saves bitmaps and decodes base64 images. getContentUri depends on the static EMWidget.context
 * and delegates to getImageContentUri. saveBitmapToLocal, refreshPhoto and refreshVideo all notify
 * the media scanner through scanFile. The methods share no state.
 */
package cn.com.ralvazo.widget.tools;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.com.ralvazo.widget.EMWidget;

/**
 * 媒体文件工具：媒体库中的 Uri 与文件路径互转、照片旋转、保存图片并通知媒体库。
 */
public class MediaUtils {

    /**
     * file:// 的图片 Uri 换成媒体库的 content:// Uri，其他的原样返回。
     */
    public static Uri getContentUri(Uri uri) {
        // Only file-scheme Uris are converted, and only while EMWidget.context is set; every other
        // input, null included, is returned unchanged.
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && EMWidget.context != null) {
            return getImageContentUri(EMWidget.context, new File(uri.getPath()));
        }
        return uri;
    }

    /**
     * 图片文件在媒体库中的 Uri，不在媒体库中时先加进去。
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();
        // Looks up the row whose DATA column equals the absolute path; that row's _ID builds the
        // content Uri.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A file that is not in the store and does not exist yields null, and nothing is inserted.
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IllegalArgumentException e) {
            // newer media stores refuse a file path ("_data"): the file itself is then used
        }
        return uri == null ? Uri.fromFile(imageFile) : uri;
    }

    /**
     * Uri 对应的文件路径；content:// 的从媒体库查，查不到时返回 null。
     */
    public static String uriToFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path; "/sdcard/a.jpg" comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // A provider without a DATA column gives index -1, and the method falls
                    // through to null.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Other schemes, such as http, also give null.
        return null;
    }

    /**
     * 按照片的 EXIF 方向把图片转正后写回原文件，返回转过的角度。
     */
    public static int checkBitmapRotaDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // Orientations other than the three rotations, such as normal or flipped, leave degree
            // at 0 and the file untouched.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        if (degree == 0) {
            return 0;
        }
        // If the image cannot be decoded, the method returns 0 and the file is left unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return 0;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 degrees, width and height swap; a 4000x3000 photo becomes 3000x4000.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // The file is always rewritten in place as JPEG at quality 100 from decoded pixels, so
            // its original EXIF data is not carried over.
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return degree;
    }

    /**
     * 让媒体库收录新拍的照片，返回照片路径。
     */
    public static String refreshPhoto(File file, Context context) {
        // Both refresh methods do exactly the same thing; only their names differ.
        scanFile(file, context);
        return file.getAbsolutePath();
    }

    /**
     * 让媒体库收录新录的视频，返回视频路径。
     */
    public static String refreshVideo(File file, Context context) {
        scanFile(file, context);
        return file.getAbsolutePath();
    }

    static void scanFile(File file, Context context) {
        // Asks the media scanner to index this one file; the broadcast returns at once and
        // indexing happens later.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 把图片存成 dir 下的 name，按扩展名选 PNG 或 JPEG，存好后通知媒体库；返回文件路径。
     */
    public static String saveBitmapToLocal(Context context, Bitmap bitmap, File dir, String name) throws IOException {
        if (bitmap == null) {
            // A null bitmap returns null without creating any file or directory.
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The extension check ignores case, so "A.PNG" is saved as PNG; any other name,
            // ".webp" included, is saved as JPEG under the name given.
            Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 100, out);
            out.flush();
        } finally {
            // The stream is closed even if compress throws, and scanning happens only after a
            // successful write.
            out.close();
        }
        scanFile(file, context);
        return file.getAbsolutePath();
    }

    /**
     * base64 文本（可带 data:image/...;base64, 前缀）解成图片。
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // Everything up to and including "base64," is dropped; "data:image/png;base64,AAAA" leaves
        // "AAAA", and text without the marker is used whole.
        int comma = base64.indexOf("base64,");
        if (comma >= 0) {
            base64 = base64.substring(comma + "base64,".length());
        }
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
