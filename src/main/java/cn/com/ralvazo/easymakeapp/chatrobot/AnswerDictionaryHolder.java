/*
 * Renders a dictionary-style robot answer as a list card: the answer's message as one row, a
 * divider, and a footer labelled with moreLinkText. update clears the card and rebuilds it for
 * each bound item. Tapping the footer asks the hosting context, if it is a CRClickDelegate, to
 * open the dictionary for that answer.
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

public class AnswerDictionaryHolder extends BaseHolder<Answer>{

    LinearLayout mContentView;
    Answer answer;

    public AnswerDictionaryHolder(Context context) {
        super(View.inflate(context, R.layout.chat_robot_list_answer_list, null));
        mContentView = (LinearLayout) itemView.findViewById(R.id.lilay_news_list);
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        // The card is 70% of screen width, for example 756 px on a screen 1080 px wide.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels *0.7);
    }


    void addItem(String word){
        View itemView = View.inflate(mContentView.getContext(), R.layout.chat_robot_answer_list_item, null);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        mContentView.addView(itemView,layoutParams);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTitle.setText(word);
        itemView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
    }

    void addLine(){
        Context context = mContentView.getContext();
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context,R.color.chat_robot_tips_line));
        // The divider is 1 px tall with an 8 dp margin on each side; at density 3.0 each margin is
        // 24 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        layoutParams.leftMargin = (int)(context.getResources().getDisplayMetrics().density * 8);
        layoutParams.rightMargin = layoutParams.leftMargin;
        mContentView.addView(line,layoutParams);
    }

    void addLoadNews() {

        final Context context = mContentView.getContext();
        addLine();
        View itemView = View.inflate(mContentView.getContext(), R.layout.chat_robot_answer_load_news, null);
        // The footer is disabled once the answer is marked clicked; this holder reads the flag but
        // never sets it.
        itemView.setEnabled(!answer.isClicked);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        mContentView.addView(itemView,layoutParams);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);

        tvTitle.setText(answer.moreLinkText);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof CRClickDelegate){
                    ((CRClickDelegate) context).openDictionary(answer);
                }
            }
        });

    }

    @Override
    public void update(ViewItem<Answer> item) {
        answer = item.item();
        // Views are reused, so the old rows are removed before the new answer's rows are added; a
        // null answer leaves the card empty.
        mContentView.removeAllViews();
        if (answer != null){
            addItem(answer.message);
            addLoadNews();
        }

    }
}
