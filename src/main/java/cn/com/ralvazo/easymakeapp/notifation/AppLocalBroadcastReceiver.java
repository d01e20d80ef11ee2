/*
 * Forwards local broadcasts to a delegate with the package-scoped action prefix removed, so the
 * delegate sees the plain action name; after unregister, deliveries are ignored.
 */
package cn.com.ralvazo.easymakeapp.notifation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppLocalBroadcastReceiver extends BroadcastReceiver {

    private AppLocalBroadcastDelegate mDelegate;

    public AppLocalBroadcastReceiver(AppLocalBroadcastDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mDelegate != null) {
            String action = LocalReceiverKits.get(context).getAppAction(intent.getAction());
            mDelegate.handleReceiver(context, action, intent);
        }
    }

    public void unregister() {
        mDelegate = null;
    }
}
