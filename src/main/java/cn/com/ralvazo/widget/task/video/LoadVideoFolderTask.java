/*
 * Folder task over the external video store. It queries every video row with no filter, ordered by
 * modification date, newest first. Each row's DATA path is returned so the base class can group
 * videos by directory.
 */
package cn.com.ralvazo.widget.task.video;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;

import cn.com.ralvazo.widget.task.LoadMaterialFolderTask;

/**
 * 加载视频文件夹 task
 */
public class LoadVideoFolderTask extends LoadMaterialFolderTask {
    @Override
    public Cursor getCursor(Context context) {
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        String[] columns = {Media.DATA,Media._ID, Media.MIME_TYPE};

        ContentResolver contentResolver;
        contentResolver = context.getContentResolver();
        // A null selection and null selection arguments select all rows in the video collection.
        Cursor cursor = contentResolver.query(uri,  // 文件路径
                columns,
                null,
                null,
                Media.DATE_MODIFIED + " desc"               // 查询顺序
        );
        return cursor;
    }

    @Override
    public String getPath(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(Media.DATA));
    }
}
