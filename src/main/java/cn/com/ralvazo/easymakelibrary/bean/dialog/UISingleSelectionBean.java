/*
 * Holds one entry of a two-level pick, a first-level name and the array of second-level names
 * under it, and builds such entries from SectionStreet records. createList keeps the input order
 * and turns each section's street list into an array.
 */
package cn.com.ralvazo.easymakelibrary.bean.dialog;

import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级选择框中的一项：一级名称（如区）及其下的二级名称（如街道）
 */
public class UISingleSelectionBean {
    String firstLevel;
    String[] secondLevel;

    public UISingleSelectionBean(String firstLevel, String[] secondLevel) {
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    public String[] getSecondLevel() {
        return secondLevel;
    }

    /**
     * Sections with their streets as items; a section without streets gets an empty second level.
     */
    public static List<UISingleSelectionBean> createList(List<SectionStreet> list) {
        List<UISingleSelectionBean> result = new ArrayList<>();
        if (list != null) {
            for (SectionStreet section : list) {
                List<String> streets = section.getStreetList();
                // A section named s with streets [a, b] becomes (s, {a, b}). A null street list
                // becomes a zero-length array, not null, so entries built here always have a
                // second level to iterate.
                result.add(new UISingleSelectionBean(section.getSectionName(),
                        streets == null ? new String[0] : streets.toArray(new String[streets.size()])));
            }
        }
        return result;
    }
}
