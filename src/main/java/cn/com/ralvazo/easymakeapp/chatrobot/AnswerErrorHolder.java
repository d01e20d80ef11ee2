/*
 * Shows a fixed error text for a failed question. When the item is an ErrorAnswer, one tap resends
 * the original question through the hosting CRClickDelegate. The answer's isClicked flag disables
 * the text and blocks further retries. It persists across rebinds because it lives on the answer,
 * not on the view.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;

public class AnswerErrorHolder extends BaseHolder<Answer> {
    TextView mTvAnswer;
    public AnswerErrorHolder(Context context) {
        super(View.inflate(context, R.layout.chat_robot_list_answer_text, null));
        mTvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
        ColorStateList csl = ContextCompat.getColorStateList(context, R.color.chat_robot_color_list_click_more);
        mTvAnswer.setTextColor(csl);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        mTvAnswer.setMaxWidth((int) (widthPixels * 0.7));
        mTvAnswer.setText(context.getString(R.string.chat_robot_ask_error));
    }

    @Override
    public void update(ViewItem<Answer> item) {
        final Context context = itemView.getContext();
        // Cleared first so that a reused view bound to a non-error answer keeps no retry listener.
        itemView.setOnClickListener(null);
        final Answer mAnswer = item.item();
        if (mAnswer instanceof ErrorAnswer){
            final String ask = ((ErrorAnswer) mAnswer).ask;
            mTvAnswer.setEnabled(!mAnswer.isClicked);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checking the flag again inside the click stops a second tap from resending
                    // before the view is rebound.
                    if (!mAnswer.isClicked) {
                        mTvAnswer.setEnabled(false);
                        mAnswer.isClicked = true;
                        if (context instanceof  CRClickDelegate){
                            ((CRClickDelegate) context).retryAsk(ask);
                        }
                    }

                }
            });
        }
    }
}
