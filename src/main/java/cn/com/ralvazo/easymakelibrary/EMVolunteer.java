/*
 * Static entry points for the volunteer features of the library. Each method builds one protocol
 * request from its arguments, queues it, and returns the ENCancelable that queue hands back. When
 * the request finishes, an anonymous RequestDoneCallback unwraps the typed response into the value
 * the caller asked for and passes that value and the error to Callback.onComplete, with null data
 * when no response arrived. The class keeps no state, so calls are independent and can be made in
 * any order. queryData routes a query type to one of the lookup methods, several of which are
 * package-private and reachable from outside only through it.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.TeamDetail;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckInOrOutRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckInOrOutResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckIsVolunteerRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckIsVolunteerResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckNeedPerfectInformationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.CheckNeedPerfectInformationResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.ExitTeamRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.GetChildDeptRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.GetChildDeptResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinActiveRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinTeamRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinedActivitiesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinedActivitiesResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.MineTeamsListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.MyVolunteerServiceRecordListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.MyVolunteerServiceRecordListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.OngoingActivitiesListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.OngoingActivitiesListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryCareerRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryDeptResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryHighestEducationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryNationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryPoliticalStatusRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryRedCrossUnitRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QuerySpecialServiceRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryVolunteerLabelRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryYouthVolunteerRelationshipRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.RegistVolunteerRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.RegistVolunteerResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.SavedPerfectInformationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.SavedPerfectInformationResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.SearchTeamListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.TeamDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.TeamDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.TeamsListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UploadPhotoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UploadPhotoResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserSignResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserVolunteerRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserVolunteerResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerActiveDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerActiveDetailResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerActiveMembersRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerActiveMembersResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerAllActiveSearchRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerAllActiveSearchResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerQueryDeptResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerQueryKeyValueResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.WhetherUserAttendedRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.WhetherUserAttendedResult;

import java.util.List;
import java.util.Map;

/**
 * Has no fields: the only thing calls share is the network layer behind queue. Every method
 * follows the same shape (build request, queue, null-check callback, unwrap, forward error), so a
 * new endpoint should copy that shape, including the callback null check.
 */
public class EMVolunteer {

    /**
     * Unlike most methods here, the callback gets the whole UserSignResponse rather than a field
     * unwrapped from it. The content string is forwarded to the request unchanged.
     */
    public static ENCancelable UserSignRequest(String content,final Callback<Object> callback ){
        final UserSignRequest request = new UserSignRequest(content);
        // The request is queued even when callback is null. The result is then simply dropped when
        // the request completes.
        return request.queue(new RequestDoneCallback<UserSignRequest, UserSignResponse>() {
            @Override
            public void onRequestDone(UserSignRequest request, UserSignResponse response, IError error) {
                if (null != callback) {
                    // The ternary passes the response object itself, typed as Object, so callers
                    // must cast to UserSignResponse to read it. When no response arrived the data
                    // is null and only error carries the outcome.
                    callback.onComplete(null == response ? null : response, error);
                }
            }
        });
    }
    /**
     * Shares communityId and userId with whetherUserAttended and yields the same CheckMember type.
     * The boolean picks the server's action code.
     */
    public static ENCancelable checkInOrOut(String communityId,String userId,boolean flag, final Callback<CheckMember> callback ){
        // flag is mapped to an int code: true sends 1 and false sends 2. No other code can be
        // produced from this method. Example: checkInOrOut(c, u, false, cb) builds
        // CheckInOrOutRequest(c, u, 2).
        final CheckInOrOutRequest request = new CheckInOrOutRequest(communityId,userId,flag ? 1 : 2);
        return request.queue(new RequestDoneCallback<CheckInOrOutRequest, CheckInOrOutResult.CheckInOrOutResponse>() {
            @Override
            public void onRequestDone(CheckInOrOutRequest request, CheckInOrOutResult.CheckInOrOutResponse response, IError error) {
                if (null != callback) {
                    // Reads getData straight from the response, without the getResult step that
                    // most other methods use. The response types differ in shape.
                    callback.onComplete(null == response ? null : response.getData(), error);
                }
            }
        });
    }

    /**
     * The Boolean passed to the callback can be null when no response arrived. A caller that
     * unboxes it to boolean without a null check will throw NullPointerException.
     */
    public static ENCancelable checkIsVolunteer(final Callback<Boolean> callback ){
        final CheckIsVolunteerRequest request = new CheckIsVolunteerRequest();
        return request.queue(new RequestDoneCallback<CheckIsVolunteerRequest, CheckIsVolunteerResponse>() {
            @Override
            public void onRequestDone(CheckIsVolunteerRequest request, CheckIsVolunteerResponse response, IError error) {
                if (null != callback) {
                    // Unwraps in two steps, getResult then getData, but only after checking that
                    // the response itself is non-null.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * Same shape as checkIsVolunteer: the Boolean result is null whenever the response is null, so
     * callers must handle three states rather than two.
     */
    public static ENCancelable checkNeedPerfectInformation(final Callback<Boolean> callback ){
        final CheckNeedPerfectInformationRequest request = new CheckNeedPerfectInformationRequest();
        return request.queue(new RequestDoneCallback<CheckNeedPerfectInformationRequest, CheckNeedPerfectInformationResponse>() {
            @Override
            public void onRequestDone(CheckNeedPerfectInformationRequest request, CheckNeedPerfectInformationResponse response, IError error) {
                if (null != callback) {
                    // Two-step unwrap, guarded only by the response null check.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * Typed Callback<Void>, so the data argument is null on every path. The caller learns the
     * outcome only from the error argument.
     */
    public static ENCancelable exitTeam(String deptId, final Callback<Void> callback){
        final ExitTeamRequest request = new ExitTeamRequest(deptId);
        return request.queue(new RequestDoneCallback<ExitTeamRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(ExitTeamRequest request, EmptyResponse response, IError error) {
                if (null != callback) {
                    // The EmptyResponse is not inspected at all; only the error is forwarded.
                    callback.onComplete(null, error);
                }
            }
        });
    }

    /**
     * Public, and also reached through queryData with QUERY_CHILD_DEPT, where the query tag
     * becomes deptId. The server's department list is converted into selection beans before it
     * reaches the callback.
     */
    public static ENCancelable getChildDept(String deptId, final Callback<List<UISingleSelectionKeyValueBean>> callback){
        // Only null is replaced by the fixed default id below; any non-null value, whatever its
        // content, is sent as given. Example: getChildDept(null, cb) sends "1000000000000000".
        // Reassigning the parameter works because the anonymous callback never captures deptId.
        // Reading it inside the callback would need a final copy.
        if (null == deptId) {
            deptId = "1000000000000000";
        }
        final GetChildDeptRequest request = new GetChildDeptRequest(deptId);
        return request.queue(new RequestDoneCallback<GetChildDeptRequest, GetChildDeptResponse>() {
            @Override
            public void onRequestDone(GetChildDeptRequest request, GetChildDeptResponse response, IError error) {
                if (null != callback) {
                    List<QueryDeptResult> bean = null;
                    List<UISingleSelectionKeyValueBean> result = null;
                    // bean stays null when no response arrived, which leads to a null result
                    // below.
                    if (null != response) {
                        bean = response.getResult().getData();
                    }
                    // Both a null list and an empty list give result = null, never an empty list.
                    // Example: a server reply with zero departments reaches the callback as (null,
                    // error). Callers must therefore treat null data as "nothing to choose from",
                    // not only as a failure.
                    if (null != bean && 0 != bean.size()) {
                        // createList turns each QueryDeptResult into a
                        // UISingleSelectionKeyValueBean for single-choice dialogs.
                        result = UISingleSelectionKeyValueBean.createList(bean);
                    }
                    // The error is forwarded unchanged, so a caller may see a null result together
                    // with a null error when the list was empty.
                    callback.onComplete(result, error);
                }
            }
        });
    }

    /**
     * Callback<Void>: data is always null and the outcome is known only through error. activeId is
     * forwarded to the request unchanged.
     */
    public static ENCancelable joinActive(String activeId,final Callback<Void> callback ){
        final JoinActiveRequest request = new JoinActiveRequest(activeId);
        return request.queue(new RequestDoneCallback<JoinActiveRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(JoinActiveRequest request, EmptyResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null, error);
                }
            }
        });
    }

    /**
     * The boolean is sent as a string code, unlike checkInOrOut which sends an int. reason is
     * forwarded unchanged alongside it.
     */
    public static ENCancelable joinTeam(String deptId,boolean flag,String reason,final Callback<Void> callback ){
        // true becomes "1" and false becomes "0". Example: joinTeam("d", false, "r", cb) builds
        // JoinTeamRequest("d", "0", "r").
        final JoinTeamRequest request = new JoinTeamRequest(deptId,flag ? "1" : "0",reason);
        return request.queue(new RequestDoneCallback<JoinTeamRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(JoinTeamRequest request, EmptyResponse response, IError error) {
                if (null != callback) {
                    // Data is always null here, as in exitTeam and joinActive.
                    callback.onComplete(null, error);
                }
            }
        });
    }
    /**
     * The VolunteerActive bean comes from getData directly on the response. It is null when no
     * response arrived.
     */
    public static ENCancelable loadActiveDetail(String activeId,final Callback<VolunteerActive> callback ){
        final VolunteerActiveDetailRequest request = new VolunteerActiveDetailRequest(activeId);
        return request.queue(new RequestDoneCallback<VolunteerActiveDetailRequest, VolunteerActiveDetailResult.VolunteerActiveDetailResponse>() {
            @Override
            public void onRequestDone(VolunteerActiveDetailRequest request, VolunteerActiveDetailResult.VolunteerActiveDetailResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getData(), error);
                }
            }
        });
    }
    /**
     * Members come from getList on the response rather than a getResult chain. No empty-to-null
     * conversion is applied, so an empty list is passed as is.
     */
    public static ENCancelable loadActiveMembers(String activeId,final Callback<List<ActiveMember>> callback ){
        final VolunteerActiveMembersRequest request = new VolunteerActiveMembersRequest(activeId);
        return request.queue(new RequestDoneCallback<VolunteerActiveMembersRequest, VolunteerActiveMembersResult.VolunteerActiveMembersResponse>() {
            @Override
            public void onRequestDone(VolunteerActiveMembersRequest request, VolunteerActiveMembersResult.VolunteerActiveMembersResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getList(), error);
                }
            }
        });
    }
    /**
     * pageNum and pageSize are forwarded unchanged with no range check. Which base pages start
     * from is whatever the request and server expect.
     */
    public static ENCancelable loadJoinedActiveList(int pageNum,int pageSize,final Callback<List<JoinedActivitiesResponse.JoinedActivitiesResult>> callback ){
        final JoinedActivitiesRequest request = new JoinedActivitiesRequest(pageNum,pageSize);
        return request.queue(new RequestDoneCallback<JoinedActivitiesRequest, JoinedActivitiesResponse>() {
            @Override
            public void onRequestDone(JoinedActivitiesRequest request, JoinedActivitiesResponse response, IError error) {
                if (null != callback) {
                    // The list is passed through untouched, so an empty page arrives as an empty
                    // list, not null.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * Takes no paging arguments. It shares TeamsListResponse and getList with searchTeamList, so
     * both deliver List<Team> in the same form.
     */
    public static ENCancelable loadMyTeamList(final Callback<List<Team>> callback ){
        final MineTeamsListRequest request = new MineTeamsListRequest();
        return request.queue(new RequestDoneCallback<MineTeamsListRequest, TeamsListResponse>() {
            @Override
            public void onRequestDone(MineTeamsListRequest request, TeamsListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getList(), error);
                }
            }
        });
    }

    /**
     * Paging values go to the request unchanged, as in the other paged loaders.
     */
    public static ENCancelable loadOngoingVolunteerActivitiesList(int pageNum,int pageSize,final Callback<List<OngoingActivitiesListResponse.OngoingActivityResult>> callback ){
        final OngoingActivitiesListRequest request = new OngoingActivitiesListRequest(pageNum,pageSize);
        return request.queue(new RequestDoneCallback<OngoingActivitiesListRequest, OngoingActivitiesListResponse>() {
            @Override
            public void onRequestDone(OngoingActivitiesListRequest request, OngoingActivitiesListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * The TeamDetail comes from getDetail on the response, a different accessor from the other
     * loaders.
     */
    public static ENCancelable loadTeamDetail(String deptId,final Callback<TeamDetail> callback ){
        final TeamDetailRequest request = new TeamDetailRequest(deptId);
        return request.queue(new RequestDoneCallback<TeamDetailRequest, TeamDetailResponse>() {
            @Override
            public void onRequestDone(TeamDetailRequest request, TeamDetailResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getDetail(), error);
                }
            }
        });
    }
    /**
     * Returns the nested UserVolunteerResult through the usual getResult().getData() chain. The
     * result is null when no response arrived.
     */
    public static ENCancelable loadUserVolunteer(final Callback<UserVolunteerResponse.UserVolunteerResult> callback ){
        final UserVolunteerRequest request = new UserVolunteerRequest();
        return request.queue(new RequestDoneCallback<UserVolunteerRequest, UserVolunteerResponse>() {
            @Override
            public void onRequestDone(UserVolunteerRequest request, UserVolunteerResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    /**
     * activeState and myParticipation are raw ints sent unchanged. This method does no mapping of
     * their values, unlike the boolean flags in checkInOrOut and joinTeam.
     */
    public static ENCancelable loadVolunteerAllActiveSearch(String activeName,int activeState,int myParticipation,final Callback<List<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>> callback ){
        final VolunteerAllActiveSearchRequest request = new VolunteerAllActiveSearchRequest(activeName,activeState,myParticipation);
        return request.queue(new RequestDoneCallback<VolunteerAllActiveSearchRequest, VolunteerAllActiveSearchResponse>() {
            @Override
            public void onRequestDone(VolunteerAllActiveSearchRequest request, VolunteerAllActiveSearchResponse response, IError error) {
                if (null != callback) {
                    // The matching activities are passed through without conversion, so an empty
                    // list stays empty.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    /**
     * Takes no arguments; the request carries no parameters from this side.
     */
    public static ENCancelable loadVolunteerInfo(final Callback<VolunteerInfoResponse.VolunteerInfoResult> callback ){
        final VolunteerInfoRequest request = new VolunteerInfoRequest();
        return request.queue(new RequestDoneCallback<VolunteerInfoRequest, VolunteerInfoResponse>() {
            @Override
            public void onRequestDone(VolunteerInfoRequest request, VolunteerInfoResponse response, IError error) {
                if (null != callback) {
                    // The VolunteerInfoResult is null when no response arrived; otherwise it is
                    // what getResult().getData() returns.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    /**
     * Paged like loadJoinedActiveList: both values are forwarded without validation.
     */
    public static ENCancelable loadVolunteerServiceRecordList(int pageNum,int pageSize,final Callback<List<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult>> callback ){
        final MyVolunteerServiceRecordListRequest request = new MyVolunteerServiceRecordListRequest(pageNum,pageSize);
        return request.queue(new RequestDoneCallback<MyVolunteerServiceRecordListRequest, MyVolunteerServiceRecordListResponse>() {
            @Override
            public void onRequestDone(MyVolunteerServiceRecordListRequest request, MyVolunteerServiceRecordListResponse response, IError error) {
                if (null != callback) {
                    // The record list is passed through as returned, including an empty list.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    /**
     * Package-private, so callers outside the package reach it through queryData with
     * QUERY_CAREER. The response already holds selection beans, so no createList step is needed.
     */
    static ENCancelable queryCareer(final Callback<List<UISingleSelectionKeyValueBean>> callback){
        final QueryCareerRequest request = new QueryCareerRequest();
        return request.queue(new RequestDoneCallback<QueryCareerRequest, VolunteerQueryKeyValueResponse>(){
            @Override
            public void onRequestDone(QueryCareerRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (null != callback) {
                    // The bean list passes straight through. An empty list stays empty here,
                    // unlike the department lookups, which turn an empty list into null.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    /**
     * Dispatches on type to one lookup. tag is used only for the three department-style queries
     * (youth volunteer relationship, red cross unit, child dept), where it becomes the department
     * id, and it is ignored for every other type. The returned handle is whatever the chosen
     * method returns.
     */
    public static ENCancelable queryData(EnumQueryType type,String tag,final Callback<List<UISingleSelectionKeyValueBean>> callback){
        // Stays null if no case assigns it, and then null is returned to the caller.
        ENCancelable request = null;
        // type must not be null, because switching on a null enum reference throws
        // NullPointerException before any case runs.
        switch (type) {
            case QUERY_NATION:{
                request = queryNation(callback);
            }break;
            case QUERY_POLITICAL_STATUS:{
                request = queryPoliticalStatus(callback);
            }break;
            case QUERY_HIGHEST_EDUCATION:{
                request = queryHighestEducation(callback);
            }break;
            case QUERY_CAREER:{
                request = queryCareer(callback);
            }break;
            case QUERY_VOLUNTEER_LABEL:{
                request = queryVolunteerLabel(callback);
            }break;
            case QUERY_SPECIAL_SERVICE:{
                request = querySpecialService(callback);
            }break;
            case QUERY_YOUTH_VOLUNTEER_RELATIONSHIP:{
                // Passing a null tag here makes the callee fall back to its own default department
                // id.
                request = queryYouthVolunteerRelationship(tag,callback);
            }break;
            case QUERY_RED_CROSS_UNIT:{
                // A null tag falls back to a default id that differs from the youth relationship
                // and child dept defaults.
                request = queryRedCrossUnit(tag,callback);
            }break;
            case QUERY_CHILD_DEPT:{
                // Routes to the public getChildDept, so both entry points behave the same for the
                // same tag.
                request = getChildDept(tag,callback);
            }break;
            // Every current constant has its own case. A constant added to EnumQueryType without a
            // matching case lands here, queues nothing and returns null.
            default:
                break;
        }
        return request;
    }
    /**
     * Selects the lookup in queryData. Only the constant names are used by the switch, so adding a
     * constant also needs a new case there.
     */
    public enum EnumQueryType {
        QUERY_NATION,QUERY_POLITICAL_STATUS,QUERY_HIGHEST_EDUCATION,QUERY_CAREER,QUERY_VOLUNTEER_LABEL,QUERY_SPECIAL_SERVICE,QUERY_YOUTH_VOLUNTEER_RELATIONSHIP,QUERY_RED_CROSS_UNIT,
        QUERY_CHILD_DEPT;
    }
    /**
     * Package-private; reached through queryData with QUERY_HIGHEST_EDUCATION. It takes no filter
     * argument.
     */
    static ENCancelable queryHighestEducation(final Callback<List<UISingleSelectionKeyValueBean>> callback){
        final QueryHighestEducationRequest request = new QueryHighestEducationRequest();
        return request.queue(new RequestDoneCallback<QueryHighestEducationRequest, VolunteerQueryKeyValueResponse>(){
            @Override
            public void onRequestDone(QueryHighestEducationRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (null != callback) {
                    // The selection list is forwarded as returned, with no empty-to-null
                    // conversion.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * Package-private entry for QUERY_NATION. Same unwrap as the other key-value lookups.
     */
    static ENCancelable queryNation(final Callback<List<UISingleSelectionKeyValueBean>> callback){
        final QueryNationRequest request = new QueryNationRequest();
        return request.queue(new RequestDoneCallback<QueryNationRequest, VolunteerQueryKeyValueResponse>(){
            @Override
            public void onRequestDone(QueryNationRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * Package-private entry for QUERY_POLITICAL_STATUS. It shares VolunteerQueryKeyValueResponse
     * with the other key-value lookups.
     */
    static ENCancelable queryPoliticalStatus(final Callback<List<UISingleSelectionKeyValueBean>> callback){
        final QueryPoliticalStatusRequest request = new QueryPoliticalStatusRequest();
        return request.queue(new RequestDoneCallback<QueryPoliticalStatusRequest, VolunteerQueryKeyValueResponse>(){
            @Override
            public void onRequestDone(QueryPoliticalStatusRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    /**
     * Package-private entry for QUERY_RED_CROSS_UNIT. Its response holds QueryDeptResult rows, so
     * it needs the same conversion as getChildDept.
     */
    static ENCancelable queryRedCrossUnit(String deptId,final Callback<List<UISingleSelectionKeyValueBean>> callback){
        // A null deptId becomes the fixed default "4000000000000000"; any other value is sent
        // unchanged.
        if (null == deptId) {
            deptId = "4000000000000000";
        }
        final QueryRedCrossUnitRequest request = new QueryRedCrossUnitRequest(deptId);
        return request.queue(new RequestDoneCallback<QueryRedCrossUnitRequest, VolunteerQueryDeptResponse>(){
            @Override
            public void onRequestDone(QueryRedCrossUnitRequest request, VolunteerQueryDeptResponse response, IError error) {
                if (null != callback) {
                    List<QueryDeptResult> bean = null;
                    List<UISingleSelectionKeyValueBean> result = null;
                    if (null != response) {
                        bean = response.getResult().getData();
                    }
                    // Null or empty department data gives a null result, so an empty reply reaches
                    // the callback as null data.
                    if (null != bean && 0 != bean.size()) {
                        result = UISingleSelectionKeyValueBean.createList(bean);
                    }
                    callback.onComplete(result, error);
                }
            }
        });
    }
    /**
     * Public, so it can be called directly or through queryData with QUERY_SPECIAL_SERVICE. Both
     * routes behave the same.
     */
    public static ENCancelable querySpecialService(final Callback<List<UISingleSelectionKeyValueBean>> callback){
        final QuerySpecialServiceRequest request = new QuerySpecialServiceRequest();
        return request.queue(new RequestDoneCallback<QuerySpecialServiceRequest, VolunteerQueryKeyValueResponse>(){
            @Override
            public void onRequestDone(QuerySpecialServiceRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * Public, like querySpecialService, and also reachable through queryData with
     * QUERY_VOLUNTEER_LABEL.
     */
    public static ENCancelable queryVolunteerLabel(final Callback<List<UISingleSelectionKeyValueBean>> callback){
        final QueryVolunteerLabelRequest request = new QueryVolunteerLabelRequest();
        return request.queue(new RequestDoneCallback<QueryVolunteerLabelRequest, VolunteerQueryKeyValueResponse>(){
            @Override
            public void onRequestDone(QueryVolunteerLabelRequest request, VolunteerQueryKeyValueResponse response, IError error) {
                if (null != callback) {
                    // The list is delivered unconverted; an empty result stays an empty list.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    /**
     * Package-private entry for QUERY_YOUTH_VOLUNTEER_RELATIONSHIP. It converts department rows
     * like queryRedCrossUnit.
     */
    static ENCancelable queryYouthVolunteerRelationship(String deptId,final Callback<List<UISingleSelectionKeyValueBean>> callback){
        // Only a null id is replaced, here by "2000000000000000"; a caller-supplied id is sent
        // unchanged.
        if (null == deptId) {
            deptId = "2000000000000000";
        }
        final QueryYouthVolunteerRelationshipRequest request = new QueryYouthVolunteerRelationshipRequest(deptId);
        return request.queue(new RequestDoneCallback<QueryYouthVolunteerRelationshipRequest, VolunteerQueryDeptResponse>() {
            @Override
            public void onRequestDone(QueryYouthVolunteerRelationshipRequest request, VolunteerQueryDeptResponse response, IError error) {
                if (null != callback) {
                    List<QueryDeptResult> bean = null;
                    List<UISingleSelectionKeyValueBean> result = null;
                    if (null != response) {
                        bean = response.getResult().getData();
                    }
                    // As in the other department lookups, a null or empty list yields null rather
                    // than an empty list.
                    if (null != bean && 0 != bean.size()) {
                        result = UISingleSelectionKeyValueBean.createList(bean);
                    }
                    callback.onComplete(result, error);
                }
            }
        });
    }
    /**
     * The params map is handed to the request unchanged; this method adds no keys and checks none.
     * The callback receives the String from getResult().getData().
     */
    public static ENCancelable registVolunteer(Map<String,String> params, final Callback<String> callback ){
        final RegistVolunteerRequest request = new RegistVolunteerRequest(params);
        return request.queue(new RequestDoneCallback<RegistVolunteerRequest, RegistVolunteerResponse>() {
            @Override
            public void onRequestDone(RegistVolunteerRequest request, RegistVolunteerResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    /**
     * The nine strings are positional and all of type String, so swapping two arguments still
     * compiles and sends the values to the wrong fields. The argument order must stay the same as
     * the request constructor's parameter order.
     */
    public static ENCancelable savePerfectInformation(String contactInformation, String nation,String politicalStatus, String highestEducation,String career,String volunteerLabel, String specialService,String youthVolunteerRelationship, String redCrossUnit,final Callback<Object> callback ){
        final SavedPerfectInformationRequest request = new SavedPerfectInformationRequest(contactInformation,nation,politicalStatus,highestEducation,career,volunteerLabel,specialService,youthVolunteerRelationship,redCrossUnit);
        return request.queue(new RequestDoneCallback<SavedPerfectInformationRequest, SavedPerfectInformationResponse>() {
            @Override
            public void onRequestDone(SavedPerfectInformationRequest request, SavedPerfectInformationResponse response, IError error) {
                if (null != callback) {
                    // Data arrives as Object, so the caller must know the concrete type to use it.
                    // It is null when no response arrived.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * This overload adds the uploaded photo's URL after the shorter overload's parameters.
     */
    public static ENCancelable savePerfectInformation(String contactInformation, String nation,String politicalStatus, String highestEducation, String career,String volunteerLabel,String specialService, String youthVolunteerRelationship,String redCrossUnit, String photo,final Callback<Object> callback ){
        // Builds the request with photo as the tenth argument; the response handling is identical
        // to the nine-argument overload.
        final SavedPerfectInformationRequest request = new SavedPerfectInformationRequest(contactInformation,nation,politicalStatus,highestEducation,career,volunteerLabel,specialService,youthVolunteerRelationship,redCrossUnit,photo);
        return request.queue(new RequestDoneCallback<SavedPerfectInformationRequest, SavedPerfectInformationResponse>() {
            @Override
            public void onRequestDone(SavedPerfectInformationRequest request, SavedPerfectInformationResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * Search by deptName with paging. Results share the TeamsListResponse and getList path with
     * loadMyTeamList.
     */
    public static ENCancelable searchTeamList(String deptName,int pageNum,int pageSize,final Callback<List<Team>> callback ){
        final SearchTeamListRequest request = new SearchTeamListRequest(deptName,pageNum,pageSize);
        return request.queue(new RequestDoneCallback<SearchTeamListRequest, TeamsListResponse>() {
            @Override
            public void onRequestDone(SearchTeamListRequest request, TeamsListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getList(), error);
                }
            }
        });
    }
    /**
     * photo is forwarded unchanged. Its encoding is whatever the request expects.
     */
    public static ENCancelable uploadPhoto(String photo,String suffix,final Callback<UploadPhotoResponse.UploadPhotoResult> callback ){
        // suffix is forwarded next to photo without any check.
        final UploadPhotoRequest request = new UploadPhotoRequest(photo,suffix);
        return request.queue(new RequestDoneCallback<UploadPhotoRequest, UploadPhotoResponse>() {
            @Override
            public void onRequestDone(UploadPhotoRequest request, UploadPhotoResponse response, IError error) {
                if (null != callback) {
                    // The UploadPhotoResult is null when no response arrived, so callers must
                    // null-check it before reading from it.
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * Paged like the other list loaders: pageNum and pageSize are forwarded unchanged and the list
     * is passed through as returned.
     */
    public static ENCancelable userSignList(int pageNum,int pageSize,final Callback<List<UserSignListResponse.UserSignListResult>> callback ){
        final UserSignListRequest request = new UserSignListRequest(pageNum,pageSize);
        return request.queue(new RequestDoneCallback<UserSignListRequest, UserSignListResponse>() {
            @Override
            public void onRequestDone(UserSignListRequest request, UserSignListResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getResult().getData(), error);
                }
            }
        });
    }
    /**
     * Takes the same communityId and userId as checkInOrOut but no action flag, and returns the
     * same CheckMember type. It reads getData directly from the response.
     */
    public static ENCancelable whetherUserAttended(String communityId,String userId,final Callback<CheckMember> callback ){
        final WhetherUserAttendedRequest request = new WhetherUserAttendedRequest(communityId,userId);
        return request.queue(new RequestDoneCallback<WhetherUserAttendedRequest, WhetherUserAttendedResult.WhetherUserAttendedResponse>() {
            @Override
            public void onRequestDone(WhetherUserAttendedRequest request, WhetherUserAttendedResult.WhetherUserAttendedResponse response, IError error) {
                if (null != callback) {
                    callback.onComplete(null == response ? null : response.getData(), error);
                }
            }
        });
    }

}
