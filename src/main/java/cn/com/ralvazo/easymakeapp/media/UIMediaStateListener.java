/*
 * Wraps another MediaStateListener so each of its six callbacks reaches it on the main thread.
 * When an event arrives on the main thread it is passed on at once; from any other thread it is
 * posted as a Runnable to a Handler on the main looper. Equality depends on the wrapped listener,
 * so two wrappers around one listener compare equal, which lets code that looks listeners up with
 * equals find the wrapper.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.os.Handler;
import android.os.Looper;

/**
 * 包装一层，保证所有的回调都在UI线程中
 *
 */
public class UIMediaStateListener implements MediaStateListener {
    MediaStateListener listener;
    /**
     * Bound to the main looper, so each posted Runnable runs on the UI thread whichever thread
     * built this object.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    boolean checkUiThread() {
        // True only when the calling thread is the main looper's thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public UIMediaStateListener(MediaStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (o instanceof UIMediaStateListener) {
            // Wrapped listeners are compared by identity, not by their own equals.
            return ((UIMediaStateListener) o).listener == listener;
        } else {
            return false;
        }
    }

    @Override
    public void onLoading(final AudioPlayer player) {
        // A null wrapped listener drops the event. Posted events run after the main thread
        // finishes its current work, in the order they were posted.
        if (listener!=null) {
            if (checkUiThread()) {
                listener.onLoading(player);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoading(player);
                    }
                });
            }
        }
    }

    @Override
    public void onStart(final AudioPlayer player) {
        if (listener!=null) {
            if (checkUiThread()) {
                listener.onStart(player);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(player);
                    }
                });
            }
        }
    }

    @Override
    public void onStop(final AudioPlayer player) {
        if (listener!=null) {
            if (checkUiThread()) {
                listener.onStop(player);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStop(player);
                    }
                });
            }
        }
    }

    @Override
    public void onPause(final AudioPlayer player) {
        if (listener!=null) {
            if (checkUiThread()) {
                listener.onPause(player);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPause(player);
                    }
                });
            }
        }
    }

    @Override
    public void onComplete(final AudioPlayer player) {
        if (listener!=null) {
            if (checkUiThread()) {
                listener.onComplete(player);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(player);
                    }
                });
            }
        }
    }

    @Override
    public void onError(final AudioPlayer player, final Exception e) {
        if (listener!=null) {
            if (checkUiThread()) {
                listener.onError(player, e);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(player, e);
                    }
                });
            }
        }
    }
}
