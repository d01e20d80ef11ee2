/*
 * DialogKits makes one implementation per context, calls resume, pause and destroy from the
 * activity's lifecycle, and drops it on destroy.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Shows toasts, progress, confirm dialogs and menus for one context; got from DialogKits.get(context).
 */
public interface IDialogShower {

    void destroy();

    void pause();

    void resume();

    void dismissProgress();

    /**
     * Takes a String id; showProgressDialog and showToast return Strings, and the id overloads of
     * showProgressDialog take one.
     */
    void dismissProgress(String id);

    IDialog showAddScore(String url);

    IDialog showConfirmDialog(String message, String positiveText, DialogInterface.OnClickListener confirmCallback);

    /**
     * The View.OnClickListener variants differ from the DialogInterface.OnClickListener ones only
     * in the listener type the caller supplies.
     */
    IDialog showConfirmDialog(String title, String message, String positiveText, View.OnClickListener confirmCallback, String negativeText, View.OnClickListener cancelCallback);

    IDialog showConfirmDialogNotDismiss(String title, String message, String positiveText, DialogInterface.OnClickListener confirmCallback, String negativeText, DialogInterface.OnClickListener cancelCallback);

    IDialog showIosConfirmDialog(String title, String message, String positiveText, View.OnClickListener confirmCallback, String negativeText, View.OnClickListener cancelCallback);

    /**
     * Takes any number of MenuItem rows, each carrying its own text and tap listener.
     */
    IDialog showMenu(String title, MenuItem... menuItems);

    String showProgressDialog(int msg);

    String showProgressDialog(int msg, String id);

    String showProgressDialog(String msg);

    String showProgressDialog(String msg, String id);

    String showToast(int msg);

    String showToast(int msg, long duration);

    String showToast(String msg);

    String showToast(String msg, long duration);
}
