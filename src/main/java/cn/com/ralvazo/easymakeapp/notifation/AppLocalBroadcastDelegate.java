package cn.com.ralvazo.easymakeapp.notifation;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the app-local broadcasts registered through LocalReceiverKits, with the action name
 * stripped of its package prefix.
 */
public interface AppLocalBroadcastDelegate {

    void handleReceiver(Context context, String action, Intent intent);
}
