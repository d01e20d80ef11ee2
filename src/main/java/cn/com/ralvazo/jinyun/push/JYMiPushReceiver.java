/*
 * Receives Xiaomi push callbacks. Pass-through content, a JSON string, goes through
 * PushNews.createNews to PushKits.popupPushNews. Notification click and arrival events are only
 * logged. A successful register result stores the registration id in mRegId.
 * onReceiveRegisterResult also registers that id with EMSdk and saves it under push type "1100",
 * the key PushKits.disablePush later reads.
 */
package cn.com.ralvazo.jinyun.push;

import android.content.Context;

import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送消息接收
 */
public class JYMiPushReceiver extends PushMessageReceiver {
	/**
	 * Registration id from the latest successful register command on this receiver instance;
	 * either result callback may set it.
	 */
	private String mRegId;

	@Override
	public void onReceivePassThroughMessage(Context context,
			MiPushMessage message) {
		LogUtils.d("JYMiPushReceiver",
				"--------- onReceivePassThroughMessage : " + message);
		if (!PushKits.isSystemNotificationEnabled(context) || SettingKits.openPush(context)) {
			try {
				String content = message.getContent();
				// Exceptions from parsing or showing the message are printed and dropped so they
				// do not leave the callback.
				handlePushMsg(context, content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		LogUtils.d("JYMiPushReceiver",
				"--------- onNotificationMessageClicked : " + message);
	}

	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		LogUtils.d("JYMiPushReceiver",
				"--------- onNotificationMessageArrived : " + message);
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		LogUtils.d("JYMiPushReceiver", "--------- onCommandResult : " + message);
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// Arguments may be null or shorter than two, so each index is checked before get. With a
		// single argument, cmdArg1 holds it and cmdArg2 is null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		if ("register".equals(command)) {
			// Only a result code of 0 counts as success; on any other code mRegId keeps its
			// earlier value.
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
			}
		} else if ("set-alias".equals(command)) {
		} else if ("unset-alias".equals(command)) {
		} else if ("subscribe-topic".equals(command)) {
		} else if ("unsubscibe-topic".equals(command)) {
		} else if ("accept-time".equals(command)) {
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context,
			MiPushCommandMessage message) {
		LogUtils.d("JYMiPushReceiver",
				"--------- onReceiveRegisterResult : " + message);
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
				// Only this callback forwards the id to EMSdk and to storage; onCommandResult just
				// records it.
				EMSdk.registerPushToken("1100", mRegId, PushKits.isDebug, null);
				PushKits.savePushToken(context, "1100", mRegId);
			}
		}
	}

	private void handlePushMsg(Context context, String content) {
		PushKits.popupPushNews(context, PushNews.createNews(content));
	}
}
