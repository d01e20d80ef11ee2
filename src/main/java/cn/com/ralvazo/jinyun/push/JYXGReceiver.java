/*
 * Receives Tencent XG push callbacks. On successful registration the token is registered with
 * EMSdk and saved under push type "1200", the key PushKits.disablePush reads back. Text message
 * content is parsed by PushNews.createNews and passed to PushKits.popupPushNews. The notification,
 * unregister and tag callbacks do nothing.
 */
package cn.com.ralvazo.jinyun.push;

import android.content.Context;

import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakelibrary.EMSdk;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 信鸽推送消息接收
 */
public class JYXGReceiver extends XGPushBaseReceiver {


	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult registerResult) {
		// A null context or result ends the call before the token is read, so nothing is
		// registered or saved.
		if (context == null || registerResult == null) {
			return;
		}
		String text = "";
		// An errorCode of 0 means success; any other code skips registration and leaves the stored
		// token unchanged.
		if (errorCode == 0) {
			text = registerResult + "注册成功";
			String token = registerResult.getToken();
			EMSdk.registerPushToken("1200", token, PushKits.isDebug, null);
			PushKits.savePushToken(context, "1200", token);
		} else {
			text = registerResult + "注册失败，错误码：" + errorCode;
		}
	}

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
	}


	@Override
	public void onUnregisterResult(Context context, int errorCode) {
	}

	// 设置标签回调
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
	}

	// 删除标签回调
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if (!PushKits.isSystemNotificationEnabled(context) || SettingKits.openPush(context)) {
			try {
				String content = message.getContent();
				// Exceptions from parsing or showing the message are printed and dropped, keeping
				// them out of the callback.
				handlePushMsg(context, content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void handlePushMsg(Context context, String content) {
		PushKits.popupPushNews(context, PushNews.createNews(content));
	}
}
