/*
 * Wraps a Callback so that its onComplete runs on the main thread, posting the result and error
 * through a main-looper Handler. After destroy nothing is posted, and a result already posted is
 * dropped because run checks the field again.
 */
package cn.com.ralvazo.easymakeapp.callback;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

public class UICallback<Result> implements Callback<Result>{

    Handler handler = new Handler(Looper.getMainLooper());
    Callback<Result> callback;

    public UICallback(Callback<Result> callback) {
        this.callback = callback;
    }

    public void destroy(){
        this.callback = null;
    }

    @Override
    public void onComplete(final Result result, final IError error) {
        if (callback != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback!=null)callback.onComplete(result,error);
                }
            });

        }
    }
}
