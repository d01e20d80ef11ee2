/*
 * Renders a chat answer that also has news: the message as a row, a divider, and a footer with a
 * fixed label. The first tap on the footer marks the answer clicked, disables the footer and asks
 * the hosting CRClickDelegate to fetch the news. Rebinding the same answer keeps the footer
 * disabled because addLoadNews reads isClicked.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

public class AnswerHybridHolder extends BaseHolder<Answer>{

    LinearLayout mContentView;
    Answer answer;

    public AnswerHybridHolder(Context context) {
        super(View.inflate(context, R.layout.chat_robot_list_answer_list, null));
        mContentView = (LinearLayout) itemView.findViewById(R.id.lilay_news_list);
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        // The card is 70% of screen width, the same as the other list answer cards.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels *0.7);
    }

    void addItem(String title){
        View itemView = View.inflate(mContentView.getContext(), R.layout.chat_robot_answer_list_item, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        mContentView.addView(itemView,layoutParams);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // The arrow is hidden because the message row itself is not clickable.
        itemView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
    }

    void addLine(){
        Context context = mContentView.getContext();
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context,R.color.chat_robot_tips_line));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        layoutParams.leftMargin = (int)(context.getResources().getDisplayMetrics().density * 8);
        layoutParams.rightMargin = layoutParams.leftMargin;
        mContentView.addView(line,layoutParams);
    }

    void addLoadNews(){

        final Context context = mContentView.getContext();
        addLine();
        View itemView = View.inflate(mContentView.getContext(), R.layout.chat_robot_answer_load_news, null);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTitle.setText("还找到一些新闻");
        // Rebinding restores the disabled state from the answer rather than from the reused view.
        itemView.setEnabled(!answer.isClicked);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        mContentView.addView(itemView,layoutParams);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set only when the context can handle the click, so with any other
                // context the footer stays enabled.
                if (context instanceof CRClickDelegate){
                    answer.isClicked = true;
                    view.setEnabled(false);
                    ((CRClickDelegate) context).clickHybridNews(answer);
                }
            }
        });

    }

    @Override
    public void update(ViewItem<Answer> item) {
        answer = item.item();
        // Clears the rows from the previous binding; a null answer shows an empty card.
        mContentView.removeAllViews();
        if (answer != null){
            addItem(answer.message);
            addLoadNews();
        }

    }

}
