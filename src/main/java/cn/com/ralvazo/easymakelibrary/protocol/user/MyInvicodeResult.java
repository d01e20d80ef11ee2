/*
 * Carries an Invicode in data. The nested response exposes the wrapper through getResult and the
 * Invicode through getInvicode, which returns null if the result object is missing.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class MyInvicodeResult extends BaseResult {

    Invicode data;

    public static class MyInvicodeResponse extends BaseResponse<MyInvicodeResult> {

        MyInvicodeResult result;

        @Override
        public MyInvicodeResult getResult() {
            return result;
        }

        public Invicode getInvicode() {
            return result == null ? null : result.data;
        }
    }
}
