/*
 * Shows a two-pane dictionary: categories fetched through ChannelModel.loadDictList for the
 * "channel_id" argument, and the selected category's children as entries, with a letter bar that
 * scrolls the entry list. onComplete stores the categories and fills both panes. Clicking a
 * category changes curCheckedPosition and rebuilds the entry list and its letter index. The index
 * lives in the map taken from the letter bar; it is rewritten here and read by the scroll handler
 * and by the entry adapter's section headers. loadDictContent needs dictChannelList set, since it
 * reads the category at curCheckedPosition.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.LettersSlideBar;
import cn.com.ralvazo.widget.RoundRectImageView;

import java.util.List;
import java.util.Map;

public class MinShengDictFragment extends BaseFragment implements Callback<UIChannelList>, LettersSlideBar.OnTouchLetterChangeListenner {

    @BindView(R.id.rv_dict_classify) RecyclerView mRvDictClassify;
    @BindView(R.id.rv_dict_content) RecyclerView mRvDictContent;
    @BindView(R.id.lsb_dict_menu) LettersSlideBar mLsbDictMenu;
    @BindView(R.id.iv_loading) LoadingImageView mIvLoading;

    private String channelId;
    /**
     * Categories from the last successful load; kept across view recreation, so setupLayout can
     * rebuild both panes without a request.
     */
    private List<UIChannel> dictChannelList;
    /**
     * Children of the category at curCheckedPosition, in the order the index assumes is sorted by
     * first letter.
     */
    private List<UIChannel> dictContentList;
    private DictChannelAdapter dictChannelAdapter;
    private DictContentAdapter dictContentAdapter;
    /**
     * Index into dictChannelList of the highlighted category; it persists across view recreation,
     * so the earlier selection is restored.
     */
    private int curCheckedPosition = 0;
    /**
     * Maps each letter to the adapter position of its first entry; rebuilt for every category
     * shown.
     */
    private Map<String,Integer> letterPositionMap;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_minsheng_dict;
    }

    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        channelId = arguments.getString("channel_id");

        mLsbDictMenu.setOnTouchLetterChangeListenner(this);
        // This map is filled by initDictContentLetterPosition and read by onTouchLetterChange and
        // the entry adapter.
        letterPositionMap = mLsbDictMenu.getLetterPositionMap();

        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        mRvDictClassify.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvDictContent.setLayoutManager(new FullLinearLayoutManager(getContext()));

        // With categories kept from an earlier view, both panes are rebuilt without a new request.
        if(dictChannelList==null || dictChannelList.size()==0 ){
            load();
        }else{
            loadDictChannel();
            loadDictContent();
        }

    }

    private void load() {
        // Without network the error state is shown, and its reload click calls load again.
        if (CommonKits.checkNetWork(getContext())) {
            mIvLoading.startLoading();
            // The result or error arrives in onComplete.
            ChannelModel.get().loadDictList(channelId, createCallback(this));
        } else {
            mIvLoading.loadError();
        }
    }


    @Override
    public void onComplete(UIChannelList channelList, IError error) {
        // loadComplete runs first; an error then replaces it with the error state, and a null or
        // empty list replaces it with the empty state.
        mIvLoading.loadComplete();
        if (error != null) {
            ErrorKits.showError(getContext(), error);
            mIvLoading.loadError();
        } else {
            // With no error, channelList is expected to be non-null; only its list is checked for
            // null or empty.
            List<UIChannel> list = channelList.getList();
            if (list == null || list.isEmpty()) {
                mIvLoading.loadEmpty();
            } else {
                dictChannelList = list;
                loadDictChannel();
                loadDictContent();
            }
        }
    }

    @Override
    public void onTouchLetterChange(boolean isTouchDown, int position, String letter) {
        // The int unboxing throws if the letter has no key. Every bar letter gets one in
        // initDictContentLetterPosition: a letter with no entries points to the next present
        // letter's run, or to 0 if it lies after the last entry's letter.
        int firstLetterPosition = letterPositionMap.get(letter);
        mRvDictContent.smoothScrollToPosition(firstLetterPosition);
    }


    //加载字典分类
    private void loadDictChannel() {
        // The adapter is reused, but it is set again because the RecyclerView may be new after
        // view recreation.
        if (dictChannelAdapter == null) {
            dictChannelAdapter = new DictChannelAdapter();
        }
        mRvDictClassify.setAdapter(dictChannelAdapter);
    }

    //加载字典内容
    private void loadDictContent() {
        // curCheckedPosition must be a valid index into dictChannelList.
        dictContentList = dictChannelList.get(curCheckedPosition).getChildren();

        // The index is rebuilt before the adapter is set, so headers bind against positions for
        // the new entries.
        initDictContentLetterPosition();    //初始化字典内容列表首字母索引

        if (dictContentAdapter==null){
            dictContentAdapter = new DictContentAdapter();
        }
        // Setting the adapter again makes the list rebind all rows against the new
        // dictContentList.
        mRvDictContent.setAdapter(dictContentAdapter);
    }

    //初始化字典内容列表首字母索引
    private void initDictContentLetterPosition() {
        // Entries are expected to be sorted by first letter. When a new letter appears, it and
        // every skipped letter map to that entry's position. For example, if the bar starts at A
        // and the entries are A, A, C, then B and C both map to 2. A letter equal to the tracked
        // one writes nothing. Letters after the last entry's letter stay at position 0.
        for(String barLetter:LettersSlideBar.letters){
            // Resetting to 0 is what leaves letters past the last entry's letter, and letters
            // before the first, at position 0.
            letterPositionMap.put(barLetter, 0);
        }
        // Letters are compared as char codes, from the bar's first letter up to its last.
        int curLetter = LettersSlideBar.letters[0].charAt(0);
        int maxLetter = LettersSlideBar.letters[LettersSlideBar.letters.length - 1].charAt(0);
        int tmpLetter, currentPos = 0, prevLetter = -1;
        for(UIChannel channel:dictContentList){
            tmpLetter = channel.getFirstLetter().charAt(0);

            if(curLetter!=tmpLetter){
                // Example with the bar running A to Z and entries B, B, D: B at 0 writes B=0; the
                // second B matches curLetter and writes nothing; D at 2 writes C=2 and D=2; E to Z
                // stay 0.
                if(tmpLetter >= curLetter && tmpLetter <= maxLetter){        //如果有字母缺失
                    // Starts one past curLetter, whose position is already set.
                    curLetter++;
                    while(curLetter<=tmpLetter){
                        String letter_lack = String.valueOf((char)curLetter);   //缺失的字母
                        // Only letters present on the bar are filled in.
                        if(letterPositionMap.containsKey(letter_lack)){
                            letterPositionMap.put(letter_lack, currentPos);      //将缺失的字母的位置赋值为当前位置
                        }
                        curLetter++;
                    }
                    // The loop leaves curLetter one past tmpLetter, so it is set back to the
                    // letter just seen.
                    curLetter = tmpLetter;
                }else{          //无效的字母（字典解析错误）,注意：如果数据不是按照字母正常排序，会造成相应的字母位置索引显示错误
                    // A letter outside the bar's range, or below the tracked letter, is recorded
                    // at the first position of its run without moving curLetter.
                    String real_letter = String.valueOf((char)tmpLetter);
                    // prevLetter keeps a run of the same out-of-range letter at the run's first
                    // position.
                    if(tmpLetter != prevLetter){
                        letterPositionMap.put(real_letter, currentPos);
                    }
                }

            }
            // currentPos counts every entry, so it equals the entry's adapter position.
            prevLetter = tmpLetter;
            currentPos++;
        }
    }

    /**
     * Called from a category row click; rebuilds the entry pane for that category.
     */
    public void onChannelItemSelected(View v, int position) {
        curCheckedPosition = position;
        loadDictContent();
    }

    class DictChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_dict_channel_item)
        TextView mTvDictChannelItem;
        @BindView(R.id.iv_dict_channel_item)
        ImageView mIvDictChannelItem;

        public DictChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class DictContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rriv_dict_item_img)
        RoundRectImageView mRrivDictItemImg;
        @BindView(R.id.tv_dict_item_title)
        TextView mTvDictItemTitle;
        @BindView(R.id.line_dict_item)
        LinearLayout mLineDictItem;
        @BindView(R.id.tv_dict_channel_first_letter)
        TextView mTvDictChannelFirstLetter;

        public DictContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //    字典分类适配器
    class DictChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DictChannelViewHolder(getLayoutInflater().inflate(R.layout.item_dict_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            upload((DictChannelViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return dictChannelList.size();
        }

        /**
         * position is final so the click handler can use the row index it was bound with.
         */
        private void upload(DictChannelViewHolder holder, final int position) {
            UIChannel uiChannel = dictChannelList.get(position);
            holder.mTvDictChannelItem.setText(uiChannel.getName());
            // Only the row at curCheckedPosition is marked selected and shows its marker image.
            if(curCheckedPosition == position){      //当前选中的分类
                holder.mTvDictChannelItem.setSelected(true);
                holder.mIvDictChannelItem.setVisibility(View.VISIBLE);
            }else{
                holder.mTvDictChannelItem.setSelected(false);
                holder.mIvDictChannelItem.setVisibility(View.GONE);
            }

            holder.mTvDictChannelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both notifications rebind on the next layout, after onChannelItemSelected
                    // has set curCheckedPosition, so the old row loses its highlight and the new
                    // row gains it.
                    dictChannelAdapter.notifyItemChanged(curCheckedPosition);        //刷新之前选中的分类
                    dictChannelAdapter.notifyItemChanged(position);                  //刷新当前选中的分类
                    onChannelItemSelected(v, position);
                }
            });


        }

    }

    //    字典内容适配器
    class DictContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DictContentViewHolder(getLayoutInflater().inflate(R.layout.item_dict_content, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            upload((DictContentViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return dictContentList.size();
        }

        private void upload(DictContentViewHolder holder, int position) {
            final UIChannel uiChannel = dictContentList.get(position);

            String firstLetter = uiChannel.getFirstLetter();
            // The letter header shows only on the entry stored in the index for its letter, the
            // first of its run; the int unboxing throws if that letter has no key.
            int firstLetterPos = letterPositionMap.get(firstLetter);
            if(firstLetterPos!=position){
                holder.mTvDictChannelFirstLetter.setVisibility(View.GONE);
            }else{
                holder.mTvDictChannelFirstLetter.setVisibility(View.VISIBLE);
                holder.mTvDictChannelFirstLetter.setText(uiChannel.getFirstLetter());
            }

            String icon = uiChannel.getIcon();
            // A null or empty icon uses the placeholder directly, without calling the image
            // loader.
            if(TextUtils.isEmpty(icon)){
                holder.mRrivDictItemImg.setImageResource(R.drawable.circle_jinyun);
            }else{
                ImageLoadKits.loadImage(getContext(), icon, holder.mRrivDictItemImg, R.drawable.circle_jinyun,true);
            }
            holder.mTvDictItemTitle.setText(uiChannel.getName());

            holder.mLineDictItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the entry's url to the system with the VIEW action, so another app
                    // displays it.
                    String url = uiChannel.getUrl();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        }

    }




}
