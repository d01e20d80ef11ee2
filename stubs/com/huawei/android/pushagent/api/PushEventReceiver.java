// Stand-in for the Huawei push SDK's PushEventReceiver (com.huawei.android.pushagent.api).
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

/**
 * Receives the Huawei push service's token, events and messages. There is no push service here, so
 * nothing is ever received.
 */
public abstract class PushEventReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }

    /** @return whether the message was handled */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }
}
