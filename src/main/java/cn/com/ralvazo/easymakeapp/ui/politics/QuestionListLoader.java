package cn.com.ralvazo.easymakeapp.ui.politics;

import cn.com.ralvazo.easymakeapp.ui.common.BaseLoader;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;

import java.util.List;

/**
 * Pages a section's questions: the cached first page, then refresh and next pages, reported to the
 * load and error listeners.
 */
public abstract class QuestionListLoader implements BaseLoader {

    public interface OnLoadListener {
        /**
         * The questions loaded so far, after the page of sectionId that followed lastQuestionId.
         */
        void onLoad(String sectionId, String lastQuestionId, int pageSize, List<Question> questions);

        void onLoadCache(List<Question> questions);
    }

    public interface OnLoadErrorListener {
        void onError(IError error);
    }

    protected OnLoadListener loadListener;
    protected OnLoadErrorListener errorListener;

    public void setLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setErrorListener(OnLoadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public abstract boolean haveMore();

    public abstract boolean isLoading();

    public abstract void loadCache();

    public abstract void loadNextPage();

    public abstract void refreshList();
}
