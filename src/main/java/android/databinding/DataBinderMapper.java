/*
 * Resolves data-binding lookups for the app's layouts with fixed tables: a layout resource id to a
 * generated binding's bind call, a root view tag to a layout id, and an integer property id to its
 * property name. getLayoutId turns a tag such as "layout/activity_login_0" into a layout id, and
 * getDataBinder then uses that id to pick which binding class binds the view. The tag and layout
 * switches list the same nineteen layouts, so a layout added to one switch and not the other
 * leaves that lookup without a result. Nothing here keeps state; the only shared data is the
 * static name array in InnerBrLookup.
 */
package android.databinding;

import cn.com.ralvazo.easymakeapp.databinding.ActivityLoginBinding;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpItoHelpDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpNeedHelpBinding;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpProviewDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.ItemTopicDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.LayoutVolTeamDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.ListItemActivityItemBinding;
import cn.com.ralvazo.easymakeapp.databinding.ListItemCommentBinding;
import cn.com.ralvazo.easymakeapp.databinding.ListItemVolunteerTeamMemberBinding;
import cn.com.ralvazo.easymakeapp.databinding.QuxianFragmentLiveDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.QuxianListItemLiveBinding;
import cn.com.ralvazo.easymakeapp.databinding.VpActivityConfirmDurationBinding;
import cn.com.ralvazo.easymakeapp.databinding.VpActivityMessageDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.VpLayoutActiveDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemActiveBinding;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemLeaveMessageBinding;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemMemberBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;
    public DataBinderMapper() {
    }
    /**
     * Uses the id directly as an index into InnerBrLookup.sKeys, so id 0 gives "_all", id 3 gives
     * "comment" and id 28, the last index of the 29 names, gives "value".
     */
    String convertBrIdToString(int id) {
        // Out-of-range ids such as -1 or 29 return null rather than throwing
        // ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Each case hands the view and the optional component to the matching generated binding's
     * static bind method and returns the binding it builds, so a caller gets a layout-specific
     * subclass of ViewDataBinding.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
        // Case labels are the app's R.layout constants, so the mapping follows whatever ids the
        // resource build assigns rather than any fixed numbers.
        switch(layoutId) {
                case com.tjrmtzx.app.hexi.R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.activity_vp_ito_help_detail:
                    return ActivityVpItoHelpDetailBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.activity_vp_need_help:
                    return ActivityVpNeedHelpBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.activity_vp_proview_detail:
                    return ActivityVpProviewDetailBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.fragment_radio_detail:
                    return FragmentRadioDetailBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.item_topic_detail:
                    return ItemTopicDetailBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.layout_vol_team_detail:
                    return LayoutVolTeamDetailBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.layout_vp_ito_help_detail:
                    return LayoutVpItoHelpDetailBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.list_item_activity_item:
                    return ListItemActivityItemBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.list_item_comment:
                    return ListItemCommentBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.list_item_volunteer_team_member:
                    return ListItemVolunteerTeamMemberBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.quxian_fragment_live_detail:
                    return QuxianFragmentLiveDetailBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.quxian_list_item_live:
                    return QuxianListItemLiveBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.vp_activity_confirm_duration:
                    return VpActivityConfirmDurationBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.vp_activity_message_detail:
                    return VpActivityMessageDetailBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.vp_layout_active_detail:
                    return VpLayoutActiveDetailBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.vp_list_item_active:
                    return VpListItemActiveBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.vp_list_item_leave_message:
                    return VpListItemLeaveMessageBinding.bind(view, component);
                case com.tjrmtzx.app.hexi.R.layout.vp_list_item_member:
                    return VpListItemMemberBinding.bind(view, component);
        }
        // A layout id outside the nineteen cases, such as one whose layout has no binding class
        // listed here, returns null instead of throwing.
        return null;
    }
    /**
     * Overload for a layout bound from several root views; it returns null for every layout id, so
     * no layout here is bound through a view array.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] view, int layoutId) {
        return null;
    }
    /**
     * Tags have the form "layout/<name>_0"; only the _0 suffix is matched, so
     * "layout/activity_login_0" yields R.layout.activity_login while "layout/activity_login_1"
     * falls through to 0.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException in Java, so a view without a tag
        // is answered with 0 before the switch runs.
        if (tag == null) {
            return 0;
        }
        switch(tag) {
            case "layout/item_topic_detail_0":
                return com.tjrmtzx.app.hexi.R.layout.item_topic_detail;
            case "layout/vp_list_item_active_0":
                return com.tjrmtzx.app.hexi.R.layout.vp_list_item_active;
            case "layout/vp_list_item_leave_message_0":
                return com.tjrmtzx.app.hexi.R.layout.vp_list_item_leave_message;
            case "layout/vp_list_item_member_0":
                return com.tjrmtzx.app.hexi.R.layout.vp_list_item_member;
            case "layout/vp_activity_confirm_duration_0":
                return com.tjrmtzx.app.hexi.R.layout.vp_activity_confirm_duration;
            case "layout/quxian_fragment_live_detail_0":
                return com.tjrmtzx.app.hexi.R.layout.quxian_fragment_live_detail;
            case "layout/vp_activity_message_detail_0":
                return com.tjrmtzx.app.hexi.R.layout.vp_activity_message_detail;
            case "layout/fragment_radio_detail_0":
                return com.tjrmtzx.app.hexi.R.layout.fragment_radio_detail;
            case "layout/vp_layout_active_detail_0":
                return com.tjrmtzx.app.hexi.R.layout.vp_layout_active_detail;
            case "layout/quxian_list_item_live_0":
                return com.tjrmtzx.app.hexi.R.layout.quxian_list_item_live;
            case "layout/activity_vp_proview_detail_0":
                return com.tjrmtzx.app.hexi.R.layout.activity_vp_proview_detail;
            case "layout/layout_vp_ito_help_detail_0":
                return com.tjrmtzx.app.hexi.R.layout.layout_vp_ito_help_detail;
            case "layout/activity_vp_need_help_0":
                return com.tjrmtzx.app.hexi.R.layout.activity_vp_need_help;
            case "layout/list_item_comment_0":
                return com.tjrmtzx.app.hexi.R.layout.list_item_comment;
            case "layout/activity_vp_ito_help_detail_0":
                return com.tjrmtzx.app.hexi.R.layout.activity_vp_ito_help_detail;
            case "layout/layout_vol_team_detail_0":
                return com.tjrmtzx.app.hexi.R.layout.layout_vol_team_detail;
            case "layout/list_item_volunteer_team_member_0":
                return com.tjrmtzx.app.hexi.R.layout.list_item_volunteer_team_member;
            case "layout/activity_login_0":
                return com.tjrmtzx.app.hexi.R.layout.activity_login;
            case "layout/list_item_activity_item_0":
                return com.tjrmtzx.app.hexi.R.layout.list_item_activity_item;
        }
        // Zero marks an unknown tag, since none of the returned layout constants is zero; callers
        // compare against 0 to detect a miss.
        return 0;
    }
    /**
     * Nested holder for the id-to-name table, kept private so only convertBrIdToString reads it.
     */
    private static class InnerBrLookup {
        /**
         * Position in this array is the property id, so the order is part of the contract:
         * inserting or removing a name shifts every later id, for example putting a name before
         * "age" would move "age" from id 2 to id 3.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"active"
            ,"age"
            ,"comment"
            ,"detail"
            ,"duration"
            ,"endTime"
            ,"fragment"
            ,"holder"
            ,"imgCode"
            ,"isTeam"
            ,"jie"
            ,"member"
            ,"memberList"
            ,"message"
            ,"name"
            ,"news"
            ,"phone"
            ,"qu"
            ,"record"
            ,"reply"
            ,"result"
            ,"selected"
            ,"sex"
            ,"smsCode"
            ,"startTime"
            ,"team"
            ,"topicDetail"
            ,"value"};
    }
}
