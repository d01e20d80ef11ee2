/*
 * Requests the street section list from SectionStreetModel and passes the outcome to listeners the
 * caller sets: the list to loadListener on success, the error to errorListener otherwise. The
 * pending request's handle is kept in listLoader so release can cancel it, and it is cleared when
 * the reply arrives.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import cn.com.ralvazo.easymakeapp.model.potitics.SectionStreetListHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.SectionStreetModel;
import cn.com.ralvazo.easymakeapp.ui.common.BaseLoader;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class SectionStreetListLoader implements SectionStreetListHandler.OnSectionStreetListListener, BaseLoader {

    public interface OnLoadListener {
        void onLoad(List<SectionStreet> sections);
    }

    public interface OnLoadErrorListener {
        void onError(IError e);
    }

    protected OnLoadListener loadListener;
    protected OnLoadErrorListener errorListener;
    private ENCancelable listLoader;

    public void load() {
        listLoader = SectionStreetModel.instance().requestSectionStreetList(this);
    }

    @Override
    public void onSectionStreetListChange(List<SectionStreet> sectionList, IError e) {
        // Because the handle is cleared on reply, release after completion cancels nothing.
        listLoader = null;
        if (e == null) {
            // If no listener is set, the result is simply dropped.
            if (loadListener != null) {
                loadListener.onLoad(sectionList);
            }
        } else {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    @Override
    public void release() {
        // Once the handle is null, repeat calls do nothing.
        if (listLoader != null) {
            listLoader.cancel();
            listLoader = null;
        }
    }

    public void setLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setErrorListener(OnLoadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

}
