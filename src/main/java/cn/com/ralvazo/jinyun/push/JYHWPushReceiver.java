/*
 * Receives Huawei push callbacks. A new token is registered with EMSdk under push type "1000" and
 * saved through PushKits. Pass-through message bytes are decoded as UTF-8, parsed into a PushNews,
 * and handed to PushKits, which may show them as a dialog. Messages are handled only when the app
 * holds the notification permission and the in-app push setting is on.
 */
package cn.com.ralvazo.jinyun.push;

import android.content.Context;
import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakelibrary.EMSdk;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;

/**
 * 华为推送消息接收
 */
public class JYHWPushReceiver extends PushEventReceiver {

	@Override
	public void onToken(Context context, String token, Bundle extras) {
		String belongId = extras.getString("belongId");
		// PushKits.disablePush reads the token back under this same "1000" key to unregister it,
		// so the two keys must match.
		EMSdk.registerPushToken("1000", token, PushKits.isDebug, null);
		PushKits.savePushToken(context, "1000", token);
	}

	@Override
	public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
		if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event)
				|| PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {

		} else if (PushReceiver.Event.PLUGINRSP.equals(event)) {

		}
	}

	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		if (PushKits.isSystemNotificationEnabled(context) && SettingKits.openPush(context)) {
			try {
				// Decoding and parsing errors are printed and dropped here, so a bad payload never
				// escapes the callback.
				String content = new String(msg, "UTF-8");
				handlePushMsg(context, content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Returns false for every message, whether it was shown or skipped.
		return false;
	}

	private void handlePushMsg(Context context, String content) {
		PushKits.popupPushNews(context, PushNews.createNews(content));
	}

	public void showPushMessage(int level, final String content) {
	}
}
