/*
 * Adapts a list of channels to rows. setList and addList fill the shared data list, and getView
 * reuses a JinYunHolder kept in each row's tag, binding it in one of two ways chosen by type. A
 * row's follow button is handed to the AttentionDelegate given to the adapter, and setAttention
 * updates one item's follow state by id, then redraws.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.ArrayList;
import java.util.List;

public class JinYunAdapter extends BaseAdapter {

    Context context;
    int type;
    /**
     * Null until the first setList or addList; getCount treats null as an empty list.
     */
    List<UIChannel> data;
    AttentionDelegate attentionDelegate;

    /**
     * TYPE_GZS and TYPE_LIST both equal 0, so getView binds either one with setJinyunWithList;
     * only TYPE_MY_ATTENTION takes the other path.
     */
    public static final int TYPE_GZS = 0;
    public static final int TYPE_LIST = 0;
    public static final int TYPE_MY_ATTENTION = 1;

    public JinYunAdapter(Context context, int type) {
        this.context = context;
        this.type = type;

    }

    /**
     * Set this before rows are shown: the delegate is copied into a holder only when its row view
     * is first created.
     */
    public void setAttentionDelegate(AttentionDelegate attentionDelegate) {
        this.attentionDelegate = attentionDelegate;
    }

    public void setList(List<UIChannel> channelList) {
        // Dropping the old list makes addList start a new one, so setList replaces rather than
        // appends; a null argument leaves an empty list.
        data = null;

        addList(channelList);
    }

    public void addList(List<UIChannel> channelList) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (channelList != null) {
            data.addAll(channelList);
        }

        notifyDataSetChanged();
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public UIChannel getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        JinYunHolder holder;
        if (convertView == null) {
            holder = new JinYunHolder(context);
            convertView = holder.itemView;
            holder.setAttentionDelegate(attentionDelegate);
            convertView.setTag(holder);
        } else {
            holder = (JinYunHolder) convertView.getTag();
        }
        UIChannel item = getItem(position);
        if (type == TYPE_MY_ATTENTION) {
            holder.setJinyunWidthAttention(item);
        } else {
            holder.setJinyunWithList(item);
        }


        return convertView;
    }

    public void setAttention(String id, boolean attention) {
        if (data != null) {
            for (UIChannel jinyun : data) {
                if (TextUtils.equals(jinyun.getId(), id)) {
                    // The first item with a matching id gets changeFollowed with the inverse of
                    // attention, and the search stops there. The list is redrawn even when no id
                    // matches.
                    jinyun.getInteractive().changeFollowed(!attention);
                    break;
                }
            }

            notifyDataSetChanged();
        }

    }


    /**
     * Holds one row's views, which ButterKnife binds from the inflated list_item_jinyun layout.
     */
    public static class JinYunHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_jinyun_icon)
        ImageView mIvJinyunIcon;
        @BindView(R.id.tv_jinyun_name)
        TextView mTvName;
        @BindView(R.id.attention_item_recomend)
        View recomendView;
        @BindView(R.id.iv_attention_operation)
        Button mIvOperation;
        @BindView(R.id.tv_jinyun_des)
        TextView mTvDes;
        AttentionDelegate attentionDelegate;

        public void setAttentionDelegate(AttentionDelegate attentionDelegate) {
            this.attentionDelegate = attentionDelegate;
        }

        public JinYunHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_jinyun, null));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets the name, icon and follow-button state used by all three bind styles. Listeners are
         * set again on every bind, so a recycled row opens and follows the item it now shows
         * rather than an earlier one.
         */
        void setJinyun(final UIChannel jinyun) {
            mTvName.setText(jinyun.getName());
            ImageLoadKits.loadImage(itemView.getContext(), jinyun.getIcon(), mIvJinyunIcon, R.drawable.circle_jinyun, true);
            if (jinyun.getInteractive().isFollowed()) {
                mIvOperation.setSelected(true);
                mIvOperation.setText("已关注");
            } else {
                mIvOperation.setSelected(false);
                mIvOperation.setText("关注");
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JinYunDetailActivity.startMe(itemView.getContext(), jinyun);
                    AnalyticsKits.onEvent(itemView.getContext(),"click_workRoomDetail");
                }
            });
            mIvOperation.setTag(jinyun.getId());
            mIvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a delegate the follow tap does nothing.
                    if (attentionDelegate != null) {
                        attentionDelegate.attentionJinyun(jinyun);
                    }
                }
            });
        }

        /**
         * The description line shows the latest news title, or stays empty when the channel has no
         * news or the title is null.
         */
        public void setJinyunWidthAttention(UIChannel uiChannel) {
            setJinyun(uiChannel);
            String newsTitle = null;
            UIChannelNews news = uiChannel.getNews();
            if (news != null) {
                newsTitle = news.getNewsTitle();
            }
            mTvDes.setText(newsTitle == null ? "" : newsTitle);
        }

        public void setJinyunWithList(UIChannel uiChannel) {
            setJinyun(uiChannel);
            if (uiChannel.isRecommend()) {
                recomendView.setVisibility(View.VISIBLE);
            } else {
                recomendView.setVisibility(View.GONE);
            }

            mTvDes.setText(uiChannel.getDescription());
        }

        public void setJinyunWithSearch(UIChannel uiChannel, String keyword) {
            setJinyun(uiChannel);
            String name = uiChannel.getName();
            // Replaces the plain name set by setJinyun with a copy that highlights keyword.
            mTvName.setText(TextKits.getHighLightText(name,keyword, ContextCompat.getColor(itemView.getContext(), R.color.high_light_search)));
            mTvDes.setText(uiChannel.getDescription());
        }


    }


    /**
     * Implemented by the hosting screen to act on a row's follow button.
     */
    public interface AttentionDelegate {
        void attentionJinyun(UIChannel jinyun);
    }


}
