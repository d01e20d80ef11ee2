package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

/**
 * 下级区域列表
 */
public class GetChildDeptResponse extends VolunteerQueryDeptResponse {
}
