/*
 * Countdown timer driven by a Handler message loop that can be paused and resumed. start computes
 * an absolute end time on the elapsedRealtime clock and posts the first message. Each handled
 * message calls onTick with the remaining time and schedules the next one, until the remaining
 * time reaches zero and onFinish runs. pause stores the remaining time and drops pending messages,
 * and resume rebuilds the end time from it. cancel, pause, resume, start and the handler body all
 * synchronize on the timer instance.
 */
package cn.com.ralvazo.widget.tools;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 暂停 倒计时计时, 停止等功能
 *
 */
public abstract class CanPauseCountDownTimer
{

    private final long mMillisInFuture; // The amount of time until finished.

    private final long mCountdownInterval;// The interval along the way to receive onTick(long) callbacks.

    private long mStopTimeInFuture;// The time to stop counting.

    private long mLeftTime;// The time left when paused, used to resume counting.

    private boolean mPaused = false;// Whether counting is paused.

    private boolean mCancelled = false;// Whether counting is cancelled.

    private static final int MSG = 1;

    public CanPauseCountDownTimer(long millisInFuture, long countDownInterval)
    {
        this.mMillisInFuture = millisInFuture;
        this.mCountdownInterval = countDownInterval;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public final synchronized void cancel()
    {
        mCancelled = true;
        mPaused = false;
        mHandler.removeMessages(MSG);
    }

    public final synchronized void pause()
    {
        // Pausing is ignored once the timer is cancelled or already paused.
        if (mCancelled || mPaused)
        {
            return;
        }
        mLeftTime = mStopTimeInFuture - SystemClock.elapsedRealtime();
        // If the end time has already passed, the timer stays unpaused, so the pending message can
        // still deliver onFinish.
        if (mLeftTime > 0)
        {
            mPaused = true;
            mHandler.removeMessages(MSG);
        }
    }

    public final synchronized void resume()
    {
        if (mPaused)
        {
            mPaused = false;
            // Example: with 3000 ms left at pause, resuming at clock 10000 sets the new end time
            // to 13000.
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mLeftTime;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    public final synchronized CanPauseCountDownTimer start()
    {
        mCancelled = false;
        mPaused = false;
        // A duration of zero or less calls onFinish at once, on the caller's thread, with no
        // ticks.
        if (mMillisInFuture <= 0L)
        {
            onFinish();
        } else
        {
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
        return this;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the timer,
     * so that thread needs a Looper, and callbacks run on it.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {

            synchronized (CanPauseCountDownTimer.this)
            {
                // A message already in flight when cancel ran stops here, without calling onTick
                // or onFinish.
                if (mCancelled)
                {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0)
                {
                    onFinish();
                } else
                {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay;
                    if (millisLeft < mCountdownInterval)
                    {
                        // Final partial interval: wait only the time that remains, minus the time
                        // spent in onTick, and clamp it at 0.
                        delay = lastTickStart + millisLeft
                                - SystemClock.elapsedRealtime();
                        if (delay < 0)
                            delay = 0;
                    } else
                    {
                        long lastTickDuration = SystemClock.elapsedRealtime()
                                - lastTickStart;
                        // Example: with a 1000 ms interval and an onTick that took 1300 ms, the
                        // delay is -300, which the loop raises to 700. Missed ticks are skipped so
                        // the timer stays aligned to the interval.
                        delay = mCountdownInterval - lastTickDuration;

                        while (delay < 0)
                            delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
