package cn.com.ralvazo.easymakeapp.view.dialog;

import android.view.View;

/**
 * One row of the bottom menu shown by IDialogShower.showMenu: its text and what a tap does.
 */
public class MenuItem {

    private String text;
    private View.OnClickListener listener;

    public MenuItem(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
