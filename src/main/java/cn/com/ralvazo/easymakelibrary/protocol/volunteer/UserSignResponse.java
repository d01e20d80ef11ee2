package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

/**
 * 提交签名返回信息
 */
public class UserSignResponse extends SavedPerfectInformationResponse {
}
