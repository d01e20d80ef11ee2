package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

/**
 * 是否需要完善资料
 */
public class CheckNeedPerfectInformationResponse extends CheckIsVolunteerResponse {
}
