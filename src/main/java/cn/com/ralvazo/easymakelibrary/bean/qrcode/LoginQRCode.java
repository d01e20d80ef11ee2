package cn.com.ralvazo.easymakelibrary.bean.qrcode;

/**
 * A PC-site login code that the server still accepts; its presence alone lets the user confirm.
 */
public class LoginQRCode
{
}
