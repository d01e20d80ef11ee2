/*
 * Builds the home screen of a volunteer section as a grid of image buttons, two per row, each tied
 * to a target screen and a set of gate flags. setupLayout fills the item list, lays out the
 * buttons from it, then asks LocationManager to check permission and start location. A tap walks
 * the gates in order: a login check, a volunteer check through ServiceKits, then an optional
 * reload of volunteer info. That reload decides whether the target opens as a team volunteer, as a
 * personal volunteer, or is refused with a toast. The list must be filled before initItemView
 * reads it.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.LocationManager;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse.VolunteerInfoResult;
import cn.com.ralvazo.easymakelibrary.user.VolunteerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 和平志者主页
 */
public class VPHomeActivity extends BaseActivity {
    /**
     * Values sent under the "type" extra; VPItoHelpActivity and VPItoHelpDetailActivity read that
     * extra with PERSONAL as the default.
     */
    public static final Integer VOLUNTEER_TYPE_PERSONAL = 1;//志愿者类型：个人志愿者
    public static final Integer VOLUNTEER_TYPE_TEAM = 2;//志愿者类型：团队志愿者

    /**
     * Empty container; the rows of buttons are added to it in code by initItemView.
     */
    @BindView(R.id.line_volunteer_item)
    LinearLayout mLineVolunteerItem;

    /**
     * The order of this list sets the on-screen position: indexes 0 and 1 share the first row, 2
     * and 3 the second, and so on.
     */
    private List<VolunteerItem> items;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_heping_home;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Items are built first so the buttons exist whatever the location request does.
        initItems();
        LocationManager.instance().checkPermissionAndStartLocation(this, null, null);
    }

    /**
     * 初始化配置点击按钮
     */
    private void initItems() {
        initItemData();
        initItemView();
    }

    /**
     * 初始化项目集合
     */
    private void initItemData() {
        items = new ArrayList<>();
        // Argument order is needCheckVolunteer, then needLoginCheck; this four-argument form
        // leaves the reload and team flags false, so the target opens without a "type" extra.
        items.add(new VolunteerItem(R.drawable.icon_vol_main_needhelp, VPNeedHelpActivity.class, true, true));//需求救助
        // The reload flag is on and the team flag off, so a non-leader still gets in, opened as a
        // personal volunteer.
        items.add(new VolunteerItem(R.drawable.icon_vol_main_itohelp, VPItoHelpActivity.class, true, true, true, false));//我要帮助
        // Both flags off: a tap opens the screen directly, with no login or volunteer check.
        items.add(new VolunteerItem(R.drawable.icon_vol_main_proview, VPProviewActivity.class, false, false));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_map, VPMapActivity.class, false, false));//地图服务
        items.add(new VolunteerItem(R.drawable.icon_vol_main_myhelp, VPMyHelpActivity.class, true, true, true, false));//我的服务
        items.add(new VolunteerItem(R.drawable.icon_vol_main_myjilu, VPMyServiceRecordActivity.class, true, true));//我的服务记录
        items.add(new VolunteerItem(R.drawable.icon_vol_main_news, VPNewsActivity.class, false, false));
        items.add(new VolunteerItem(R.drawable.icon_vol_main_feed, VPFeedActivity.class, true, true));//反馈投诉
        // The only item with the team flag on, so a volunteer who is not a team leader gets a
        // toast and the screen is not opened.
        items.add(new VolunteerItem(R.drawable.icon_vol_main_team, VPTeamActivity.class, true, true, true, true));//志愿者团队
        items.add(new VolunteerItem(R.drawable.icon_vol_main_bbb, VPBbbActivity.class, true, true, true, false));
    }

    /**
     * 设置各按钮样式
     */
    private void initItemView() {
        LinearLayout linearLayout = null;
        // Example: a 1080 px wide screen at density 3 gives 26dp = 78 px, so each button is (1080
        // - 78) / 2 = 501 px wide.
        int itemWeight = (int) ((getResources().getDisplayMetrics().widthPixels -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics()))//屏幕宽减去固定边距
                / 2.0f);//两个按钮一行，需除以2
        for (int i = 0; i < items.size(); i++) {
            final VolunteerItem item = items.get(i);//item实体类

            //每行两个按钮，判断单双行，达到新行添加linearLayout
            int marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            // Even indexes start a new row and reset the gap to 0, so only the second button of a
            // row gets the 8dp left margin.
            if (i % 2 == 0) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams llLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The top margin gives each row an 8dp gap from the row above.
                llLP.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                mLineVolunteerItem.addView(linearLayout, llLP);
                marginLeft = 0;
            }
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(item.getBackgroundImg());
            //前8个按钮与其余按钮的图片比例不同（都按宽计算高）
            int itemHeight = i < 8 ? itemWeight * 232 / 482 : itemWeight * 219 / 482;
            // Height follows the image aspect from the width, truncated by integer division: at
            // 501 px wide, the first eight get 501*232/482 = 241 px and the last two get
            // 501*219/482 = 227 px.
            final LinearLayout.LayoutParams lineLayoutParam = new LinearLayout.LayoutParams(itemWeight, itemHeight);
            lineLayoutParam.leftMargin = marginLeft;
            // linearLayout is never null here, because index 0 is even and always creates the
            // first row.
            linearLayout.addView(imageView, lineLayoutParam);

            // The final item is captured per button, so each listener keeps its own gate flags and
            // target.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Items without the login flag skip checkVolunteer entirely, so the volunteer
                    // flag only counts when login checking is on.
                    if (item.isNeedLoginCheck()) {//是否需要登录验证
                        if (checkLogin()) {
                            checkVolunteer(item);
                        }
                    } else {
                        startActivity(new Intent(VPHomeActivity.this, item.getJumpActivity()));
                    }
                }
            });
        }
    }

    /**
     * 跳转前志者信息验证
     */
    private void checkVolunteer(final VolunteerItem item) {
        // The volunteer check is asynchronous; every branch below runs only once ServiceKits calls
        // back.
        if (item.isNeedCheckVolunteer()) {
            ServiceKits.checkVolunteer(this, false, true, new ServiceKits.ServiceCallback() {
                @Override
                public void callback() {
                    if (item.isNeedLoadVolunteerInfo()) {//是否需要加载志愿者详情
                        EMVolunteer.loadVolunteerInfo(createCallback(new Callback<VolunteerInfoResult>() {
                            @Override
                            public void onComplete(VolunteerInfoResult result, IError error) {
                                if (error != null) {
                                    ErrorKits.showError(VPHomeActivity.this, error, getString(R.string.err_not_network));
                                } else {
                                    // The volunteer info is saved before the branch, so it is
                                    // stored even when the toast blocks navigation.
                                    VolunteerManager.instance().saveVolunteerInfo(result);//保存志愿者信息
                                    // A team leader always opens as a team volunteer. A non-leader
                                    // is stopped with a toast on team-only items and opens as a
                                    // personal volunteer on the rest.
                                    if (result.isTeamLeader()) {
                                        volunteerTypeJump(item.getJumpActivity(), true);
                                    } else if (item.isNeedCheckIsTeamVolunteer()) {
                                        DialogKits.get(VPHomeActivity.this).showToast(R.string.volunteer_type_personal_hint);
                                    } else {
                                        volunteerTypeJump(item.getJumpActivity(), false);
                                    }
                                }
                            }
                        }));
                    } else {
                        // Opens with no "type" extra, so the target falls back to its own default.
                        startActivity(new Intent(VPHomeActivity.this, item.getJumpActivity()));
                    }
                }
            });
        } else {
            startActivity(new Intent(this, item.getJumpActivity()));
        }
    }

    /**
     * 跳转传递志愿者型参数
     */
    private void volunteerTypeJump(Class activity, boolean isTeamVolunteer) {
        // Packs the volunteer type as an Integer under "type"; the readers use getIntExtra, which
        // unboxes it.
        Intent intent = new Intent(this, activity);
        intent.putExtra("type", isTeamVolunteer ? VOLUNTEER_TYPE_TEAM : VOLUNTEER_TYPE_PERSONAL);
        startActivity(intent);
    }

    /**
     * 启动方法
     */
    public static final void startMe(Activity activity) {
        Intent intent = new Intent(activity, VPHomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 首页按钮条目实体类
     */
    class VolunteerItem {
        /**
         * Drawable resource shown as the button image, not as a view background.
         */
        int backgroundImg;
        Class jumpActivity;
        boolean needCheckVolunteer;//跳转前是否验证志愿者信息
        boolean needLoginCheck;//跳转前是否验证登录
        boolean needLoadVolunteerInfo;//跳转前是否重新加载志愿者信息
        boolean needCheckIsTeamVolunteer;//是否判断为团队志愿者（否则提示仅有队长可进入）

        /**
         * Used for items that never reload volunteer info; the two flags not set here stay false.
         */
        public VolunteerItem(int backgroundImg, Class jumpActivity, boolean needCheckVolunteer, boolean needLoginCheck) {
            this.backgroundImg = backgroundImg;
            this.jumpActivity = jumpActivity;
            this.needCheckVolunteer = needCheckVolunteer;
            this.needLoginCheck = needLoginCheck;
        }

        public VolunteerItem(int backgroundImg, Class jumpActivity, boolean needCheckVolunteer, boolean needLoginCheck, boolean needLoadVolunteerInfo, boolean needCheckIsTeamVolunteer) {
            this.backgroundImg = backgroundImg;
            this.jumpActivity = jumpActivity;
            this.needCheckVolunteer = needCheckVolunteer;
            this.needLoginCheck = needLoginCheck;
            this.needLoadVolunteerInfo = needLoadVolunteerInfo;
            this.needCheckIsTeamVolunteer = needCheckIsTeamVolunteer;
        }

        public int getBackgroundImg() {
            return backgroundImg;
        }

        public Class getJumpActivity() {
            return jumpActivity;
        }

        public boolean isNeedCheckVolunteer() {
            return needCheckVolunteer;
        }

        public boolean isNeedCheckIsTeamVolunteer() {
            return needCheckIsTeamVolunteer;
        }

        public boolean isNeedLoginCheck() {
            return needLoginCheck;
        }

        public boolean isNeedLoadVolunteerInfo() {
            return needLoadVolunteerInfo;
        }
    }
}
