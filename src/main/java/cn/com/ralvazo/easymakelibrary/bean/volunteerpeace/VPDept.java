/*
 * Holds an organization's id and its name, both as text.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

/**
 * 机构
 */
public class VPDept {
    String deptId;
    String name;

    public String getDeptId() {
        return deptId;
    }

    public String getName() {
        return name;
    }
}
