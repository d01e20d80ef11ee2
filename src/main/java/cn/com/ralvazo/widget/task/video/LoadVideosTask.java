/*
 * Background task that returns the file paths of all rows in external video storage, newest
 * modified first, as a flat list with no grouping or existence check.
 */
package cn.com.ralvazo.widget.task.video;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Media;

import java.util.ArrayList;
import java.util.List;

public class LoadVideosTask extends AsyncTask<Context,Void,List<String>> {

    @Override
    protected List<String> doInBackground(Context... params) {
        List<String> images = new ArrayList<>();
        // Only the first Context argument is used.
        Context context = params[0];
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        String[] columns = {Media.DATA,Media._ID, Media.MIME_TYPE};

        ContentResolver contentResolver;
        contentResolver = context.getContentResolver();
        Cursor cursor;
        cursor = contentResolver.query(uri,  // 文件路径
                columns,
                null,
                null,
                Media.DATE_MODIFIED + " desc"               // 查询顺序
        );
        // Rows are read in the query's descending date order, and the cursor is closed once every
        // path has been collected.
        while (cursor.moveToNext()) {
            String imagePath = cursor.getString(cursor.getColumnIndex(Media.DATA));
            images.add(imagePath);
        }
        cursor.close();
        return images;
    }
}
