/*
 * Pages a section's newest questions into one growing list and reports it to the listeners held by
 * QuestionListLoader. loadCache first fills the list from the local cache. refreshList and
 * loadNextPage request pages from QuestionModel with this object as the callback, and
 * onQuestionListChange sends each reply to onLoad or onError. listLoader and cacheLoader hold the
 * requests in flight so later calls can skip or cancel them, and release cancels both.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.model.potitics.QuestionListHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Question;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class NewestQuestionListLoader extends QuestionListLoader implements QuestionListHandler.OnQuestionListListener {

    /**
     * Pending cache read; it is non-null only until its callback runs or a network reply cancels
     * it.
     */
    ENCancelable cacheLoader;

    /**
     * Pending network request; while it is non-null, loadNextPage does nothing, so only one page
     * is fetched at a time.
     */
    ENCancelable listLoader;
    List<Question> questions;

    private String sectionId;
    private int pageSize;

    private String lastQuestionId;
    private boolean haveMore;

    public NewestQuestionListLoader(String sectionId, int pageSize) {
        this.sectionId = sectionId;
        this.pageSize = pageSize;
    }

    private void onError(IError error) {
        if (this.errorListener != null) {
            this.errorListener.onError(error);
        }
    }

    private void onLoad(String sectionId, String lastQuestionId, int pageNum, List<Question> list) {
        // A reply with no items marks the end of the list, so an empty or null page sets haveMore
        // to false.
        this.haveMore = list != null && list.size() != 0;
        if (this.questions == null) {
            this.questions = list;
        } else {
            if (list != null) {
                // An empty lastQuestionId marks a first-page request, such as the one refreshList
                // sends, so that page replaces the list; otherwise it is appended after the
                // questions already held.
                if (TextUtils.isEmpty(lastQuestionId)) {
                    this.questions = list;
                } else {
                    this.questions.addAll(list);
                }
            }
        }
        if (this.loadListener != null) {
            this.loadListener.onLoad(sectionId, lastQuestionId, pageNum, this.questions);
        }
    }

    @Override
    public boolean haveMore() {
        return this.haveMore;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void loadCache() {
        this.cacheLoader = QuestionModel.get().loadQuestionCacheList(this.sectionId, "", 1, new QuestionListHandler.OnQuestionListListener() {

            @Override
            public void onQuestionListChange(String sectionId, String lastQuestionId, int pageNum, List<Question> list, IError error) {
                // The cached list replaces whatever is held, even when error is set, so list may
                // be null here.
                NewestQuestionListLoader.this.questions = list;
                NewestQuestionListLoader.this.cacheLoader = null;
                if (NewestQuestionListLoader.this.loadListener != null) {
                    NewestQuestionListLoader.this.loadListener.onLoadCache(list);
                }
            }

        });
    }

    @Override
    public void loadNextPage() {
        if (this.listLoader == null) {
            // The next page is keyed by the id of the last question held, so the server returns
            // what follows it; an empty list sends an empty id.
            int size = this.questions.size();
            String questionId;
            if (size == 0) {
                questionId = "";
            } else {
                List<Question> list = this.questions;
                size -= 1;
                questionId = list.get(size).getQuestionId();
            }
            this.lastQuestionId = questionId;
            // The page number is one past the pages already held, rounded up: 25 questions with
            // pageSize 10 give (25+9)/10+1 = 4, and 0 questions give 1.
            this.listLoader = QuestionModel.get().requestQuestionList(this.sectionId, this.lastQuestionId, (questions.size() + pageSize - 1) / pageSize + 1, this);
        }
    }

    @Override
    public void onQuestionListChange(String sectionId, String lastQuestionId, int pageNum, List<Question> questions, IError error) {
        // A network reply wins over the cache; cancelling the pending cache read stops it from
        // later overwriting fresher data.
        if (this.cacheLoader != null) {
            this.cacheLoader.cancel();
            this.cacheLoader = null;
        }
        // Clearing this before dispatch lets a listener call loadNextPage from inside onLoad.
        this.listLoader = null;
        if (error == null) {
            onLoad(sectionId, lastQuestionId, pageNum, questions);
        } else {
            onError(error);
        }
    }

    @Override
    public void refreshList() {
        // Cancelling the current request first keeps an older page reply from arriving after the
        // refreshed first page.
        if (this.listLoader != null) {
            this.listLoader.cancel();
            this.listLoader = null;
        }
        this.listLoader = QuestionModel.get().requestQuestionList(this.sectionId, "", 1, this);
    }

    @Override
    public void release() {
        if (this.listLoader != null) {
            this.listLoader.cancel();
            this.listLoader = null;
        }
        if (this.cacheLoader != null) {
            this.cacheLoader.cancel();
            this.cacheLoader = null;
        }
    }
}
