/*
 * Renders a news answer as a card of article rows, each with an image and a title, separated by
 * dividers. An optional footer is added when the answer has moreLinkText. update rebuilds the card
 * from the answer's news list on each bind. Tapping a row opens that article, and tapping the
 * footer asks for more news, both through the hosting CRClickDelegate.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.ai.AINews;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

public class AnswerNewsListHolder extends BaseHolder<Answer>{

    LinearLayout mContentView;
    Answer answer;

    public AnswerNewsListHolder(Context context) {
        super(View.inflate(context, R.layout.chat_robot_list_answer_list, null));
        mContentView = (LinearLayout) itemView.findViewById(R.id.lilay_news_list);
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        // The card is 70% of screen width.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels *0.7);
    }

    void addLine(){
        Context context = mContentView.getContext();
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context,R.color.chat_robot_tips_line));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        // The 8 dp margin is converted to pixels with the screen density.
        layoutParams.leftMargin = (int)(context.getResources().getDisplayMetrics().density * 8);
        layoutParams.rightMargin = layoutParams.leftMargin;
        mContentView.addView(line,layoutParams);
    }

    void addLoadMore(){

        final Context context = mContentView.getContext();
        addLine();
        View itemView = View.inflate(mContentView.getContext(), R.layout.chat_robot_answer_news_loadmore, null);
        // The footer reflects the answer's isClicked flag, which this holder reads but never sets.
        itemView.setEnabled(!answer.isClicked);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTitle.setText(answer.moreLinkText);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        mContentView.addView(itemView,layoutParams);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof CRClickDelegate){
                    ((CRClickDelegate) context).loadNews(answer);
                }
            }
        });

    }


    void addNews(final AINews news){

        final Context context = mContentView.getContext();

        View itemView = View.inflate(mContentView.getContext(), R.layout.chat_robot_answer_news_item, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        mContentView.addView(itemView,layoutParams);
        ImageView icon = (ImageView) itemView.findViewById(R.id.iv_news_image);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTitle.setText(news.getTitle());
        ImageLoadKits.loadImage(icon.getContext(),news.getGuideImage2(),icon, R.drawable.def_incident,true);

        // Each row's listener captures its own news item, so a tap opens the article of that row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof CRClickDelegate){
                    ((CRClickDelegate) context).openNews(news);
                }
            }
        });
    }

    @Override
    public void update(ViewItem<Answer> item) {
        // Removing all children first matters for the divider logic below, which counts children
        // to decide whether a row needs a divider above it.
        mContentView.removeAllViews();
        answer = item.item();
        if (answer != null){
            List<AINews> newsList = answer.getNewsList();
            // The list must not be null here. An empty list yields only the footer, if there is
            // one.
            for (AINews news: newsList) {
                // A divider goes before every row except the first. With three news items the card
                // holds row, line, row, line, row: five children before the footer.
                if(mContentView.getChildCount()>0){
                    addLine();
                }
                addNews(news);
            }
            // The footer, with its own divider, appears only when moreLinkText is non-empty.
            if(!TextUtils.isEmpty(answer.moreLinkText)){
                addLoadMore();
            }
        }
    }

}
