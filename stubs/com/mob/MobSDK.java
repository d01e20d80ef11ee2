// Stand-in for the MobTech SDK's MobSDK (com.mob).
package com.mob;

import android.content.Context;

/**
 * Sets up the MobTech services. There are none here, so nothing is set up.
 */
public class MobSDK {

    public static void init(Context context) {
    }
}
