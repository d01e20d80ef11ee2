/*
 * Supplies the home screen's robot entry: a logo resource, a click that opens the chat robot
 * activity, and an optional popup that suggests one news item. loadPopup starts a background task
 * that fetches the suggestion. When the task finishes on the main thread, it builds a
 * bottom-anchored dialog that opens the news on tap and closes itself after three seconds.
 * noShowPopup and destroy cancel that task. destroy also drops the activity and closes any open
 * dialog, so a late result finds no activity and shows nothing.
 */
package cn.com.ralvazo.easymakeapp.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.chatrobot.JYChatRobotActivity;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.widget.tools.ViewKits;

public class AIHomeCenter implements IHomeCenter {


    /**
     * Host activity, used as the Context for intents and dialogs. destroy sets it to null, and
     * onPostExecute checks for that before building anything.
     */
    MainActivity activity;
    public AIHomeCenter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLogoRes() {
        return R.drawable.jy_robot;
    }

    @Override
    public void click(View view) {
        activity.startActivity(new Intent(activity,JYChatRobotActivity.class));
    }


    @Override
    public void destroy() {
        // Clearing the activity first makes any result that still arrives return early in
        // onPostExecute, instead of showing a dialog on a finished activity.
        activity = null;
        if (aiDialog != null && aiDialog.isShowing()){
            aiDialog.dismiss();
        }
        if (aiTuijianTask != null){
            // cancel(true) interrupts the fetch where it can, and a cancelled AsyncTask does not
            // call onPostExecute.
            aiTuijianTask.cancel(true);
        }
        aiTuijianTask = null;
    }

    AITuijianTask aiTuijianTask;
    @Override
    public void loadPopup() {
        // Each call makes a new task because an AsyncTask can run only once; the previous task is
        // not cancelled here.
        aiTuijianTask = new AITuijianTask();
        aiTuijianTask.execute();
    }

    @Override
    public void noShowPopup() {
        if (aiTuijianTask != null){
            aiTuijianTask.cancel(true);
        }
        aiTuijianTask = null;
    }

    /**
     * The popup now showing, or null. It is set after show and cleared by the dismiss listener, so
     * destroy only dismisses a live dialog.
     */
    Dialog aiDialog;
    class AITuijianTask extends AsyncTask<Void,Void, UINews> {

        @Override
        protected UINews doInBackground(Void... params) {
            // Runs off the main thread; a null result means no popup is shown.
            return NewsModel.get().getAITuijian();
        }

        @Override
        protected void onPostExecute(UINews uiNews) {
            if (uiNews == null || activity == null){
                return;
            }
            final Context context = activity;
            final View contentView = View.inflate(context, R.layout.layout_ai_tuijian, null);
            final Dialog dialog = new Dialog(context, R.style.MyDialog_Progress);

            TextView tvTitle = (TextView) contentView.findViewById(R.id.prompt_title);
            tvTitle.setText(uiNews.getTitle());
            final UINews news = uiNews;
            // Tapping anywhere in the popup closes it before opening the detail for the captured
            // news item.
            contentView.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    NewsKits.openNewsDetail(context,news);
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(contentView);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    aiDialog = null;
                }
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // With BOTTOM gravity, y is the offset up from the bottom edge, so the 200dp-wide
            // popup sits 61dp above the bottom, centered.
            attributes.gravity = Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
            attributes.width = ViewKits.dip2Px(context,200);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.y = ViewKits.dip2Px(context,61);
            dialog.show();

            // auto-dismiss the popup after three seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog may already be closed by a tap or an outside touch; any exception
                    // from dismiss is ignored so the delayed run cannot crash.
                    if (dialog != null && dialog.isShowing()){
                        try {
                            dialog.dismiss();
                        }catch (Exception e){

                        }
                    }
                }
            }, 3000);
            aiDialog = dialog;
        }
    }
}
