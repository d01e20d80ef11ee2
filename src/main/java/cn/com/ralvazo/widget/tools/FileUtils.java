/*
 * Works with the file system through independent static methods: finding or creating an app data
 * subdirectory, moving a file with a copy fallback, emptying a directory tree, and totalling
 * sizes. deleteFile and getFileSize both recurse through listFiles. No state is shared between
 * calls.
 */
package cn.com.ralvazo.widget.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件和目录工具。
 */
public class FileUtils {

    /**
     * 应用的数据目录下名为 name 的子目录：外部存储可用时放在外部文件目录，否则放在内部文件目录；不存在时创建。
     */
    public static File getDir(Context context, String name) {
        File root = null;
        // External storage is only tried when mounted, and getExternalFilesDir can still return
        // null, so the check below is needed.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 把文件移到 dir 下并命名为 name，已有同名文件时覆盖；改名不成时复制后删除原文件。
     */
    public static File moveFile(File src, String dir, String name) throws IOException {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File dest = new File(dirFile, name);
        // The old target is removed first, so both rename and copy write to a fresh file; it stays
        // removed even if the move later fails.
        if (dest.exists()) {
            dest.delete();
        }
        // Rename fails for example across file systems, such as between internal and external
        // storage; the method then copies instead.
        if (src.renameTo(dest)) {
            return dest;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, and only the bytes actually read are written.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } finally {
            // Both streams are closed even when copying throws; the IOException then propagates
            // and src is kept.
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        // The source is deleted only after a full copy and close.
        src.delete();
        return dest;
    }

    /**
     * 删除文件；是目录时删除其中的全部内容，目录本身保留。
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error, which leaves the directory as it is.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                    // After recursion empties a child directory, this removes the child itself;
                    // for a plain file it is already gone. The top-level directory is never
                    // deleted.
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * 文件或目录（含子目录）的总字节数，不存在时为 0。
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Directories add nothing themselves; a folder holding a 100-byte file and a
                // subfolder with a 50-byte file totals 150.
                size += getFileSize(child);
            }
        }
        return size;
    }
}
