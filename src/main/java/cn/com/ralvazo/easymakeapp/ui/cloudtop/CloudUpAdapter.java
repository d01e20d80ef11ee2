/*
 * Backs a ListView of channels; each row shows the channel icon and name. When keywords are set,
 * the matches in the name are highlighted in lightColor. Tapping a row opens CloudChannelsActivity
 * for that channel. setChannels replaces the list and addChannels extends it, and both refresh the
 * view.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.ArrayList;
import java.util.List;

public class CloudUpAdapter extends BaseAdapter {
    
    Context context;
    
    String mKeywords;
    
    int lightColor;
    
    List<UIChannel> channels = new ArrayList<>();
    /**
     * The given list is stored as is, not copied, so later setChannels and addChannels calls also
     * change the caller's list.
     */
    public CloudUpAdapter(Context context,List<UIChannel> channels) {
        super();
        this.context = context;
        this.channels = channels;
    }
    public CloudUpAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * A null list adds nothing but still notifies, so setChannels(null) leaves the adapter empty
     * and redraws it.
     */
    public void addChannels(List<UIChannel> listChannels) {
        if(listChannels != null) {
            this.channels.addAll(listChannels);
        }
        notifyDataSetChanged();
    }

    public void setChannels(List<UIChannel> nonRecommendChannels) {
        this.channels.clear();
        addChannels(nonRecommendChannels);
        
    }
    
    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public UIChannel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // Recycled rows are filled in again in full, with icon, text and click listener, so a
        // reused row can't keep the previous channel.
        if(convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_cloud_second, null);
        }
        
        UIChannel channel = getItem(position);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_cloud_icon);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_cloud_name);
        
        ImageLoadKits.loadImage(context,channel.getIcon(), iconView, R.drawable.circle_cloud, true);
        if (TextUtils.isEmpty(mKeywords)) {
            textView.setText(channel.getName());
        } else {
            textView.setText(TextKits.getHighLightText(channel.getName(), mKeywords, lightColor));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                CloudChannelsActivity.startMe(context, channel);
            }
        });
        
        return convertView;
    }
    
    /**
     * Neither this nor setLightColor calls notifyDataSetChanged, so new highlighting appears only
     * on the next redraw.
     */
    public void setKeywords(String mKeywords) {
        this.mKeywords = mKeywords;
    }
    
    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
    }
}
