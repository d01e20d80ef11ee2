/*
 * Holds a demand's detail reply. getResult returns the parsed BasicResult wrapping a
 * DemandDetailResult. Its getters expose the raw fields and also build display strings from them
 * for the age range, sex, duration, start time and an indented memo.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;
import cn.com.ralvazo.widget.tools.NumberKits;
import cn.com.ralvazo.widget.tools.TextKits;
import cn.com.ralvazo.widget.tools.TimeKits;

/**
 * 需求详情
 */
public class DemandDetailRespose extends BaseResponse<BasicResult<DemandDetailRespose.DemandDetailResult>> {
    private BasicResult<DemandDetailResult> result;

    @Override
    public BasicResult<DemandDetailResult> getResult() {
        return result;
    }

    public static class DemandDetailResult {
        private String address;
        private String demandAddress;
        private long duration;
        private String helpId;
        private String memo;
        private int needAgeMax;
        private int needAgeMin;
        private int needSex;
        private String phone;
        private long startTime;
        private String title;
        private String trueName;

        public String getAddress() {
            return address;
        }

        /**
         * 获取年龄要求
         */
        public String getAgeRequire() {
            // The no-limit label is returned only when both bounds are zero. A single zero bound
            // still prints as a range: for example, min 0 and max 60 gives 0-60 followed by the
            // age suffix.
            if (needAgeMin == 0 && needAgeMax == 0) {
                return "不限";
            }
            return needAgeMin + "-" + needAgeMax + "岁";
        }

        public String getDemandAddress() {
            return demandAddress;
        }

        public long getDuration() {
            return duration;
        }

        /**
         * 获取时长
         */
        public String getFormatDuration() {
            // The raw duration goes through NumberKits in HOUR mode before the hours suffix is
            // added, so how the stored value maps to hours is set by that helper.
            return NumberKits.parseNumber(duration, NumberKits.EnumParseType.HOUR) + "小时";
        }

        /**
         * 获取开始时间
         */
        public String getFormatStartTime() {
            return TimeKits.formatDurationYHMHM(startTime);
        }

        public String getHelpId() {
            return helpId;
        }

        public CharSequence getIndentDescription() {
            // getMemo gives the raw text. This variant gives the same text with a two-unit leading
            // indent, for display.
            return TextKits.indent(memo, 2);
        }

        public String getMemo() {
            return memo;
        }

        public int getNeedAgeMax() {
            return needAgeMax;
        }

        public int getNeedAgeMin() {
            return needAgeMin;
        }

        public int getNeedSex() {
            return needSex;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            // Codes 0, 1 and 2 map to no limit, male and female. Any other code matches no case
            // and returns the empty string.
            String s = "";
            switch (needSex) {
                case 0:
                    s = "不限";
                    break;
                case 1:
                    s = "男";
                    break;
                case 2:
                    s = "女";
                    break;
            }
            return s;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTrueName() {
            return trueName;
        }

        /**
         * This is the class's only setter. It lets a caller replace the demand address after
         * parsing, while every other field keeps the value it was given.
         */
        public void setDemandAddress(String demandAddress) {
            this.demandAddress = demandAddress;
        }
    }
}
