/*
 * Wraps LocalBroadcastManager so app-local actions get the package name plus ".LOCAL." when
 * registered or sent, and lose that prefix when received. get keeps one process-wide instance,
 * built from the first context passed in.
 */
package cn.com.ralvazo.easymakeapp.notifation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class LocalReceiverKits {
    Context context;

    static LocalReceiverKits static_instance;

    public LocalReceiverKits(Context context) {
        this.context = context;
    }

    /**
     * Only the first context is kept; contexts passed on later calls are ignored.
     */
    public static LocalReceiverKits get(Context context) {
        if (static_instance == null) {
            static_instance = new LocalReceiverKits(context);
        }
        return static_instance;
    }

    // Strips the package-scoped prefix added by getLocationAction.
    String getAppAction(String action) {
        // With package "pkg", the action "pkg.LOCAL.login" becomes "login"; replace removes every
        // occurrence of the prefix.
        return action.replace(context.getPackageName() + ".LOCAL.", "");
    }

    public String getLocationAction(String action) {
        return context.getPackageName() + ".LOCAL." + action;
    }

    public AppLocalBroadcastReceiver registerLocalReceiver(Context context, AppLocalBroadcastDelegate delegate,
                                                           String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(getLocationAction(action));
        }
        // LocalBroadcastManager.getInstance returns one manager per application, so using the
        // argument context here and the stored one in sendReceiver reaches the same manager.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        AppLocalBroadcastReceiver receiver = new AppLocalBroadcastReceiver(delegate);
        manager.registerReceiver(receiver, filter);
        return receiver;
    }

    public void sendReceiver(Intent intent, String action) {
        // A null intent gets a new one; otherwise the caller's intent keeps its extras but its
        // action is overwritten.
        if (intent == null) {
            intent = new Intent(getLocationAction(action));
        } else {
            intent.setAction(getLocationAction(action));
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendReceiver(String action) {
        sendReceiver(null, action);
    }

    public void unregisterLocalReceiver(AppLocalBroadcastReceiver receiver) {
        if (receiver != null) {
            // Clearing the delegate first makes onReceive ignore anything still delivered to this
            // receiver.
            receiver.unregister();
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
