/*
 * Base click listener. The three-argument constructor registers the listener on the given view
 * and, if initClickBg is true, passes the view and style id to ViewKits.initClickBg.
 */
package cn.com.ralvazo.widget.listener;

import android.view.View;

import cn.com.ralvazo.widget.tools.ViewKits;

public abstract class CommonOnClickListener implements View.OnClickListener{

    public CommonOnClickListener() {
    }

    public CommonOnClickListener(View view, boolean initClickBg, int styleId) {
        view.setOnClickListener(this);
        if (initClickBg) {
            ViewKits.initClickBg(view, styleId);
        }
    }
}
