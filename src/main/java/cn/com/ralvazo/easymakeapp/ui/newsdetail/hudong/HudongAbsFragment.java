/*
 * Shows the summary of one news item. When the fragment is attached, it keeps its host as an
 * AbsDelegate if the host implements that interface. In onActivityCreated it asks that delegate
 * for the news and fills in the title, the declaration text from CommonModel, the content, the
 * source and the formatted publish time. onDetach drops the host reference.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudChannelsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HudongAbsFragment extends BaseFragment {
    @BindView(R.id.tv_news_title) TextView mTvTitle;
    @BindView(R.id.tv_statement) TextView mTvStatement;
    @BindView(R.id.tv_news_content) TextView mTvContent;
    @BindView(R.id.tv_source) TextView mTvSource;
    @BindView(R.id.tv_publish_date) TextView mTvPublishDate;

    AbsDelegate delegate;

    @Override protected int contentViewId() { return R.layout.fragment_hudong_abs; }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the host does not implement AbsDelegate, or has no news yet, nothing is filled in and
        // the views keep the contents from the layout.
        if(delegate != null){
            final UINews news = delegate.getNews();
            if(news != null){
                mTvTitle.setText(news.getTitle());
                mTvStatement.setText(CommonModel.get().getNewsDeclare());
                mTvContent.setText(news.getContent());
                final UINewsParent parent = news.getParent();
                // The source label becomes a link only when the parent has a non-empty cloud id.
                // Without one it keeps its default color and gets no click listener.
                if(!TextUtils.isEmpty(parent.getCloudId())){
                    mTvSource.setTextColor(0xFF005CBA);
                    mTvSource.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            CloudChannelsActivity.startMe(getContext(),parent.getCloudId(),parent.getSource());
                        }
                    });
                }
                // Date treats the publish date as epoch milliseconds, and the pattern prints it in
                // the device's default time zone as year-month-day, then hours and minutes on a
                // 24-hour clock.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                mTvSource.setText(news.getParent().getSource());
                mTvPublishDate.setText(sdf.format(new Date(news.getPublishDate())));
            }
        }
    }

    @Override protected void setupLayout(View view, Bundle savedInstanceState) {}

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is ignored silently.
        if(context instanceof AbsDelegate){
            this.delegate = (AbsDelegate) context;
        }
    }

    @Override public void onDetach() {
        delegate = null;
        super.onDetach();
    }

    public interface AbsDelegate{
        UINews getNews();
    }
}
