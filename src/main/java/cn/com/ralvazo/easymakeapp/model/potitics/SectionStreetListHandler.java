/*
 * Loads the street section list through EMPolitics and posts it to a listener on the main thread.
 * requestSectionStreetList cancels any pending load and starts a new one. When the answer comes,
 * onComplete keeps a successful list in memory and clears the handle, and then the list and the
 * error are forwarded. No disk cache is involved.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SectionStreetListResponse.SectionStreetList;

import java.util.List;

public class SectionStreetListHandler implements Callback<SectionStreetList> {

    public interface OnSectionStreetListListener {
        void onSectionStreetListChange(List<SectionStreet> list, IError error);
    }

    private ENCancelable request;
    /**
     * Last list returned without error, written only by onComplete.
     */
    private SectionStreetList sectionStreeeList;


    /**
     * A pending load is returned as is, and the new listener is not wired to it.
     */
    private synchronized ENCancelable _requestSectionList(final OnSectionStreetListListener listener) {
        if (request != null) {
            return request;
        }
        request = EMPolitics.loadSectionStreet(new Callback<SectionStreetList>() {
            @Override
            public void onComplete(SectionStreetList sectionStreetList, IError error) {
                // State is updated under the handler's lock before the listener is notified.
                SectionStreetListHandler.this.onComplete(sectionStreetList, error);
                // A null response object gives a null list.
                List<SectionStreet> list = sectionStreetList == null ? null : sectionStreetList.getList();
                onSectionListChange(list, listener, error);
            }
        });
        return request;
    }

    private synchronized void onSectionListChange(final List<SectionStreet> list,
                                                  final OnSectionStreetListListener listener,
                                                  final IError error) {
        // Posting to the main looper keeps listener calls on the UI thread even when the network
        // callback runs on another thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSectionStreetListChange(list, error);
                }
            }
        });
    }

    @Override
    public synchronized void onComplete(SectionStreetList sectionStreetList, IError error) {
        // After a failure request stays set, so only the public method, which cancels and clears
        // it, can start another load.
        if (error == null) {
            request = null;
            sectionStreeeList = sectionStreetList;
        }
    }


    /**
     * Cancelling first means a repeated call always replaces the pending load instead of joining
     * it.
     */
    public synchronized ENCancelable requestSectionStreetList(OnSectionStreetListListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        return _requestSectionList(listener);
    }

}
