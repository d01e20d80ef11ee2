package cn.com.ralvazo.easymakelibrary.bean.service;

import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;

import java.util.List;

/**
 * The places offered when reporting illegal fund raising, read from a raw JSON resource:
 * {"type":[SectionStreet...]}.
 */
public class IllegalLocation {
    List<SectionStreet> type;

    public List<SectionStreet> getType() {
        return type;
    }
}
