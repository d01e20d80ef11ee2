package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 发布需求；年龄、性别为可选项，未设置时不发送
 */
@CheckSumKeys({"phone", "title", "address", "memo", "deptId", "startTime", "duration"})
public class PublishDemandRequest extends VolunteerPeaceRequest<PublishDemandRequest, EmptyResponse> {
    String phone;
    String title;
    String address;
    String memo;
    String deptId;
    long startTime;
    long duration;
    Integer needAgeMin;
    Integer needAgeMax;
    Integer needSex;

    PublishDemandRequest(Builder builder) {
        phone = builder.phone;
        title = builder.title;
        address = builder.address;
        memo = builder.des;
        deptId = builder.dept;
        startTime = builder.startTime;
        duration = builder.duration;
        needAgeMin = builder.ageMin;
        needAgeMax = builder.ageMax;
        needSex = builder.sex;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!publishDemand.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("phone", phone);
        params.put("title", title);
        params.put("address", address);
        params.put("memo", memo);
        params.put("deptId", deptId);
        params.put("startTime", String.valueOf(startTime));
        params.put("duration", String.valueOf(duration));
        if (needAgeMin != null) {
            params.put("needAgeMin", String.valueOf(needAgeMin));
            params.put("needAgeMax", String.valueOf(needAgeMax));
        }
        if (needSex != null) {
            params.put("needSex", String.valueOf(needSex));
        }
    }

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
