/*
 * Wraps a launcher image reply: the response holds a LauncherImageResult whose data is one
 * LauncherItem.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.bean.LauncherItem;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class LauncherImageResult extends BaseResult {
    LauncherItem data;

    public LauncherItem getData() {
        return data;
    }

    public static class LauncherImageResponse extends BaseResponse<LauncherImageResult> {
        LauncherImageResult result;

        /**
         * Returns null when no result was decoded, so callers must handle a missing item before
         * using it.
         */
        public LauncherItem getItem() {
            return result == null ? null : result.data;
        }

        @Override
        public LauncherImageResult getResult() {
            return result;
        }
    }
}
