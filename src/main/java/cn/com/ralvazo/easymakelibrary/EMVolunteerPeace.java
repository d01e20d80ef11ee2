/*
 * Groups the client calls for a volunteer-service backend as static methods. Each method builds
 * one protocol request from its arguments, queues it, and returns the ENCancelable handle that
 * queue gives back. When the request finishes, an anonymous RequestDoneCallback unwraps the typed
 * response and passes that payload, together with the error, to the caller's Callback. Some
 * responses are unwrapped with getList or getDetail, others with getResult().getData(). The write
 * operations use EmptyResponse and hand null to the callback as the value, so their outcome is
 * judged from the error alone. Apart from one string constant the class holds no state, so no call
 * depends on another having run first.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActive;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActiveRecord;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapProject;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapTeam;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ActiveDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ActiveDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.AddTopicReplyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.AddTopicRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.BestReplyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.CategoryListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.CategoryListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ConfirmDurationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DelDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRespose;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandToMeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DeptListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DeptListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.EvaluateDemanderRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.LeaveMessageListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.LeaveMessageListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.LiveMessageRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MapProjectsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MapProjectsResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MapTeamsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MapTeamsResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MessageDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MessageDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyActivesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyActivitiesResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyDemandResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyReceivedDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyReceivedDemandResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyServiceDurationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyServiceDurationResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeUrlRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.NoticeUrlResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.OrderDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectOngoingActivitiesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectOngoingActivitiesResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectTypeListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectTypeListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.PublishDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ReceiveDemandRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TeamActiveListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TeamMembersRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TeamMembersResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A static facade: there are no instance fields and no setup method, so every call is
 * self-contained and needs no object of this class.
 */
public class EMVolunteerPeace {

    /**
     * An opaque receiver identifier kept as a string. Because it is a compile-time constant, its
     * value is inlined into any class that references it, so changing it means recompiling those
     * callers too.
     */
    public static final String RECEIVER_TIANJIN_HEPING = "1001000000000000";
    /**
     * 加载详情
     * @param actionId
     * @param callback
     * @return
     */
    public static ENCancelable loadActionDetail(String actionId, final Callback<VPActive> callback) {

        // The request is built from the id and queued in the same expression. The handle from
        // queue is returned directly, which lets the caller cancel before completion. Every other
        // method in this class follows the same shape.
        return new ActiveDetailRequest(actionId)
                .queue(new RequestDoneCallback<ActiveDetailRequest, ActiveDetailResponse>() {
                    // Invoked when the queued request finishes. Only the response and error are
                    // read; the request argument is ignored.
                    @Override
                    public void onRequestDone(ActiveDetailRequest request, ActiveDetailResponse response, IError error) {
                        // A null callback is allowed. The request has already been queued by this
                        // point and the handle is still returned, but the outcome is dropped.
                        if (callback !=  null) {
                            // A null response yields null. Otherwise getDetail() is passed even
                            // when error is non-null, so callers should check error before
                            // trusting the value.
                            callback.onComplete(response == null ? null : response.getDetail(), error);
                        }
                    }
                });
    }

    /**
     * 加载地图项目团队
     * @param centerLongitude
     * @param centerLatitude
     * @param distance
     * @return
     */
    public static ENCancelable loadMapTeams(double centerLongitude, double centerLatitude, int distance, final Callback<List<VPMapTeam>> callback) {
        // The arguments go in longitude, latitude, distance order. Nothing here checks ranges or
        // converts units, so callers must supply the values MapTeamsRequest expects.
        return new MapTeamsRequest(centerLongitude, centerLatitude, distance)
                .queue(new RequestDoneCallback<MapTeamsRequest, MapTeamsResponse>() {
                    @Override
                    public void onRequestDone(MapTeamsRequest request, MapTeamsResponse response, IError error) {
                        // The response is dropped here when no callback was supplied.
                        if (callback !=  null) {
                            // A null response becomes a null list rather than an empty one, so
                            // callers must handle null and empty as separate cases.
                            callback.onComplete(response == null ? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 加载地图项目依托
     * @param centerLongitude
     * @param centerLatitude
     * @param distance
     * @return
     */
    public static ENCancelable loadMapProjects(double centerLongitude, double centerLatitude, int distance, final Callback<List<VPMapProject>> callback) {
        // The argument order matches loadMapTeams, longitude before latitude. Both are plain
        // doubles, so swapping them at a call site compiles and silently queries another point.
        return new MapProjectsRequest(centerLongitude, centerLatitude, distance)
                .queue(new RequestDoneCallback<MapProjectsRequest, MapProjectsResponse>() {
                    @Override
                    public void onRequestDone(MapProjectsRequest request, MapProjectsResponse response, IError error) {
                        if (callback !=  null) {
                            // Delivers getList() as VPMapProject items, or null when no response
                            // arrived.
                            callback.onComplete(response == null ? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 加载组织列表
     * @param keyword 关键字
     * @param deptId 组织id
     * @param callback
     * @return
     */
    public static ENCancelable loadDeptList(String deptId, String keyword, final Callback<List<VPDept>> callback) {
        // Arguments reach the request as deptId, then keyword. Both are Strings, so the compiler
        // will not catch them being swapped at a call site.
        return new DeptListRequest(deptId, keyword)
                .queue(new RequestDoneCallback<DeptListRequest, DeptListResponse>() {
                    @Override
                    public void onRequestDone(DeptListRequest request, DeptListResponse response, IError error) {
                        if (callback !=  null) {
                            // Delivers the VPDept list from getList(), or null when the response
                            // is missing.
                            callback.onComplete(response == null ? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 加载通知列表
     * @return
     */
    public static ENCancelable loadNoticeList(int page, int pageSize, final Callback<List<NoticeResponse.NoticeResult>> callback) {
        // page and pageSize are forwarded unvalidated. No paging arithmetic happens here, so
        // whether numbering starts at 0 or 1 is not settled by this method.
        return new NoticeRequest(page, pageSize)
                .queue(new RequestDoneCallback<NoticeRequest, NoticeResponse>() {
                    @Override
                    public void onRequestDone(NoticeRequest request, NoticeResponse response, IError error) {
                        if (callback !=  null) {
                            // The list sits two levels down, reached through getResult() and then
                            // getData(). Only a null response is guarded and mapped to null; a
                            // present response is unwrapped without further checks.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 加载通知详情内容
     *
     * @param callback
     * @return
     */
    public static ENCancelable loadNoticeUrl(String id, final Callback<NoticeUrlResponse.NoticeUrlResult> callback) {
        // The notice id is sent as received. The payload is a single NoticeUrlResult, not a list.
        return new NoticeUrlRequest(id)
                .queue(new RequestDoneCallback<NoticeUrlRequest, NoticeUrlResponse>() {
                    @Override
                    public void onRequestDone(NoticeUrlRequest request, NoticeUrlResponse response, IError error) {
                        if (callback !=  null) {
                            // Unwrapped through getResult().getData(), as in loadNoticeList, but
                            // here it yields one object.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }



    /**
     * 加载留言列表
     * @return
     */
    public static ENCancelable loadLeaveMessages(int page, int pageSize, final Callback<List<VPMessage>> callback) {
        // A paging-only request. Unlike the notice list, the payload is read with getList()
        // directly on the response.
        return new LeaveMessageListRequest(page, pageSize)
                .queue(new RequestDoneCallback<LeaveMessageListRequest, LeaveMessageListResponse>() {
                    @Override
                    public void onRequestDone(LeaveMessageListRequest request, LeaveMessageListResponse response, IError error) {
                        if (callback !=  null) {
                            // Null response gives a null VPMessage list.
                            callback.onComplete(response == null ? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 加载留言详情
     * @param messageId
     * @param callback
     * @return
     */
    public static ENCancelable loadMessageDetail(String messageId, final Callback<VPMessageDetail> callback) {
        // A single lookup by message id.
        return new MessageDetailRequest(messageId)
                .queue(new RequestDoneCallback<MessageDetailRequest, MessageDetailResponse>() {
                    @Override
                    public void onRequestDone(MessageDetailRequest request, MessageDetailResponse response, IError error) {
                        if (callback !=  null) {
                            // Uses getDetail(), the same accessor loadActionDetail uses on its own
                            // response type, and falls back to null when there is no response.
                            callback.onComplete(response == null ? null : response.getDetail(), error);
                        }
                    }
                });
    }


    /**
     * 发表直播留言
     *
     * @param phone
     * @param receiver
     * @param content
     * @param callback
     * @return
     */
    public static ENCancelable liveMessage(String phone, String receiver, String content, final Callback<Void> callback) {
        // phone, receiver and content are passed in that order. All three are Strings, so argument
        // order at the call site is not checked by the compiler.
        return new LiveMessageRequest(phone, receiver, content)
                .queue(new RequestDoneCallback<LiveMessageRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(LiveMessageRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // This write call reports null as its value, so a null error is the
                            // only sign of success.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 加载我的服务时长
     * @param callback
     * @return
     */
    public static ENCancelable loadMyServiceDuration(final Callback<Long> callback) {
        // The request is built with no arguments. Its response type is the nested
        // MyServiceDurationResult.MyServiceDurationResponse.
        return new MyServiceDurationRequest()
                .queue(new RequestDoneCallback<MyServiceDurationRequest, MyServiceDurationResult.MyServiceDurationResponse>() {
                    @Override
                    public void onRequestDone(MyServiceDurationRequest request, MyServiceDurationResult.MyServiceDurationResponse response, IError error) {
                        if (callback !=  null) {
                            // A missing response is reported as 0, widened and boxed to 0L, rather
                            // than null. After a failure the callback therefore sees (0L, error),
                            // and only error separates that case from a real zero duration.
                            callback.onComplete(response == null ? 0 : response.getDuration(), error);
                        }
                    }
                });
    }

    /**
     * 加载我的志愿活动
     * @param callback
     * @return
     */
    public static ENCancelable loadMyActives(int page, int pageSize, final Callback<List<VPActiveRecord>> callback) {
        // Paged in the same way as the other list calls. Items are VPActiveRecord, read through
        // getList().
        return new MyActivesRequest(page, pageSize)
                .queue(new RequestDoneCallback<MyActivesRequest, MyActivitiesResponse>() {
                    @Override
                    public void onRequestDone(MyActivesRequest request, MyActivitiesResponse response, IError error) {
                        if (callback !=  null) {
                            // Null response maps to a null list.
                            callback.onComplete(response == null ? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 加载我的志愿需求
     * @param type 1收到的，2好友想要的
     * @param page
     * @param pageSize
     * @param callback
     * @return
     */
    public static ENCancelable loadMyDemand(int type, int page, int pageSize, final Callback<List<MyDemandResponse.MyDemandResult>> callback) {
        // type is forwarded untouched. Nothing here rejects values other than the two the doc
        // lists.
        return new MyDemandRequest(type, page, pageSize)
                .queue(new RequestDoneCallback<MyDemandRequest, MyDemandResponse>() {
                    @Override
                    public void onRequestDone(MyDemandRequest request, MyDemandResponse response, IError error) {
                        if (callback !=  null) {
                            // Unwrapped through getResult().getData() into MyDemandResult items;
                            // only a null response is guarded.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * Pages through received demands as VPDemandRecord items. MyReceivedDemandResponse is also the
     * response type of loadTeamActives, so both methods deliver records of the same shape.
     */
    public static ENCancelable loadMyReceivedDemand(int page, int pageSize, final Callback<List<VPDemandRecord>> callback) {
        // page and pageSize are passed through as given.
        return new MyReceivedDemandRequest(page, pageSize)
                .queue(new RequestDoneCallback<MyReceivedDemandRequest, MyReceivedDemandResponse>() {
                    @Override
                    public void onRequestDone(MyReceivedDemandRequest request, MyReceivedDemandResponse response, IError error) {
                        if (callback !=  null) {
                            // Null response gives a null list; otherwise getList() is passed along
                            // with the error.
                            callback.onComplete(response == null ? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 核对志愿者服务时长
     *
     * @param demandId
     * @param scope 1:手动输入到10000 2:选人输入到10000
     * @param uids 用户id列表
     * @param startTime 开始服务时间
     * @param endTime 结束服务时间
     * @param time 时长
     * @return
     */
    public static ENCancelable confirmDuration(String demandId, int scope, ArrayList<String> uids, long startTime, long endTime, int time, String content, final Callback<Void> callback) {
        // All seven arguments go to ConfirmDurationRequest in their declared order, and the uids
        // list object itself is passed on. Nothing here checks that scope is 1 or 2, that endTime
        // is after startTime, or that time agrees with the gap between them. For example,
        // startTime greater than endTime is sent unchanged.
        return new ConfirmDurationRequest(demandId, scope, uids, startTime, endTime, time, content)
                .queue(new RequestDoneCallback<ConfirmDurationRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(ConfirmDurationRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // The value is null; success is read from error alone.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 项目类别列表
     *
     * @param callback
     * @return
     */
    public static ENCancelable loadProjectTypeList(final Callback<List<ProjectTypeListResponse.ProjectTypeListResult>> callback) {
        // Takes no arguments and fetches the whole project-type list.
        return new ProjectTypeListRequest()
                .queue(new RequestDoneCallback<ProjectTypeListRequest, ProjectTypeListResponse>() {
                    @Override
                    public void onRequestDone(ProjectTypeListRequest request, ProjectTypeListResponse response, IError error) {
                        if (callback !=  null) {
                            // Two-level unwrap through getResult().getData(), with null when there
                            // is no response.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 加载志愿项目列表
     *
     * @param callback
     * @return
     */
    public static ENCancelable loadProjectList(int category, int status, int page, int pageSize, final Callback<List<ProjectListResponse.ProjectListResult>> callback) {
        // category, status, page and pageSize are forwarded in that order. All four are ints, so a
        // swapped pair compiles. No value is turned into an "all" filter here.
        return new ProjectListRequest(category, status, page, pageSize)
                .queue(new RequestDoneCallback<ProjectListRequest, ProjectListResponse>() {
                    @Override
                    public void onRequestDone(ProjectListRequest request, ProjectListResponse response, IError error) {
                        if (callback !=  null) {
                            // Delivers ProjectListResult items, or null when the response is
                            // missing.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 加载志愿项目详情
     *
     * @param projectId
     * @param callback
     * @return
     */
    public static ENCancelable loadProjectDetail(int projectId, final Callback<ProjectDetailResponse.ProjectDetailResult> callback) {
        // projectId is an int here, while most other ids in this class are Strings, so callers
        // holding a String id must convert it first.
        return new ProjectDetailRequest(projectId)
                .queue(new RequestDoneCallback<ProjectDetailRequest, ProjectDetailResponse>() {
                    @Override
                    public void onRequestDone(ProjectDetailRequest request, ProjectDetailResponse response, IError error) {
                        if (callback !=  null) {
                            // Yields one ProjectDetailResult through getResult().getData().
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 加载项目正在进行的志愿活动
     *
     * @param projectId
     * @param page
     * @param pageSize
     * @param callback
     * @return
     */
    public static ENCancelable loadProjectActivities(int projectId, int page, int pageSize, final Callback<List<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>> callback) {
        // Combines an int projectId with paging; the three ints must stay in the order projectId,
        // page, pageSize.
        return new ProjectOngoingActivitiesRequest(projectId, page, pageSize)
                .queue(new RequestDoneCallback<ProjectOngoingActivitiesRequest, ProjectOngoingActivitiesResponse>() {
                    @Override
                    public void onRequestDone(ProjectOngoingActivitiesRequest request, ProjectOngoingActivitiesResponse response, IError error) {
                        if (callback !=  null) {
                            // Null response gives null; otherwise the ongoing-activity items are
                            // unwrapped two levels deep.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 加载团队活动
     *
     * @param teamId
     * @param page
     * @param size
     * @return
     */
    public static ENCancelable loadTeamActives(int teamId, int page, int size, final Callback<List<VPDemandRecord>> callback) {
        // teamId is an int here, while loadTeamMembers takes its team id as a String, so the same
        // team may need converting between the two calls. The response type is
        // MyReceivedDemandResponse.
        return new TeamActiveListRequest(teamId, page, size)
                .queue(new RequestDoneCallback<TeamActiveListRequest, MyReceivedDemandResponse>() {
                    @Override
                    public void onRequestDone(TeamActiveListRequest request, MyReceivedDemandResponse response, IError error) {
                        if (callback !=  null) {
                            // getList() yields VPDemandRecord items, the same type
                            // loadMyReceivedDemand delivers.
                            callback.onComplete(response == null ? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 加载团队所有成员
     *
     * @param teamId
     * @return
     */
    public static ENCancelable loadTeamMembers(String teamId, final Callback<List<VPTeamMember>> callback) {
        // No paging parameters: the member list comes in a single request.
        return new TeamMembersRequest(teamId)
                .queue(new RequestDoneCallback<TeamMembersRequest, TeamMembersResponse>() {
                    @Override
                    public void onRequestDone(TeamMembersRequest request, TeamMembersResponse response, IError error) {
                        if (callback !=  null) {
                            // Null response gives a null VPTeamMember list.
                            callback.onComplete(response == null ? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * 评价需求发布者
     *
     * @param demandId
     * @param star
     * @param label
     * @param callback
     * @return
     */
    public static ENCancelable evaluateDemander(String demandId, int star, String label, final Callback<Void> callback) {
        // star is an int forwarded without a range check, and label is a single String.
        return new EvaluateDemanderRequest(demandId, star, label)
                .queue(new RequestDoneCallback<EvaluateDemanderRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(EvaluateDemanderRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // The value is null, so callers learn success only from a null error.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 发布需求
     *
     * @param builder
     * @param callback
     * @return
     */
    public static ENCancelable publishDemand(PublishDemandRequest.Builder builder, final Callback<Void> callback) {
        // build() runs once per call on the caller's builder, and the resulting
        // PublishDemandRequest is queued. Every field must already be set on the builder, since
        // nothing is added here. Calling this twice with the same builder builds and sends two
        // requests.
        return builder.build()
                .queue(new RequestDoneCallback<PublishDemandRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(PublishDemandRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // Nothing is returned beyond the error.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 接单
     *
     * @param demandId
     * @param userName 当前用户姓名
     * @param userMobile 当前用户手机号
     * @param callback
     * @return
     */
    public static ENCancelable orderTaking(String demandId, String userName, String userMobile, final Callback<Void> callback) {
        // userName and userMobile come from the caller and are not read from any stored state
        // here. The request queued is a ReceiveDemandRequest.
        return new ReceiveDemandRequest(demandId, userName, userMobile)
                .queue(new RequestDoneCallback<ReceiveDemandRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(ReceiveDemandRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // The value is null; check error for success.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 预约志愿需求
     *
     * @param demandId
     * @param quantityOfOrder
     * @param remark
     * @param phone 当前用户手机号
     * @param callback
     * @return
     */
    public static ENCancelable orderDemand(String demandId, int quantityOfOrder, String remark, String phone, final Callback<Void> callback) {
        // quantityOfOrder is an int forwarded without bounds checking. For example, 0 or a
        // negative count is sent as is.
        return new OrderDemandRequest(demandId, quantityOfOrder, remark, phone)
                .queue(new RequestDoneCallback<OrderDemandRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(OrderDemandRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // Reports only the error.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 志愿需求列表
     *
     * @param page
     * @param pageSize
     * @param callback
     * @return
     */
    public static ENCancelable loadDemandList(int page, int pageSize, final Callback<List<DemandListResponse.DemandListResult>> callback) {
        // Pages through the demand list. It shares DemandListResponse with loadDemandToMe.
        return new DemandListRequest(page, pageSize)
                .queue(new RequestDoneCallback<DemandListRequest, DemandListResponse>() {
                    @Override
                    public void onRequestDone(DemandListRequest request, DemandListResponse response, IError error) {
                        if (callback !=  null) {
                            // Unwrapped through getResult().getData() into DemandListResult items,
                            // or null when there is no response.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 删除需求
     *
     * @param demandId
     * @param callback
     * @return
     */
    public static ENCancelable delDemand(String demandId, final Callback<Void> callback) {
        // Deletes by id in a single request, with no local confirmation or existence check.
        return new DelDemandRequest(demandId)
                .queue(new RequestDoneCallback<DelDemandRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(DelDemandRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // The value is null; a null error means the deletion call succeeded.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 需求详情
     *
     * @param demandId
     * @param callback
     * @return
     */
    public static ENCancelable loadDemandDetail(String demandId, final Callback<DemandDetailRespose.DemandDetailResult> callback) {
        // Fetches one demand by its String id.
        return new DemandDetailRequest(demandId)
                .queue(new RequestDoneCallback<DemandDetailRequest, DemandDetailRespose>() {
                    @Override
                    public void onRequestDone(DemandDetailRequest request, DemandDetailRespose response, IError error) {
                        if (callback !=  null) {
                            // Yields a single DemandDetailResult, or null when the response is
                            // missing.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 加载发布给当前组织
     *
     * @param page
     * @param pageSize
     * @param callback
     * @return
     */
    public static ENCancelable loadDemandToMe(int page, int pageSize, final Callback<List<DemandListResponse.DemandListResult>> callback) {
        // Carries paging only, with no organisation id, so the caller does not choose which
        // organisation is targeted. It reuses DemandListResponse, so its items have the same type
        // as loadDemandList's.
        return new DemandToMeRequest(page, pageSize)
                .queue(new RequestDoneCallback<DemandToMeRequest, DemandListResponse>() {
                    @Override
                    public void onRequestDone(DemandToMeRequest request, DemandListResponse response, IError error) {
                        if (callback !=  null) {
                            // Same two-level unwrap as loadDemandList.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 需求类型列表
     *
     * @param callback
     * @return
     */
    public static ENCancelable loadCategoryList(final Callback<List<CategoryListResponse.CategoryListResult>> callback) {
        // No arguments; fetches the full category list.
        return new CategoryListRequest()
                .queue(new RequestDoneCallback<CategoryListRequest, CategoryListResponse>() {
                    @Override
                    public void onRequestDone(CategoryListRequest request, CategoryListResponse response, IError error) {
                        if (callback !=  null) {
                            // Null response gives null; otherwise CategoryListResult items are
                            // delivered.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 加载话题列表
     */
    public static ENCancelable loadTopicList(String searchType, String keywords, int page, int pageSize, final Callback<List<TopicListResponse.TopicListResult>> callback) {
        // searchType and keywords are forwarded as received, together with the paging values.
        return new TopicListRequest(searchType, keywords, page, pageSize)
                .queue(new RequestDoneCallback<TopicListRequest, TopicListResponse>() {
                    // Called when the topic list request finishes; only the response and error are
                    // read.
                    @Override
                    public void onRequestDone(TopicListRequest request, TopicListResponse response, IError error) {
                        // A null callback means the result is discarded.
                        if (callback !=  null) {
                            // Two-level unwrap into TopicListResult items, with null when there is
                            // no response.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 话题详情
     *
     * @param topicId
     * @param callback
     * @return
     */
    public static ENCancelable loadTopicDetail(String topicId, final Callback<TopicDetailResponse.TopicDetailResult> callback) {
        // Looks up one topic by its String id.
        return new TopicDetailRequest(topicId)
                .queue(new RequestDoneCallback<TopicDetailRequest, TopicDetailResponse>() {
                    @Override
                    public void onRequestDone(TopicDetailRequest request, TopicDetailResponse response, IError error) {
                        if (callback !=  null) {
                            // Delivers one TopicDetailResult, or null.
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 发表话题
     *
     * @param title
     * @param categoryId
     * @param content
     * @param ip
     * @param callback
     * @return
     */
    public static ENCancelable addTopic(String title, String categoryId, String content, String ip, final Callback<Void> callback) {
        // The arguments are four Strings in the order title, categoryId, content, ip, so a swap is
        // not caught by the compiler. categoryId is a String here, whereas loadProjectList takes
        // its category as an int.
        return new AddTopicRequest(title, categoryId, content, ip)
                .queue(new RequestDoneCallback<AddTopicRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(AddTopicRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // The value is null; success is read from error.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 设为最佳回答
     *
     * @param replyId
     * @param topicId
     * @param ip
     * @param callback
     * @return
     */
    public static ENCancelable bestReply(String replyId, String topicId, String ip, final Callback<Void> callback) {
        // replyId comes before topicId. Both are Strings, so keep that order at call sites.
        return new BestReplyRequest(replyId, topicId, ip)
                .queue(new RequestDoneCallback<BestReplyRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(BestReplyRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // Reports only the error.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * 加载问答评论一级列表
     *
     * @param topicId
     * @param page
     * @param size
     * @param callback
     * @return
     */
    public static ENCancelable loadTopicReplyList(String topicId, int page, int size, final Callback<List<TopicReplyResponse.TopicReplyResult>> callback) {
        // size plays the role that pageSize has elsewhere. Items are TopicReplyResult for the
        // given topicId.
        return new TopicReplyRequest(topicId, page, size)
                .queue(new RequestDoneCallback<TopicReplyRequest, TopicReplyResponse>() {
                    @Override
                    public void onRequestDone(TopicReplyRequest request, TopicReplyResponse response, IError error) {
                        if (callback !=  null) {
                            // Null response gives null; otherwise the reply items are unwrapped
                            // through getResult().getData().
                            callback.onComplete(response == null ? null : response.getResult().getData(), error);
                        }
                    }
                });
    }

    /**
     * 发表问答评论
     *
     * @param topicId
     * @param content
     * @param parentId
     * @param callback
     * @return
     */
    public static ENCancelable addTopicReply(String topicId, String content, String parentId, final Callback<Void> callback) {
        // parentId is passed as received; no default is filled in here when it is null or empty.
        return new AddTopicReplyRequest(topicId, content, parentId)
                .queue(new RequestDoneCallback<AddTopicReplyRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(AddTopicReplyRequest request, EmptyResponse response, IError error) {
                        if (callback !=  null) {
                            // This last write call also reports null, so callers rely on error
                            // alone.
                            callback.onComplete(null, error);
                        }
                    }
                });
    }
}
