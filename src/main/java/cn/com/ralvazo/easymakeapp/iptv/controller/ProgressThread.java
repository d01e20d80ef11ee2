package cn.com.ralvazo.easymakeapp.iptv.controller;

/**
 * Keeps the play position of a replayed programme: while progressing and playing it adds the
 * elapsed time to the position, and when the position reaches the duration it asks for the next
 * programme once. A live stream is not progressing, so its position stays put.
 */
public abstract class ProgressThread extends Thread {

    static final long TICK_MS = 200;

    private volatile boolean running;
    private volatile boolean progressing;
    private volatile long curPosition;
    private volatile long duration;

    @Override
    public synchronized void start() {
        running = true;
        super.start();
    }

    public void stopMe() {
        running = false;
        interrupt();
    }

    public boolean isRunning() {
        return running;
    }

    public long getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(long curPosition) {
        this.curPosition = curPosition;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Position and duration in ms of the programme now playing.
     */
    public void setupTime(long position, long duration) {
        this.curPosition = position;
        this.duration = duration;
    }

    public void setProgressing(boolean progressing) {
        this.progressing = progressing;
    }

    protected abstract boolean isPlaying();

    /**
     * The programme reached its end.
     */
    protected abstract void playNext();

    @Override
    public void run() {
        long last = System.currentTimeMillis();
        while (running) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                if (!running) {
                    break;
                }
            }
            long now = System.currentTimeMillis();
            if (progressing && isPlaying() && duration > 0) {
                long position = curPosition + (now - last);
                if (position >= duration) {
                    curPosition = duration;
                    // Stops advancing until the next programme sets up its time.
                    progressing = false;
                    playNext();
                } else {
                    curPosition = position;
                }
            }
            last = now;
        }
    }
}
