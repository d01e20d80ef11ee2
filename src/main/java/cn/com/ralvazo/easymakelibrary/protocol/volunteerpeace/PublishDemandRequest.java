/*
 * Publishes a new demand built with the nested Builder and expects an EmptyResponse. The request
 * keeps the builder itself, so initParams reads the builder's fields only when it runs, and values
 * set on the builder after build() still reach the request. The seven keys in @CheckSumKeys are
 * always put, and the age range and sex are added only when set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 发布需求；年龄、性别为可选项，未设置时不发送
 */
@CheckSumKeys({"phone", "title", "address", "memo", "deptId", "startTime", "duration"})
public class PublishDemandRequest extends VolunteerPeaceRequest<PublishDemandRequest, EmptyResponse> {
    final Builder b;

    PublishDemandRequest(Builder builder) {
        b = builder;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!publishDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("phone", b.phone);
        params.put("title", b.title);
        params.put("address", b.address);
        // Two builder fields go out under different names: des is sent as memo and dept as deptId.
        params.put("memo", b.des);
        params.put("deptId", b.dept);
        // Unset times stay at the long default of 0 and go out as "0".
        params.put("startTime", String.valueOf(b.startTime));
        params.put("duration", String.valueOf(b.duration));
        // age() sets both bounds together, so checking ageMin alone is enough. needAgeMin and
        // needAgeMax are not listed in @CheckSumKeys.
        if (b.ageMin != null) {
            params.put("needAgeMin", String.valueOf(b.ageMin));
            params.put("needAgeMax", String.valueOf(b.ageMax));
        }
        // sex is an Integer so that null can mean unset. sex(0) still sends needSex as "0".
        if (b.sex != null) {
            params.put("needSex", String.valueOf(b.sex));
        }
    }

    // The fields are package-private and read directly by PublishDemandRequest.initParams. Each
    // setter returns this so calls can be chained.
    public static class Builder {
        String phone;
        String title;
        String address;
        String des;
        String dept;
        long startTime;
        long duration;
        Integer ageMin;
        Integer ageMax;
        Integer sex;

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder des(String des) {
            this.des = des;
            return this;
        }

        public Builder dept(String dept) {
            this.dept = dept;
            return this;
        }

        public Builder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder age(int min, int max) {
            this.ageMin = min;
            this.ageMax = max;
            return this;
        }

        /**
         * 0 不限，1 男，2 女
         */
        public Builder sex(int sex) {
            this.sex = sex;
            return this;
        }

        public PublishDemandRequest build() {
            return new PublishDemandRequest(this);
        }
    }
}
