/*
 * Backs the live-room chat list for both screen orientations. It holds an ordered list of ChatItem
 * values whose type() string is mapped to EnumOpenFireType view types. Welcome, text and gift rows
 * each get their own holder, and the layout for each comes from the orientation fixed at
 * construction. Insertions at index 0 are shifted past a leading welcome item, so the welcome
 * stays first. Gift rows look up their name and icon in a caller-supplied map keyed by gift id.
 * Text and gift rows report taps to an OnChatClickListener.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.live.LiveSession;
import cn.com.ralvazo.easymakelibrary.live.event.ChatBaseMsg;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.widget.RoundRectImageView;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 横、竖屏直播Chat Adapter
 */

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ChatAdapter.class.getSimpleName();

    /**
     * Fixed per adapter instance. It selects the horizontal or vertical layouts and the text
     * colors for chat content.
     */
    enum ScreenOrientation {
        HORIZONTAL,
        VERTICAL
    }

    private List<ChatItem> chatItems;
    private LayoutInflater inflater;
    private OnChatClickListener clickListener;

    private Context context;
    private ScreenOrientation screenOrientation;

    /**
     * Keyed by gift id, which is the content of a gift ChatMsg. When null, gift rows set no gift
     * text and skip the count and icon entirely.
     */
    private Map<String, Gift> giftMap;

    /**
     * Kept for getGifts only; no row is bound from it.
     */
    private List<Gift> giftList;

    public ChatAdapter(Context context, ScreenOrientation screenOrientation) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.screenOrientation = screenOrientation;
        chatItems = new ArrayList<>();
    }

    public void setGiftList(List<Gift> giftList) {

        this.giftList = giftList;

    }

    public List<Gift> getGifts() {
        return giftList;

    }

    public void setGiftMap(Map<String, Gift> giftMap) {
        this.giftMap = giftMap;
    }

    /**
     * The map and list are the caller's own objects, stored by reference, so clearing them here
     * also empties them for the caller.
     */
    public void clearChatItems() {
        if (chatItems != null) {
            chatItems.clear();
        }
        if (giftMap != null) {
            giftMap.clear();
        }
        if (giftList != null) {
            giftList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Appends at the end, with no welcome shift, so this never disturbs a welcome at index 0.
     */
    public void addChatItem(ChatItem baseMsg) {

        chatItems.add(baseMsg);

        notifyDataSetChanged();
    }

    public void addChatItem(int position, ChatItem baseMsg) {

        // A welcome item goes exactly where asked, while any other item at index 0 lands after an
        // existing welcome. For example, with [welcome, a], adding b at 0 gives [welcome, b, a].
        position = Objects.equals(baseMsg.type(),
                LiveSession.EnumOpenFireType.welcome.toString())
                ? position : dealAddIndex(position);

        chatItems.add(position, baseMsg);

        notifyDataSetChanged();
    }

    public void addChatItems(List<ChatItem> baseMsgs) {

        chatItems.addAll(baseMsgs);

        notifyDataSetChanged();
    }

    /**
     * The whole batch is shifted past a leading welcome when the position is 0, and kept in its
     * given order.
     */
    public void addChatItems(int position, List<ChatItem> baseMsgs) {
        position = dealAddIndex(position);
        chatItems.addAll(position, baseMsgs);

        notifyDataSetChanged();
    }

    /**
     * Only index 0 is checked, so a welcome item elsewhere in the list does not count.
     */
    public boolean hasWelcome() {
        return chatItems.size() >= 1 && chatItems.get(0).type().equals(
                LiveSession.EnumOpenFireType.welcome.toString());
    }

    //首条是欢迎消息时，插入位置0后移一位，使欢迎消息保持在最前
    private int dealAddIndex(int position) {

        if (position == 0 && hasWelcome()) {

            position += 1;
        }
        return position;
    }

    public void setOnItemClickListener(OnChatClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (chatItems == null) {
            return 0;
        }
        int count = chatItems.size();
        Log.e(TAG, "chatItems size:" + count);
        return count;
    }

    /**
     * Returns null for an empty list. Otherwise the position must be in range for the list.
     */
    public ChatItem getItem(int position) {
        if (null != chatItems && chatItems.size() != 0) {
            return chatItems.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Each row is bound by the holder type created in onCreateViewHolder, which in turn
        // depends on getItemViewType.
        ChatItem baseMsg = chatItems.get(position);

        if (baseMsg == null) {
            return;
        }

        // A welcome holder is not a NormalBaseViewHolder, so it gets only the welcome text and no
        // avatar, role badge or click handling.
        if (holder instanceof WelcomeViewHolder) {

            bindWelcomeViewHolder((WelcomeViewHolder) holder, baseMsg);

        } else if (holder instanceof TextViewHolder) {

            bindNormalViewHolder((NormalBaseViewHolder) holder, baseMsg);

        } else if (holder instanceof GiftViewHolder) {

            // Gift rows first get the shared avatar, name, level and content binding, then the
            // gift icon and count.
            bindNormalViewHolder((NormalBaseViewHolder) holder, baseMsg);
            bindGiftViewHolder((GiftViewHolder) holder, baseMsg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //横屏是 item_chat_msg_horizontal 竖排是 item_chat_msg_vertical
        int layoutRes;
        //按直播消息的类型创建对应的ViewHolder
        if (viewType == LiveSession.EnumOpenFireType.welcome.value()) {

            // Each branch picks the horizontal or vertical layout. Both layouts must contain every
            // id that the matching holder binds.
            layoutRes = screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_welcome_horizontal : R.layout.item_chat_welcome_vertical;

            return new WelcomeViewHolder(inflater.inflate(layoutRes, parent, false));

        } else if (viewType == LiveSession.EnumOpenFireType.text.value()) {

            layoutRes = screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_msg_horizontal : R.layout.item_chat_msg_vertical;

            return new TextViewHolder(inflater.inflate(layoutRes, parent, false));

        } else if (viewType == LiveSession.EnumOpenFireType.gift.value()) {

            layoutRes = screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_gift_horizontal : R.layout.item_chat_gift_vertical;

            return new GiftViewHolder(inflater.inflate(layoutRes, parent, false));

        } else if (viewType == LiveSession.EnumOpenFireType.pickRedBag.value()) {

            layoutRes = screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_msg_horizontal : R.layout.item_chat_msg_vertical;

            return new TextViewHolder(inflater.inflate(layoutRes, parent, false));

        } else {

            layoutRes = screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_msg_horizontal : R.layout.item_chat_msg_vertical;

            return new TextViewHolder(inflater.inflate(layoutRes, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        try {
            // Type strings are compared with EnumOpenFireType.toString(). Any other type, such as
            // pickRedBag, gets the text view type, and any exception while reading the item also
            // falls back to text.
            String type = chatItems.get(position).type();

            if (LiveSession.EnumOpenFireType.welcome.toString().equals(type)) {
                viewType = LiveSession.EnumOpenFireType.welcome.value();

            } else if (LiveSession.EnumOpenFireType.text.toString().equals(type)) {
                viewType = LiveSession.EnumOpenFireType.text.value();
            } else if (LiveSession.EnumOpenFireType.gift.toString().equals(type)) {
                viewType = LiveSession.EnumOpenFireType.gift.value();
            } else {  // 默认按文本类型
                viewType = LiveSession.EnumOpenFireType.text.value();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return LiveSession.EnumOpenFireType.text.value();
        }
        return viewType;
    }

    private void bindWelcomeViewHolder(WelcomeViewHolder holder, ChatItem<String> baseMsg) {

        // Welcome items are expected to carry a String payload.
        holder.chat_item_welcome.setText(baseMsg.item());
    }

    private class TextViewHolder extends NormalBaseViewHolder {

        private TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-welcome items are expected to carry a ChatBaseMsg payload. Avatar, role badge, name and
     * level are always set. The content text and color depend on the type string and on whether
     * the message is a ChatMsg.
     */
    private void bindNormalViewHolder(NormalBaseViewHolder holder, ChatItem<ChatBaseMsg> baseMsg) {
        //加载头像图片
        ChatBaseMsg chatBaseMsg = baseMsg.item();

        ImageLoadKits.loadImage(context, chatBaseMsg.getIcon(), holder.iv_userhead,
                R.drawable.default_userhead, true);

        // 110 主播 900 管理员 100 普通用户
        String roleKind = chatBaseMsg.getRoleKind();
        //主播管理图片显示隐藏
        if ("110".equals(roleKind)) {

            holder.chat_item_host.setVisibility(View.VISIBLE);
            holder.chat_item_admin.setVisibility(View.GONE);

        } else if ("900".equals(roleKind)) {

            holder.chat_item_host.setVisibility(View.GONE);
            holder.chat_item_admin.setVisibility(View.VISIBLE);

        } else {

            holder.chat_item_host.setVisibility(View.GONE);
            holder.chat_item_admin.setVisibility(View.GONE);
        }

        holder.chat_item_name.setText(chatBaseMsg.getName());

        holder.chat_item_level.setText(
                context.getString(R.string.chat_user_level, chatBaseMsg.getLevel()));

        // Both text and gift types reach this branch. A pickRedBag item arrives through a
        // TextViewHolder and takes the later branch.
        String itemType = baseMsg.type();

        if (Objects.equals(itemType, LiveSession.EnumOpenFireType.gift.toString())
                || Objects.equals(itemType, LiveSession.EnumOpenFireType.text.toString())) {

            if (chatBaseMsg instanceof ChatMsg) {
                ChatMsg chatMsg = (ChatMsg) chatBaseMsg;
                //chatMsg.getAt() 为被@的消息
                ChatMsg atChatMsg = chatMsg.getAt();
                // A reply takes priority: even a gift message that replies to someone shows the
                // reply text rather than the gift name.
                if (atChatMsg != null) {//   atChatMsg 是 @

                    // Replying "hi" to Tom gives "@Tom    hi", with four spaces between the name
                    // and the content.
                    String commentContent = "@" + atChatMsg.getName() +
                            "    " + chatMsg.getContent();

                    if (screenOrientation == ScreenOrientation.HORIZONTAL) {
                        holder.tv_chatcontent.setTextColor(ContextCompat.getColor(context,
                                R.color.textColor_back));
                    } else {
                        holder.tv_chatcontent.setTextColor(ContextCompat.getColor(context,
                                android.R.color.white));
                    }
                    holder.tv_chatcontent.setText(commentContent);

                    // The "@name" prefix is passed with the reply-name color, so it can be colored
                    // apart from the base text color set above.
                    ViewKits.flagTextColor(holder.tv_chatcontent,
                            commentContent,
                            "@" + atChatMsg.getName(), ContextCompat.getColor(context,
                                    R.color.live_reply_name_landscape_color));
                } else {

                    if (Objects.equals(itemType, LiveSession.EnumOpenFireType.gift.toString())) {

                        if (null != giftMap) {

                            // A gift message's content is the gift id. With an unknown id the
                            // content text is cleared; with no map it is not set here.
                            holder.tv_chatcontent.setText("");
                            Gift gift = giftMap.get(chatMsg.getContent());

                            if (null != gift) {
                                String text = context.getString(R.string.chat_send_gift, gift.getName());
                                holder.tv_chatcontent.setText(text);

                                if (screenOrientation == ScreenOrientation.HORIZONTAL) {
                                    holder.tv_chatcontent.setTextColor(ContextCompat.getColor(context,
                                            R.color.chat_text_gift));
                                } else {
                                    holder.tv_chatcontent.setTextColor(ContextCompat.getColor(context,
                                            R.color.chat_gift_vertical_text_color));
                                }

                            }
                        }
                    } else {
                        //没有赠送礼物的显示
                        if (screenOrientation == ScreenOrientation.HORIZONTAL) {
                            holder.tv_chatcontent.setTextColor(ContextCompat.getColor(context,
                                    R.color.textColor_back));
                        } else {
                            holder.tv_chatcontent.setTextColor(ContextCompat.getColor(context,
                                    android.R.color.white));
                        }
                        holder.tv_chatcontent.setText(chatMsg.getContent());//类型就是文本
                    }
                }
            }
            //拿红包显示
        } else if (Objects.equals(itemType, LiveSession.EnumOpenFireType.pickRedBag.toString())) {

            // Red-bag pickups use one color in both orientations and show the message content as
            // is.
            int red_bag_background = ContextCompat.getColor(context, R.color.pick_red_bag_text_color);
            holder.tv_chatcontent.setTextColor(red_bag_background);
            holder.tv_chatcontent.setText(chatBaseMsg.getContent());
        }
    }

    /**
     * Expects a ChatMsg payload. The count is formatted through chat_gift_num, and the icon comes
     * from the gift found by the message content.
     */
    private void bindGiftViewHolder(GiftViewHolder holder, ChatItem<ChatMsg> baseMsg) {

        if (null != giftMap) {

            ChatMsg giftMsg = baseMsg.item();

            holder.tv_gift_num.setText(
                    context.getString(R.string.chat_gift_num, giftMsg.getCount()));

            String giftId = giftMsg.getContent();

            Gift gift = null;

            String giftUrl = "";

            // With an empty map or an unknown id, giftUrl stays empty and def_gift is passed to
            // the loader as the fallback image.
            if (null != giftMap && giftMap.size() != 0) {
                gift = giftMap.get(giftId);

                if (null != gift) {
                    giftUrl = gift.getIcon();
                }
            }


            Log.e(TAG, "giftId:" + giftId + ";giftMap size:" + (null == giftMap ? 0 : giftMap.size()));

            ImageLoadKits.loadImage(context, giftUrl, holder.img_gift, R.drawable.def_gift, true);

        }
    }

    public interface OnChatClickListener {
        void onChatItemClicked(View view, int position, ChatItem baseChatMsg);
    }

    class NormalBaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_userhead)
        RoundRectImageView iv_userhead;

        @BindView(R.id.chat_item_host)
        ImageView chat_item_host;

        @BindView(R.id.chat_item_admin)
        ImageView chat_item_admin;

        @BindView(R.id.chat_item_name)
        TextView chat_item_name;

        @BindView(R.id.chat_item_level)
        TextView chat_item_level;

        @BindView(R.id.tv_chatcontent)
        TextView tv_chatcontent;

        @BindView(R.id.chat_item)
        RelativeLayout itemRootView;

        private NormalBaseViewHolder(View conView) {
            super(conView);

            ButterKnife.bind(this, conView);

            // One listener is set per holder, so the position is read at click time. NO_POSITION
            // is skipped because it means the row is being removed or the data has not been laid
            // out yet.
            itemRootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onChatItemClicked(view,
                                getAdapterPosition(), chatItems.get(getAdapterPosition()));
                    }
                }
            });
        }

    }

    //欢迎用户的封装
    class WelcomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_item_welcome)
        TextView chat_item_welcome;

        private WelcomeViewHolder(View conView) {
            super(conView);
            ButterKnife.bind(this, conView);
        }
    }

    //礼物用户视图的封装
    class GiftViewHolder extends NormalBaseViewHolder {

        @BindView(R.id.img_gift)
        ImageView img_gift;

        @BindView(R.id.tv_gift_num)
        TextView tv_gift_num;

        /**
         * Its views are bound and its click listener set by NormalBaseViewHolder's constructor.
         * ButterKnife.bind also fills the gift fields, because it binds the holder's runtime
         * class.
         */
        private GiftViewHolder(View conView) {
            super(conView);
        }
    }

    /**
     * type() must match an EnumOpenFireType name for the row to get its own layout. item() carries
     * a String for welcome items and a ChatBaseMsg for the others.
     */
    interface ChatItem<Item> {
        Item item();

        String type();
    }

}
