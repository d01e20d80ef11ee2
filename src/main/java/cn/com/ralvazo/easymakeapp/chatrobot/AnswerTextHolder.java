/*
 * Shows a plain text answer bubble, capped at 70% of screen width. A null answer shows a not-found
 * string. A "chat" answer shows its message, parsed as HTML when messageType is "html". Any other
 * type shows a not-supported string.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

public class AnswerTextHolder extends BaseHolder<Answer> {
    TextView mTvAnswer;
    public AnswerTextHolder(Context context) {
        super(View.inflate(context, R.layout.chat_robot_list_answer_text, null));
        mTvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        mTvAnswer.setMaxWidth((int) (widthPixels * 0.7));
    }

    @Override
    public void update(ViewItem<Answer> item) {
        Answer mAnswer = item.item();
        if (mAnswer == null){
            mTvAnswer.setText(itemView.getContext().getString(R.string.chat_robot_not_find_answer));
        }else {
            if (TextUtils.equals("chat", mAnswer.type)){
                if (TextUtils.equals("html",mAnswer.messageType)){
                    // Html.fromHtml turns markup into styled text, so tags in the message are
                    // rendered rather than shown.
                    mTvAnswer.setText(Html.fromHtml(mAnswer.message));
                }else {
                    mTvAnswer.setText(mAnswer.message);
                }
            }else {
                mTvAnswer.setText(itemView.getContext().getString(R.string.chat_robot_not_support));
            }
        }
    }
}
