/*
 * Shows the user's total service duration above two tabs, one listing activity records and one
 * listing received demand records, each held in a fragment that pages data ten at a time.
 * setupLayout fetches the duration and opens the activity tab. Switching tabs flips which tab view
 * is disabled, shows one fragment, hides the other and asks the shown fragment to load, which each
 * fragment does only on its first request through its inited flag. When a screen started with
 * request code 1 returns RESULT_OK, the duration is fetched again and both fragments are told to
 * autoReload.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActiveRecord;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class VPMyServiceRecordActivity extends BaseActivity {

    TextView            mTvDuration;
    View                mTabActive;
    View                mTabOrder;

    /**
     * Converts milliseconds to tenths of an hour, truncating, then builds the text from that
     * count. For 5,400,000 ms, d is 15 and h is 1, giving "1"; for 7,200,000 ms, d is 20, giving
     * "2".
     */
    public static String formatDuration(long duration) {
        String text;
        // 1000*60*60/10 is 360,000 ms, one tenth of an hour, and the int cast drops any remainder.
        int d = (int) (duration / (1000 * 60 * 60 / 10));
        int h = d / 10;

        if (d % 10 == 0) {
            text = d / 10 + "";
        } else {
            text = h + "";
        }

        return text;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_my_service_record;
    }

    public void loadDuration() {
        EMVolunteerPeace.loadMyServiceDuration(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<Long>() {
            @Override
            public void onComplete(Long duration, IError error) {
                // On error the label keeps whatever text it already had.
                if (error == null) {
                    mTvDuration.setText(formatDuration(duration));

                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a refresh; other results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadDuration();
            FragmentManager fragmentManager = getSupportFragmentManager();
            ActivesFragment activesFragment = (ActivesFragment) fragmentManager.findFragmentById(R.id.fm_actives);
            DemandsFragment demandsFragment = (DemandsFragment) fragmentManager.findFragmentById(R.id.fm_demand);
            // Each fragment is null-checked because findFragmentById returns null when no fragment
            // has that id.
            if (activesFragment != null) {
                activesFragment.autoReload();
            }
            if (demandsFragment != null) {
                demandsFragment.autoReload();
            }
        }

    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mTvDuration = (TextView) findViewById(R.id.tv_total_duration);
        mTabActive = findViewById(R.id.ll_active_record);
        mTabOrder = findViewById(R.id.ll_order_record);

        // The duration request runs alongside the tab setup below, and its callback fills
        // mTvDuration whenever the response arrives.
        loadDuration();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showActive(null);
            }
        });
    }

    public void showActive(View v) {
        // The disabled tab is the selected one, so it cannot be tapped again while the other tab
        // stays enabled.
        mTabActive.setEnabled(false);
        mTabOrder.setEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ActivesFragment activesFragment = (ActivesFragment) fragmentManager.findFragmentById(R.id.fm_actives);
        DemandsFragment demandsFragment = (DemandsFragment) fragmentManager.findFragmentById(R.id.fm_demand);

        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // though the change may then be lost if that state is restored.
        fragmentManager.beginTransaction()
                .show(activesFragment)
                .hide(demandsFragment)
                .commitAllowingStateLoss();

        // reload only loads on the first visit, so returning to this tab keeps its existing data.
        activesFragment.reload();
    }

    public void showDemand(View v) {
        mTabActive.setEnabled(true);
        mTabOrder.setEnabled(false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ActivesFragment activesFragment = (ActivesFragment) fragmentManager.findFragmentById(R.id.fm_actives);
        DemandsFragment demandsFragment = (DemandsFragment) fragmentManager.findFragmentById(R.id.fm_demand);

        fragmentManager.beginTransaction()
                .show(demandsFragment)
                .hide(activesFragment)
                .commitAllowingStateLoss();

        demandsFragment.reload();
    }

    public static class ActivesFragment extends VPRecordListFragment {

        /**
         * A page with fewer than this many records marks the end of the list.
         */
        static final int PAGE_SIZE = 10;

        boolean         inited;
        ENCancelable    request;

        @Override
        protected ENCancelable requestData(final int pageNo, final cn.com.ralvazo.easymakelibrary.Callback<Boolean> callback) {
            return EMVolunteerPeace.loadMyActives(pageNo, PAGE_SIZE, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<VPActiveRecord>>() {
                @Override
                public void onComplete(List<VPActiveRecord> data, IError error) {
                    // The in-flight handle is cleared once any response arrives, whether it
                    // succeeded or failed.
                    request = null;

                    if (error == null) {
                        onLoad(pageNo, data);
                    }

                    if (callback != null) {
                        // Reports true when a full page arrived, telling the caller another page
                        // may exist. Null data, or a short page, reports false.
                        callback.onComplete(data != null && data.size() >= PAGE_SIZE, error);
                    }
                }

            }));
        }

        void onLoad(int pageNo, List<VPActiveRecord> actives) {
            // Page 1 replaces the adapter's records, as after a refresh, and later pages are
            // appended.
            if (pageNo == 1) {
                adapter.setActives(actives);
            } else {
                adapter.addActives(actives);
            }
        }

        void reload() {
            // The inited flag lets only the first call start a load through the inherited holder;
            // later calls do nothing.
            if (!inited) {
                inited = true;
                holder.reload();
            }
        }

    }

    public static class DemandsFragment extends VPRecordListFragment {

        static final int PAGE_SIZE = 10;

        boolean         inited;
        ENCancelable    request;

        @Override
        protected ENCancelable requestData(final int pageNo, final cn.com.ralvazo.easymakelibrary.Callback<Boolean> callback) {
            // Same paging contract as ActivesFragment, but this one requests the demands the user
            // has received.
            return EMVolunteerPeace.loadMyReceivedDemand(pageNo, PAGE_SIZE, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<VPDemandRecord>>() {
                @Override
                public void onComplete(List<VPDemandRecord> data, IError error) {
                    request = null;

                    if (error == null) {
                        onLoad(pageNo, data);
                    }

                    if (callback != null) {
                        // Same end-of-list rule: true only for a non-null page of at least
                        // PAGE_SIZE records.
                        callback.onComplete(data != null && data.size() >= PAGE_SIZE, error);
                    }
                }

            }));
        }

        void onLoad(int pageNo, List<VPDemandRecord> demands) {
            // Page 1 replaces the demand list, and later pages append to it.
            if (pageNo == 1) {
                adapter.setDemand(demands);
            } else {
                adapter.addDemand(demands);
            }
        }

        void reload() {
            // Loads only on the first visit to the demand tab.
            if (!inited) {
                inited = true;
                holder.reload();
            }
        }
    }


}
