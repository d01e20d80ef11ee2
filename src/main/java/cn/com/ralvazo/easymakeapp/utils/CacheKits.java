/*
 * Provides the app's file cache directory and turns a byte count into a short size label.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;

import cn.com.ralvazo.widget.tools.FileUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存
 */

public class CacheKits {

    static final String CACHE_DIR = "app_data_cache";

    //文件缓存地址
    public static final File getCacheDir(Context context) {
        // FileUtils.getDir resolves the app_data_cache directory for this context.
        return FileUtils.getDir(context, CACHE_DIR);
    }

    /**
     * 格式化文件的大小
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Input is in bytes. Values under 1 GB are shown in megabytes, so 1572864 bytes gives
        // "1.50M" and 512 bytes gives "0.00M". 2.5 GB gives "2.50GB", and 1 TB or more uses TB.
        double kiloByte = size / 1024.0;
        double megaByte = kiloByte / 1024.0;
        // 文件存储计量单位是 1K=1024B(2的10次方，或从技术的角度看起来方便计算机处理)
        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1) {
            // Passing the value through Double.toString keeps its short decimal form, and HALF_UP
            // rounds it to two places.
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024.0;
        if (teraBytes < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(Double.toString(teraBytes));
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
