/*
 * Background task that lists the file paths of all JPEG and PNG images in external media storage,
 * newest modified first, as a flat list with no grouping or file-existence check.
 */
package cn.com.ralvazo.widget.task.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.List;

public class LoadImagesTask extends AsyncTask<Context,Void,List<String>> {

    @Override
    protected List<String> doInBackground(Context... params) {
        List<String> images = new ArrayList<>();
        // Only the first Context argument is used.
        Context context = params[0];
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri,  // 文件路径
                new String[]{Media._ID,Media.DISPLAY_NAME, Media.DATA,
                        Media.DATE_MODIFIED},   // 需要获取的列数据
                Media.MIME_TYPE + "=? OR " + Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},     // 查询的条件
                Media.DATE_MODIFIED + " desc"               // 查询顺序
        );
        // Each row contributes its DATA path in cursor order, so the list keeps the descending
        // date order. The cursor is closed before the list is returned.
        while (cursor.moveToNext()) {
            String imagePath = cursor.getString(cursor.getColumnIndex(Media.DATA));
            images.add(imagePath);
        }
        cursor.close();
        return images;
    }
}
