/*
 * Requests a code for a phone number through EMPolitics and posts the returned string to a
 * listener on the main thread. requestForgetCode cancels any pending call and then starts a new
 * one. The response clears the stored handle whether it succeeded or failed, and then forwards the
 * code and the error.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class ForgetCodeHandler implements Callback<String> {

    public interface OnForgetCodeListener {
        void onForgetCodeDone(String code, IError error);
    }

    /**
     * Handle of the call in flight, which becomes null once any response has arrived.
     */
    private ENCancelable request; 


    /**
     * When a call is already pending, its handle is returned and this listener is not wired to
     * anything.
     */
    public synchronized ENCancelable _requestForgetCode(String phone, final OnForgetCodeListener listener) {
        if (request != null) {
            return request;
        }
        request = EMPolitics.forgetCode(phone, new Callback<String>() {
            @Override
            public void onComplete(String code, IError error) {
                ForgetCodeHandler.this.onComplete(code, error);
                onForgetCodeDone(code, listener, error);
            }
        });
        return request;
    }

    @Override
    public void onComplete(String code, IError error) {
        // Cleared on error as well as on success, so the next call after any response starts a
        // fresh request.
        request = null;
    }

    public synchronized void onForgetCodeDone(final String result, final OnForgetCodeListener listener, final IError error) {
        // A new main-looper handler is made per call, so the listener runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onForgetCodeDone(result, error);
                }
            }
        });
    }


    public synchronized ENCancelable requestForgetCode(String phone, OnForgetCodeListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        return _requestForgetCode(phone, listener);
    }

}
