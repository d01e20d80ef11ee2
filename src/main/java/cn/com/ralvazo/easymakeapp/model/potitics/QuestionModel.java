package cn.com.ralvazo.easymakeapp.model.potitics;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.bean.politics.QuestionRanking;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.Map;

/**
 * Politics (问政) questions: the question list and its cache, asking, looking a reply up by its
 * query code, getting a forgotten code and the rankings. Each kind keeps one handler, so a new
 * request of a kind cancels the pending one.
 */
public class QuestionModel {

    private static QuestionModel instance;

    private final QuestionListHandler questionListHandler = new QuestionListHandler();
    private final CommitQuestionHandler commitQuestionHandler = new CommitQuestionHandler();
    private final SearchCodeHandler searchCodeHandler = new SearchCodeHandler();
    private final ForgetCodeHandler forgetCodeHandler = new ForgetCodeHandler();

    public static synchronized QuestionModel get() {
        if (instance == null) {
            instance = new QuestionModel();
        }
        return instance;
    }

    public ENCancelable requestQuestionList(String sectionId, String lastQuestionId, int pageSize, QuestionListHandler.OnQuestionListListener listener) {
        return questionListHandler.requestQuestionList(sectionId, lastQuestionId, pageSize, listener);
    }

    /**
     * The page cached by an earlier requestQuestionList with the same arguments.
     */
    public ENCancelable loadQuestionCacheList(String sectionId, String lastQuestionId, int pageSize, QuestionListHandler.OnQuestionListListener listener) {
        return questionListHandler.loadCache(sectionId, lastQuestionId, pageSize, listener);
    }

    /**
     * formData: the question's fields; fileData: the photos to upload (name to local path), or null.
     */
    public ENCancelable commitQuestion(Map<String, String> formData, Map<String, String> fileData, CommitQuestionHandler.OnCommitQuestionListener listener) {
        return commitQuestionHandler.requestSectionStreetList(formData, fileData, listener);
    }

    public ENCancelable searchCode(String code, SearchCodeHandler.OnSearchCodeListener listener) {
        return searchCodeHandler.requestSearchCode(code, listener);
    }

    public ENCancelable forgetCode(String email, ForgetCodeHandler.OnForgetCodeListener listener) {
        return forgetCodeHandler.requestForgetCode(email, listener);
    }

    /**
     * influence "0" satisfaction / "1" response, section "0" area / "1" bureau.
     */
    public ENCancelable ranking(String influence, String section, Callback<QuestionRanking> callback) {
        return EMPolitics.ranking(influence, section, callback);
    }
}
