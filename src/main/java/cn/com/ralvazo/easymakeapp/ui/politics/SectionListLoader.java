/*
 * Wraps SectionModel requests for a section list and reports the results to listeners the caller
 * sets. load starts the network request, whose reply reaches onSectionListChange and goes to
 * loadListener on success or to errorListener on error. loadCache asks for the cached list through
 * its own callback and passes it to onLoadCache. The ENCancelable handles are kept while requests
 * are pending so release can cancel one.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import cn.com.ralvazo.easymakeapp.model.potitics.SectionListHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.SectionModel;
import cn.com.ralvazo.easymakeapp.ui.common.BaseLoader;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class SectionListLoader implements SectionListHandler.OnSectionListListener, BaseLoader {

    public interface OnLoadListener {
        void onLoad(List<Section> sections);
        void onLoadCache(List<Section> sections);
    }

    public interface OnLoadErrorListener {
        void onError(IError e);
    }

    protected OnLoadListener loadListener;
    protected OnLoadErrorListener errorListener;
    private ENCancelable listLoader;
    private ENCancelable cacheLoader;

    public void load() {
        // The literal is never null, so the district request for "hexi" is the branch that runs.
        if ("hexi" == null) {
            listLoader = SectionModel.instance().requestSectionList(this);
        } else {
            listLoader = SectionModel.instance().requestQuXianSectionList("hexi", this);
        }

    }

    public void loadCache() {
        // The cache reply's error argument is not checked; whatever list arrives, null included,
        // goes to onLoadCache.
        cacheLoader = SectionModel.instance().requestSectionListCache(new SectionListHandler.OnSectionListListener() {
            @Override
            public void onSectionListChange(List<Section> sectionList, IError e) {
                cacheLoader = null;
                if (loadListener != null) {
                    loadListener.onLoadCache(sectionList);
                }
            }
        });
    }

    @Override
    public void onSectionListChange(List<Section> sectionList, IError e) {
        // The handle is cleared first, so a later release does not cancel a finished request.
        listLoader = null;
        if (e == null) {
            // If no listener is set, the result is dropped without notice.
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
        // A second call finds the handle null and does nothing.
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
