/*
 * Folder task over the external image store. It selects JPEG and PNG images ordered by
 * modification date, newest first, and reads each row's file path from the DATA column. The base
 * class then groups these paths by directory.
 */
package cn.com.ralvazo.widget.task.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import cn.com.ralvazo.widget.task.LoadMaterialFolderTask;

/**
 * 加载图片文件夹 task
 */
public class LoadImageFolderTask extends LoadMaterialFolderTask {

    @Override
    public Cursor getCursor(Context context) {
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        // The selection matches either MIME type through two bound arguments, and the sort is by
        // modification date, descending.
        Cursor cursor = contentResolver.query(uri,  // 文件路径
                new String[]{Media._ID, Media.DISPLAY_NAME, Media.DATA},   // 需要获取的列数据
                Media.MIME_TYPE + "=? OR " + Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                Media.DATE_MODIFIED + " desc"               // 查询顺序

        );
        return cursor;
    }

    @Override
    public String getPath(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(Media.DATA));
    }
}
