/*
 * Static wrappers for the public-inquiry endpoints. They fetch street and department lists and
 * district department lists, submit a question with attached files, and list and rank questions.
 * They also make two lookups keyed by mobile number. Unlike the other wrapper classes, every
 * method here returns the value of queue(...) directly, so the cancel handle is whatever queue
 * gives back, not a saved request variable. Each result callback tolerates a null Callback and
 * unwraps getResult(). Only ranking branches on the error instead of on a null response.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.politics.QuestionRanking;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.CommitQuestionResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.ForgetCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.ForgetCodeResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.PoliticsCommitQuestionRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.PoliticsSectionListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.PoliticsSectionStreetListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuXianSectionListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionNewsListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionRankingRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.QuestionRankingResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SectionListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SectionStreetListResponse;

import java.util.Map;

/**
 * 问政相关的所有接口封装
 */
public class EMPolitics {

    /**
     * 获取所有街道列表
     */
    public static ENCancelable loadSectionStreet(final Callback<SectionStreetListResponse.SectionStreetList> callback) {
        PoliticsSectionStreetListRequest request = new PoliticsSectionStreetListRequest();
        // The handle comes from queue itself, so queue must return an ENCancelable for this line
        // to compile.
        return request.queue(new RequestDoneCallback<PoliticsSectionStreetListRequest, SectionStreetListResponse>() {
            @Override
            public void onRequestDone(PoliticsSectionStreetListRequest requestCancelable, SectionStreetListResponse response, IError error) {
                if(callback != null) {
                    // A null response is reported as a null SectionStreetList next to the error.
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * 获取所有部门列表
     */
    public static ENCancelable loadQuestionUnit(final Callback<SectionListResponse.SectionList> callback) {
        // Same pattern as loadSectionStreet but for departments. The result type SectionList is
        // shared with loadQuXianSectionList, so one consumer can handle both.
        PoliticsSectionListRequest request = new PoliticsSectionListRequest();
        return request.queue(new RequestDoneCallback<PoliticsSectionListRequest, SectionListResponse>() {
            @Override
            public void onRequestDone(PoliticsSectionListRequest requestCancelable, SectionListResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
    }

    // 获取区县部门列表
    public static ENCancelable loadQuXianSectionList(String cityCode, Callback<SectionListResponse.SectionList> callback) {
        // cityCode is handed to QuXianSectionListRequest as given; a null or empty code is not
        // rejected here.
        QuXianSectionListRequest request = new QuXianSectionListRequest(cityCode);
        return request.queue(new RequestDoneCallback<QuXianSectionListRequest, SectionListResponse>() {
            @Override
            public void onRequestDone(QuXianSectionListRequest requestCancelable, SectionListResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * 提交问政
     * @param args  提交参数
     * @param fileMap    提交文件
     */
    public static ENCancelable commitQuestion(Map<String, String> args, Map<String, String> fileMap, final Callback<CommitQuestionResponse.CommitQuestionResult> callback) {
        // Both maps go to the request as given. Turning the fields and files into the upload is
        // left to PoliticsCommitQuestionRequest.
        PoliticsCommitQuestionRequest request = new PoliticsCommitQuestionRequest(args, fileMap);
        // The caller gets only the nested CommitQuestionResult, or null when no response came
        // back.
        return request.queue(new RequestDoneCallback<PoliticsCommitQuestionRequest, CommitQuestionResponse>() {
            @Override
            public void onRequestDone(PoliticsCommitQuestionRequest requestCancelable, CommitQuestionResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
    }

    /** 获取问政问题列表
     */
    public static ENCancelable loadQuestionList(String sectionId, String streetId, int pageIdx, final Callback<QuestionListResponse.QuestionList> callback){
        // sectionId, streetId and pageIdx pass through unchanged. This method applies no page base
        // or bounds.
        QuestionNewsListRequest request = new QuestionNewsListRequest(sectionId, streetId, pageIdx);
        return request.queue(new RequestDoneCallback<QuestionNewsListRequest, QuestionListResponse>() {
            @Override
            public void onRequestDone(QuestionNewsListRequest requestCancelable, QuestionListResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * 忘记密码
     * @param mobile  手机号
     */
    public static ENCancelable forgetCode(String mobile, final Callback<String> callback) {
        // No local variable holds the request, so queue's return value is the only reference the
        // caller ever gets. The result is a plain String.
        return new ForgetCodeRequest(mobile).queue(new RequestDoneCallback<ForgetCodeRequest, ForgetCodeResponse>() {
            @Override
            public void onRequestDone(ForgetCodeRequest requestCancelable, ForgetCodeResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * 查询
     * @param mobile  手机号
     */
    public static ENCancelable searchCode(String mobile, final Callback<SearchCodeResponse.SearchCodeResult> callback) {
        // Same shape as forgetCode, but the result is a structured SearchCodeResult.
        return new SearchCodeRequest(mobile).queue(new RequestDoneCallback<SearchCodeRequest, SearchCodeResponse>() {
            @Override
            public void onRequestDone(SearchCodeRequest requestCancelable, SearchCodeResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
    }

    /**
     * 问政排名
     */
    public static ENCancelable ranking(String sectionId, String streetId, final Callback<QuestionRanking> callback) {
        // The section and street ids narrow the ranking and are forwarded unchecked.
        return new QuestionRankingRequest(sectionId, streetId).queue(new RequestDoneCallback<QuestionRankingRequest, QuestionRankingResponse>() {
            @Override
            public void onRequestDone(QuestionRankingRequest requestCancelable, QuestionRankingResponse response, IError error) {
                if(callback != null) {
                    // This branch tests error rather than response; whenever an error is present,
                    // null is reported as the value.
                    if(error != null) {
                        callback.onComplete(null, error);
                    } else {
                        // With no error, getResult() is read without a null check, unlike the
                        // other methods here. This path relies on a response being present
                        // whenever error is null.
                        callback.onComplete(response.getResult(), error);
                    }
                }
            }
        });
    }

}
