/*
 * Background task that groups media file paths by their parent directory. Subclasses supply the
 * cursor and say how to read a path from a row. doInBackground walks the cursor and skips any path
 * whose file does not exist or has no parent. Each remaining path is appended to the
 * MaterialFolder for its directory, and folders are created in the order they are first seen. The
 * cursor is closed after the loop, and the folder list is the result.
 */
package cn.com.ralvazo.widget.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class LoadMaterialFolderTask extends AsyncTask<Context,Void,List<MaterialFolder>> {

    public abstract String getPath(Cursor cursor);

    public abstract Cursor getCursor(Context context);

    /**
     * 判断文件路径是否存在
     *
     * @param filePath 路径
     * @return 是否存在
     */
    private boolean fileIsExists(String filePath) {
        // Any exception during the check counts as not existing, such as the NullPointerException
        // from new File(null) for a row with no path.
        try {
            File file = new File(filePath);
            return file.exists();
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    protected List<MaterialFolder> doInBackground(Context... params) {
        List<MaterialFolder> imageFolders = new ArrayList<>();

        // Only the first Context argument is used, and getCursor runs on the background thread.
        Context context = params[0];
        Cursor cursor = getCursor(context);

        while (cursor.moveToNext()) {
            String path = getPath(cursor);
            if (!fileIsExists(path)) {
                continue;
            }
            File parentFile = new File(path).getParentFile();
            if (parentFile == null) {
                continue;
            }
            String dirPath = parentFile.getAbsolutePath();
            MaterialFolder folder = null;
            // A linear search keeps folders in first-seen order. The cost grows with the number of
            // folders times the number of rows.
            for (MaterialFolder imageFolder : imageFolders) {
                if (TextUtils.equals(imageFolder.getPath(), dirPath)) {
                    folder = imageFolder;
                    break;
                }
            }
            if (folder == null) {
                folder = new MaterialFolder(dirPath);
                imageFolders.add(folder);
            }
            folder.addMaterial(path);
        }
        cursor.close();
        return imageFolders;
    }

}
