/*
 * Wraps the certificate reply: a BasicResult holding one UserVolunteerResult. That result has a
 * photo, name, sex, user code, medal, medal name, department position, service duration and QR
 * code value, and each has a plain getter.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 志愿者证书信息
 */
public class UserVolunteerResponse extends BaseResponse<BasicResult<UserVolunteerResponse.UserVolunteerResult>> {
    BasicResult<UserVolunteerResponse.UserVolunteerResult> result;

    @Override
    public BasicResult<UserVolunteerResponse.UserVolunteerResult> getResult() {
        return result;
    }

    /**
     * 证书信息
     */
    public static class UserVolunteerResult {
        String photo;
        String trueName;
        String sex;
        String userCode;
        /**
         * This is a primitive int, so it reads 0 when no value has been assigned, and a caller
         * cannot tell that apart from a real 0.
         */
        int medal;
        String medalName;
        String deptPosition;
        /**
         * Also an int that defaults to 0; this class does not fix its unit.
         */
        int serviceDuration;
        String qrCode;

        public String getPhoto() {
            return photo;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getSex() {
            return sex;
        }

        public String getUserCode() {
            return userCode;
        }

        public int getMedal() {
            return medal;
        }

        public String getMedalName() {
            return medalName;
        }

        public String getDeptPosition() {
            return deptPosition;
        }

        public int getServiceDuration() {
            return serviceDuration;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
