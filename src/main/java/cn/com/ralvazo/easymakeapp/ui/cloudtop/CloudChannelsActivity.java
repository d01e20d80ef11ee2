/*
 * Opens the cloud channel screen and, on first setup, lays a one-time tip image over its content
 * area. There are two ways to open it. The first startMe copies a loaded channel's id, name,
 * feature flags and section id into extras. The second passes only an id and a name, plus a
 * need_request flag. setupLayout calls showAttentionTip, which asks SettingKits whether the tip
 * may appear and records that it has appeared.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;

public class CloudChannelsActivity extends BaseActivity {
    /**
     * Does nothing when cloudUp is null, so callers may pass a channel that has not loaded yet
     * without checking it first.
     */
    public static void startMe(Context c, UIChannel cloudUp) {
        if (cloudUp != null) {
            Intent intent = new Intent(c, CloudChannelsActivity.class);
            intent.putExtra("cloud_id", cloudUp.getId());
            intent.putExtra("cloud_name", cloudUp.getName());
            intent.putExtra("has_activity", cloudUp.hasActivity());
            intent.putExtra("has_email", cloudUp.hasEmail());
            intent.putExtra("has_volunteer", cloudUp.hasVolunteer());
            intent.putExtra("sessionId",cloudUp.getPoliticsSectionId());
            c.startActivity(intent);
        }
    }

    /**
     * Only the id and name are known here, so need_request is set true instead of the feature
     * flags the other startMe fills in.
     */
    public static void startMe(Context c, String cloudId, String cloudName) {
        Intent intent = new Intent(c, CloudChannelsActivity.class);
        intent.putExtra("cloud_id", cloudId);
        intent.putExtra("cloud_name", cloudName);
        intent.putExtra("need_request", true);
        c.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cloud_channels;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        showAttentionTip();
    }

    void showAttentionTip() {
        if (SettingKits.showAttentionCloudTip(this)) {
            // Records the tip as shown before building it, so it appears once even if the screen
            // is closed while the tip is still up.
            SettingKits.showedAttentionCloudTip(this);
            final View view = View.inflate(this, R.layout.layout_cloud_attention_tip, null);
            ViewGroup.LayoutParams params = view.findViewById(R.id.iv_tip).getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels;
            // Keeps the tip image at a 720:264 aspect ratio at any screen width; on a
            // 1080-pixel-wide screen the height is 1080 * 264 / 720 = 396.
            params.height = params.width * 264 / 720;
            final ViewGroup vp = (ViewGroup) findViewById(R.id.rl_content);
            // The overlay fills rl_content, so it receives every tap on the content area, and any
            // tap on it removes it.
            vp.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp.removeView(view);
                }
            });
        }
    }
}
