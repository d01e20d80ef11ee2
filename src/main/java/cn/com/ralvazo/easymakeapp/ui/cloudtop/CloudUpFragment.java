/*
 * Switches this tab between the default cloud channel and the user's own cloud list. showDefault
 * reads the default from CloudUpModel and shows a CouldChannelFragment for it, or falls back to
 * showMyCloud. curShow records which one fills the container: 1 for the default, 0 for the own
 * list. A default-channel change only updates the field, and the content is swapped on the next
 * refreshFragment.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.DefaultCloudListener;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;

public class CloudUpFragment extends MainTabFragment implements DefaultCloudListener {

    UIChannel defaultCloud;
    @Override
    protected int contentViewId() {
        return R.layout.fragment_cloud_up;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        showDefault();
        // showDefault has just refreshed defaultCloud, so the channel list is opened on a first
        // visit only when no default exists.
        if (SettingKits.isFirstOpenCloud(getContext()) && defaultCloud == null) {
            SettingKits.openedCloud(getContext());
            CloudListActivity.startMe(getContext(),getPageItem().getId());
        }
        
        CloudUpModel.registerDefaultCloudListener(this);
        
        AnalyticsKits.onEvent(getContext(), "click_cloudDetail");
    }
    
    @Override
    public void refreshFragment() {
        super.refreshFragment();
        // Without a default nothing is swapped. Otherwise the view toggles: curShow 1 switches to
        // the own list, and 0 goes back through showDefault, which reads the default again.
        if (defaultCloud != null) {
            if (curShow == 1) {
                showMyCloud();
            }else{
                showDefault();
            }
        }
    }
    
    @Override
    public void onDestroyView() {
        CloudUpModel.unregisterDefaultCloudListener(this);
        super.onDestroyView();
    }
    
    @Override
    public void onDefaultCouldChange(UIChannel defaultCloud) {
        this.defaultCloud = defaultCloud;
    }
    
    public void showDefault()
    {
        
        defaultCloud = CloudUpModel.getDefaultCloudUp();
        if (defaultCloud == null) {
            showMyCloud();
        } else {
            curShow = 1;
            // commitAllowingStateLoss lets the swap go through even after the fragment state has
            // been saved.
            getChildFragmentManager().beginTransaction() 
                                        .replace(R.id.fl_cloud_content, CouldChannelFragment.create(defaultCloud),"default")
                                        .commitAllowingStateLoss();
        }
    }
    
    public void showMyCloud() {
        curShow = 0;
        getChildFragmentManager().beginTransaction() 
                                    .replace(R.id.fl_cloud_content, MyCloudUpFragment.create(getPageItem().getId()),"myCloud")
                                    .commitAllowingStateLoss();
    }
    
    int curShow;
    public int getCurShow() {
        return curShow;
    }
}
