// Stand-in for the Tencent XG push SDK's XGPushShowedResult (com.tencent.android.tpush).
package com.tencent.android.tpush;

/**
 * A push notification that was shown.
 */
public class XGPushShowedResult {
}
