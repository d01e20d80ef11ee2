package cn.com.ralvazo.appmodel;

import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * One cancel handle for a chain of requests: it cancels whichever request was set last.
 */
public class CancelWrapper implements ENCancelable {

    private ENCancelable cancelable;
    private boolean canceled;

    public CancelWrapper(ENCancelable cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * A request set after cancel() is cancelled at once.
     */
    public synchronized void setCancelable(ENCancelable cancelable) {
        this.cancelable = cancelable;
        if (canceled && cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public synchronized void cancel() {
        canceled = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }
}
