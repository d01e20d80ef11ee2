/*
 * Stores one object per name as a UTF-8 JSON file in a shared cache directory, written and read
 * with Gson. init must run first: until cacheDir is set, loadCache returns null and cache does
 * nothing. A single static lock serializes every read, write and clear across all instances.
 * getCache returns a new handle each time, so handles with the same name share one file.
 */
package cn.com.ralvazo.widget.cache;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import cn.com.ralvazo.widget.tools.FileUtils;

/**
 * 磁盘缓存：每个名字一个文件，对象用 Gson 存成 json。
 */
public class ENDiskCache<T> {

    static File cacheDir;
    static final Gson gson = new Gson();
    static final Object lock = new Object();

    /**
     * 设置缓存目录，不存在时创建。
     */
    public static void init(Context context, File dir) {
        if (dir == null) {
            // Without a directory, the default is en_disk_cache under the app's cache dir.
            dir = new File(context.getCacheDir(), "en_disk_cache");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    public static <T> ENDiskCache<T> getCache(String name, Class<T> clazz) {
        return new ENDiskCache<>(name, clazz);
    }

    /**
     * 删除目录下的所有缓存文件。
     */
    public static void clearCache(File dir) {
        // Takes the same lock as reads and writes, so a clear never runs in the middle of one.
        synchronized (lock) {
            FileUtils.deleteFile(dir);
        }
    }

    final String name;
    final Class<T> clazz;

    ENDiskCache(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    /**
     * Maps the name to a file directly in cacheDir; with '/' as separator, news/top becomes
     * news_top, the same file as the name news_top.
     */
    File file() {
        // 名字里的路径分隔符不能当作子目录
        return new File(cacheDir, name.replace(File.separatorChar, '_'));
    }

    /**
     * 读出缓存，没有缓存或读不出时返回 null。
     */
    public T loadCache() {
        if (cacheDir == null) {
            return null;
        }
        synchronized (lock) {
            File file = file();
            if (!file.isFile()) {
                return null;
            }
            Reader reader = null;
            try {
                reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                // Any failure to open or parse, including malformed JSON, yields null rather than
                // an exception.
                return gson.fromJson(reader, clazz);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                close(reader);
            }
        }
    }

    /**
     * 写入缓存，传 null 时删除缓存。
     */
    public void cache(T data) {
        if (cacheDir == null) {
            return;
        }
        synchronized (lock) {
            File file = file();
            if (data == null) {
                file.delete();
                return;
            }
            // The directory can be gone after clearCache, so it is recreated before writing.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            Writer writer = null;
            try {
                writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
                gson.toJson(data, clazz, writer);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the writer is closed and nulled so finally does not close it twice,
                // and the partial file is deleted so a later loadCache does not read truncated
                // JSON.
                close(writer);
                writer = null;
                file.delete();
            } finally {
                close(writer);
            }
        }
    }

    static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
