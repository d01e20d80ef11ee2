package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;

/**
 * Shows the user's question on the right of the chat.
 */
public class AskHolder extends BaseHolder<String> {
    TextView mTvAsk;

    public AskHolder(Context context) {
        super(View.inflate(context, R.layout.chat_robot_list_ask, null));
        mTvAsk = (TextView) itemView.findViewById(R.id.tv_ask);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Same 70% cap as the answer text.
        mTvAsk.setMaxWidth((int) (widthPixels * 0.7));
    }

    @Override
    public void update(ViewItem<String> item) {
        mTvAsk.setText(item.item());
    }
}
