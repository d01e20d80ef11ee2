/*
 * Reads the user's total service duration. The nested response unwraps the result, and its
 * getDuration parses the string held in Data into a long.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

/**
 * 查志愿服务时长
 */
public class MyServiceDurationResult extends BaseResult {

    Data data;

    public long getDuration() {
        long d = 0;
        try {
            if (data != null) {
                // Null data skips parsing and returns 0. A null or non-numeric string throws,
                // which is logged, and 0 is returned: for example "12" gives 12, while "1.5" or
                // "null" gives 0.
                d = Long.parseLong(String.valueOf(data.duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static class MyServiceDurationResponse extends BaseResponse<MyServiceDurationResult> {

        MyServiceDurationResult result;

        @Override
        public MyServiceDurationResult getResult() {
            return result;
        }

        public long getDuration() {
            // A missing result also gives 0, matching the default used when parsing fails.
            return result == null ? 0 : result.getDuration();
        }
    }

    static class Data {
        String duration;
    }
}
