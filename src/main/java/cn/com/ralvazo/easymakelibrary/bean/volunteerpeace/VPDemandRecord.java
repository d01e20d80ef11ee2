/*
 * Adds a state, kept as text, to every field of a demand list entry.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;

/**
 * 我接到的需求记录：需求条目加上它的状态
 */
public class VPDemandRecord extends DemandListResponse.DemandListResult {
    String state;

    public String getState() {
        return state;
    }
}
