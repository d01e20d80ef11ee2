/*
 * Shows the user's collected news as one pager page per collection type, with a colour indicator,
 * a loading view, an empty view and an edit toggle. loadData checks the network, clears the old
 * pages and asks NewsModel for the types. onLoad then builds a TypeAdapter or shows the empty
 * view. Each CollectNewsFragment reports itself through selectType, which the edit toggle and
 * onResume act on. A fragment calls deleteEmpty to trigger a full reload. Launching another screen
 * through startActivity sets needRefresh, so the current page is refreshed once when this activity
 * resumes.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.CanLockViewPager;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

import java.util.List;

public class MineCollectActivity extends BaseActivity implements
        CollectNewsFragment.CollectDelegate {

    @BindView(R.id.indicator)
    ColorIndicator mIndicator;
    @BindView(R.id.viewpager)
    CanLockViewPager viewPager;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.iv_root_loading)
    LoadingImageView mLoading;
    @BindView(R.id.ll_empty)
    View mEmptyView;
    @BindView(R.id.ll_content)
    View contentView;

    /**
     * The page last reported through selectType. It stays null until a fragment reports, and
     * clickEdit does nothing while it is null.
     */
    CollectNewsFragment curFragment;
    TypeAdapter mAdapter;
    /**
     * Mirrors the edit label and the pager/indicator lock state; loadData resets it to false so
     * rebuilt pages start out of edit mode.
     */
    boolean isEdit;
    /**
     * Set by startActivity and cleared by the first onResume that follows, so each launch causes
     * exactly one refresh of curFragment.
     */
    boolean needRefresh;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mine_collect;
    }

    public void clickBack(View v){
        onBackPressed();
    }

    /**
     * Flips edit mode. While editing, the pager and indicator are locked so the user cannot switch
     * type mid-edit; the new state is then pushed to the current page.
     */
    public void clickEdit(View v){
        if (curFragment!=null){
            if (isEdit){
                viewPager.setLock(false);
                mIndicator.setLock(false);
                isEdit=false;
                mTvEdit.setText("编辑");
            }else {
                viewPager.setLock(true);
                mIndicator.setLock(true);
                isEdit=true;
                mTvEdit.setText("取消");
            }
            curFragment.setEditState(isEdit);
        }
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    /**
     * Without a network the loading view only shows its error and the current pages stay as they
     * are. Otherwise the old pages are torn down before the request so a reload never shows stale
     * tabs.
     */
    void loadData(){
        if (!CommonKits.checkNetWork(this)){
            mLoading.loadError();
            return;
        }
        resetLoading();

        // Edit mode is cleared and the edit button hidden until onLoad knows there is at least one
        // type to edit.
        isEdit = false;
        viewPager.setLock(false);
        mIndicator.setLock(false);
        mTvEdit.setText("编辑");
        mTvEdit.setVisibility(View.INVISIBLE);

        NewsModel.get().loadCollectType(createCallback(new Callback<List<UISearchType>>() {
            @Override
            public void onComplete(List<UISearchType> uiSearchTypes, IError error) {
                // Any error goes to the loading view's error state, whose reload click calls
                // loadData again.
                if (error==null){
                    onLoad(uiSearchTypes);
                }else {
                    mLoading.loadError();
                }
            }
        }));
    }

    /**
     * The old adapter is flagged before setAdapter(null), so the pager's teardown runs through
     * TypeAdapter's own transaction and removes the old fragments. Otherwise the default handling
     * would apply and could leave them attached to the fragment manager.
     */
    void resetLoading(){
        contentView.setVisibility(View.GONE);
        mLoading.startLoading();
        if (mAdapter!=null){
            mAdapter.setFeiqi(true);
            viewPager.setAdapter(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh){
            needRefresh = false;
            curFragment.refresh();
        }
    }

    /**
     * A null or empty list shows the empty view. contentView stays GONE from resetLoading, so no
     * pager is visible in that case.
     */
    void onLoad(List<UISearchType> typeList){
        mLoading.loadComplete();
        if (typeList == null || typeList.isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.INVISIBLE);
        }else {
            mTvEdit.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            mAdapter = new TypeAdapter(typeList);
            viewPager.setAdapter(mAdapter);
            mIndicator.attachViewPager(viewPager);
        }
    }

    @Override
    public void selectType(CollectNewsFragment fragment) {
        curFragment = fragment;
    }

    /**
     * Reloads everything, so the tab list is rebuilt from the types the model returns now.
     */
    @Override
    public void deleteEmpty(CollectNewsFragment fragment) {
        loadData();
    }

    /**
     * Every launch through this method marks the current page for a refresh when the user comes
     * back.
     */
    @Override
    public void startActivity(Intent intent) {
        needRefresh = true;
        super.startActivity(intent);
    }

    /**
     * Creates one CollectNewsFragment per type, with the type's name as the tab title.
     */
    class TypeAdapter extends FragmentPagerAdapter {
        boolean isFeiqi;

        List<UISearchType> list;
        FragmentTransaction ft;

        public TypeAdapter(List<UISearchType> list) {
            super(getSupportFragmentManager());
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return CollectNewsFragment.create(list.get(position).getType());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        /**
         * In flagged mode, startUpdate opens a fresh transaction, destroyItem queues removals on
         * it, and finishUpdate commits it with state loss allowed. The three must run in that
         * order, because ft is null outside the update.
         */
        @Override
        public void startUpdate(ViewGroup container) {
            if (isFeiqi){
                ft = getSupportFragmentManager().beginTransaction();
            }else {
                super.startUpdate(container);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (isFeiqi){
                ft.commitAllowingStateLoss();
                ft = null;
            }else {
                super.finishUpdate(container);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (isFeiqi){
                ft.remove((Fragment) object);
            }else {
                super.destroyItem(container, position, object);
            }
        }

        public void setFeiqi(boolean feiqi) {
            isFeiqi = feiqi;
        }
    }
}
