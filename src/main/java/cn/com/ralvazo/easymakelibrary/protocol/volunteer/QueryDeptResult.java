/*
 * One entry in a VolunteerQueryDeptResponse list, holding an id and a name.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

/**
 * 区域/单位
 */
public class QueryDeptResult {
    String deptId;
    String deptName;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}
