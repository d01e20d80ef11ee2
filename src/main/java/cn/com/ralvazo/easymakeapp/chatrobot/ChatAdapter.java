/*
 * Backs the chat RecyclerView with an ordered list of view items. Each item reports a view type
 * that chooses its holder, and the holder is filled through BaseHolder.update. ask appends a
 * question item and an answer item built from the ChatRobot. The answer item's listener later
 * refreshes the list, scrolls to the end and, when the context is JYChatRobotActivity, reads the
 * answer aloud. showTips appends a tips item and scrolls it to the top instead, and onDestroy
 * releases every item and empties the list.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;
import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;
import cn.com.ralvazo.easymakelibrary.protocol.ai.ChatRobot;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * Position in this list is the adapter position; each add here is followed by
     * notifyDataSetChanged so the view matches it.
     */
    List<BaseHolder.ViewItem> items = new ArrayList<>();
    ChatRobot mChatRobot;
    /**
     * Handed to TipsHolder when it is created, so setRvHeight must run before the first tips row
     * is built, or the holder gets the default 0.
     */
    int mRvHeight;
    private Context mContext;
    private RecyclerView mRv;

    public ChatAdapter(RecyclerView rv, ChatRobot chatRobot) {
        this.mRv = rv;
        this.mChatRobot = chatRobot;
        mContext = rv.getContext();
    }

    public void addChat(BaseHolder.ViewItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Each question adds two entries, the question and then its answer item, and the list is
     * refreshed twice: now, and again when the answer arrives.
     */
    public void ask(String question) {
        items.add(new AskItem(question));
        items.add(new AnswerItem(mChatRobot, question,
                new AnswerItem.OnAnswerListener() {
                    @Override
                    public void onAnswer(Answer answer) {
                        notifyDataSetChanged();
                        moveToLast();

                        // Speech needs an answer and the activity's context; an ErrorAnswer speaks
                        // a fixed error string, and any other answer speaks its speech text unless
                        // that text is empty.
                        if (null != answer && mContext instanceof JYChatRobotActivity) {
                            if (answer instanceof ErrorAnswer) {
                                ((JYChatRobotActivity) mContext).startSpeaking(mContext.getString(R.string.chat_robot_ask_error));
                            } else if (!TextUtils.isEmpty(answer.speech)) ((JYChatRobotActivity) mContext).startSpeaking(answer.speech);
                        }
                    }
                }));
        notifyDataSetChanged();
        moveToLast();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType();
    }

    // 问题在最底部
    public void moveToLast() {
        // Casts without checking, so the RecyclerView must use a LinearLayoutManager; stacking
        // from the end keeps a short list pinned to the bottom.
        LinearLayoutManager llm = (LinearLayoutManager) mRv.getLayoutManager();
        llm.setStackFromEnd(true);
        // Posted so the scroll runs after the layout queued by notifyDataSetChanged, targeting the
        // last index, e.g. 5 items scroll to position 4.
        mRv.post(new Runnable() {
            @Override
            public void run() {
                mRv.scrollToPosition(getItemCount() - 1);
            }
        });
    }

    // 将最后一项滚动到顶部显示
    public void moveToLastWithTip() {
        LinearLayoutManager llm = (LinearLayoutManager) mRv.getLayoutManager();
        // Stack-from-end is turned off so that offset 0 aligns the last item's top edge with the
        // top of the list.
        llm.setStackFromEnd(false);
        mRv.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager llm = (LinearLayoutManager) mRv.getLayoutManager();
                llm.scrollToPositionWithOffset(getItemCount() - 1, 0);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.update(items.get(position));
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These codes must match the viewType values the items return; any code not listed here
        // yields null.
        switch (viewType) {
            case 0:
                return new LoadingHolder(mContext);
            case 1:
                return new AskHolder(mContext);
            case 2:
                return new AnswerTextHolder(mContext);
            case 3:
                return new AnswerNewsListHolder(mContext);
            case 4:
                return new AnswerHybridHolder(mContext);
            case 5:
                return new AnswerDictionaryHolder(mContext);
            case 1000:
                return new TipsHolder(mContext, mRvHeight);
            case 1001:
                return new AnswerErrorHolder(mContext);
        }
        return null;
    }

    public void onDestroy() {
        // Releases items from a copy, so the loop does not depend on what release does to items;
        // the list is then cleared without notifying the adapter.
        List<BaseHolder.ViewItem> list = new ArrayList<>();
        list.addAll(items);
        for (BaseHolder.ViewItem item : list) {
            item.release();
        }
        items.clear();
    }

    public void setRvHeight(int h) {
        mRvHeight = h;
    }

    public void showTips(HelpItem.HelpList list) {
        items.add(new TipsItem(list));
        notifyDataSetChanged();
        moveToLastWithTip();
    }
}
