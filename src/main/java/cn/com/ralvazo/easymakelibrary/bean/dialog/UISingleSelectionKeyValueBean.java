/*
 * Models one entry of a selection list: a display name, a value, optional children, and the UI
 * state of being checked, hidden and at a list position. Lists of entries come from unit query
 * results, from JSON text, or by copying. copy and copyData move all six fields, but the children
 * list is shared between source and target, so changing it through one changes the other.
 */
package cn.com.ralvazo.easymakelibrary.bean.dialog;

import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryDeptResult;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择框中的一项：显示名和值，可带下级；记录选中、隐藏及在列表中的位置
 */
public class UISingleSelectionKeyValueBean {
    String name;
    String value;
    boolean checked;
    boolean hidden;
    /**
     * Starts at -1, meaning no position has been set. Entries built from JSON also run the no-arg
     * constructor, so those lacking this field keep -1.
     */
    int curPosition = -1;
    List<UISingleSelectionKeyValueBean> children;

    public UISingleSelectionKeyValueBean() {
    }

    public UISingleSelectionKeyValueBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public List<UISingleSelectionKeyValueBean> getChildren() {
        return children;
    }

    /**
     * Units (id, name) as items named by the unit and valued by its id.
     */
    public static List<UISingleSelectionKeyValueBean> createList(List<QueryDeptResult> list) {
        List<UISingleSelectionKeyValueBean> result = new ArrayList<>();
        if (list != null) {
            for (QueryDeptResult dept : list) {
                // Each unit's name becomes the display name and its id becomes the value. checked
                // and hidden start false and children stays null.
                result.add(new UISingleSelectionKeyValueBean(dept.getDeptName(), dept.getDeptId()));
            }
        }
        return result;
    }

    /**
     * A JSON array of items back to a list; null when the text does not parse.
     */
    public static List<UISingleSelectionKeyValueBean> jsonConvertToList(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so the parser knows to
        // build UISingleSelectionKeyValueBean entries.
        return JsonKits.fromJson(json, new TypeToken<List<UISingleSelectionKeyValueBean>>() {
        }.getType());
    }

    /**
     * A copy of bean (its children list shared).
     */
    public static UISingleSelectionKeyValueBean copy(UISingleSelectionKeyValueBean bean) {
        UISingleSelectionKeyValueBean copy = new UISingleSelectionKeyValueBean();
        copyData(copy, bean);
        return copy;
    }

    /**
     * Sets every field of target to the one in source.
     */
    public static void copyData(UISingleSelectionKeyValueBean target, UISingleSelectionKeyValueBean source) {
        target.name = source.name;
        target.value = source.value;
        target.checked = source.checked;
        target.hidden = source.hidden;
        target.curPosition = source.curPosition;
        target.children = source.children;
    }
}
