// Stand-in for the Tencent XG push SDK's XGPushClickedResult (com.tencent.android.tpush).
package com.tencent.android.tpush;

/**
 * A push notification that was tapped.
 */
public class XGPushClickedResult {
}
