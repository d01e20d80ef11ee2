/*
 * Shows the question sections as a grid that the user picks from before asking a question, then
 * opens StartAskActivity for the chosen section. setupLayout wires a SectionListLoader to this
 * activity and calls load(); onLoad or onLoadCache flattens each section and its children into one
 * list and sets a new adapter. That flat list, the header positions and sectionSize are shared
 * state read by the adapter, the span lookup and the item decoration, so initSectionCount must run
 * before an adapter is attached. Headers fill a whole grid row, and children fill one of
 * SPAN_COUNT cells.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.recyclerview.BaseItemDecoration;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.widget.AutoSizeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问专栏选择
 */
public class AskQuestionActivity extends BaseActivity implements View.OnClickListener,
        SectionListLoader.OnLoadErrorListener, SectionListLoader.OnLoadListener {
    /**
     * Number of grid columns; the span lookup and the spacing maths in the decoration both depend
     * on it.
     */
    private static final int SPAN_COUNT = 3;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    /**
     * Receives row clicks from the header and child binders; it is set in setupLayout.
     */
    private OnClickListener listener;
    /**
     * Flattened rows in display order: each section followed by its children.
     */
    private List<Section> sectionList;
    SectionListLoader sectionListLoader;
    /**
     * Total flattened row count, returned as the adapter's item count.
     */
    private int sectionSize;
    /**
     * Positions in sectionList that hold top-level sections; each position that is not in this
     * list is a child.
     */
    private List<Integer> headerPositions;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_ask_question;
    }

    /**
     * Maps a section type "1" to "5" to its logo drawable; any other type yields 0.
     */
    private int getSectionIconByType(String type) {
        int resID = 0;
        switch (type) {
            case "1":
                resID = R.drawable.logo_section_1;
                break;
            case "2":
                resID = R.drawable.logo_section_2;
                break;
            case "3":
                resID = R.drawable.logo_section_3;
                break;
            case "4":
                resID = R.drawable.logo_section_4;
                break;
            case "5":
                resID = R.drawable.logo_section_5;
                break;
        }
        return resID;
    }

    /**
     * Flattens the list and fills headerPositions and sectionSize, reusing the existing lists.
     * Example: A with children a1 and a2, then B with none, gives rows [A,a1,a2,B], headers [0,3]
     * and sectionSize 4.
     */
    private void initSectionCount(List<Section> list) {
        sectionList   = sectionList == null ? new ArrayList<Section>() : sectionList;
        sectionList.clear();
        headerPositions = headerPositions == null ? new ArrayList<Integer>() : headerPositions;
        headerPositions.clear();
        sectionSize = 0;
        for (Section section : list) {
            // The header's index is the running count before it is added.
            headerPositions.add(sectionSize);
            sectionSize++;
            sectionList.add(section);
            List<Section> children = section.getChildren();
            if (children.size() == 0) {
                continue;
            }
            sectionSize += children.size();
            sectionList.addAll(children);
        }
    }

    @Override
    public void onClick(View v) {
        // Called by the loading view's reload click and retries the load.
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sectionListLoader.release();
    }

    @Override
    public void onError(IError cause) {
        mIvLoading.loadError();
    }

    @Override
    public void onLoad(List<Section> list) {
        // A null or empty result shows the empty state, and the list is still rebuilt so the grid
        // clears.
        if (list == null || list.size() == 0) {
            mIvLoading.loadEmpty();
        } else {
            mIvLoading.loadComplete();
        }
        initSectionCount(list == null ? new ArrayList<Section>() : list);
        // A new adapter is attached on every load, so the grid rebinds against the rebuilt flat
        // list.
        AskQuestionAdapter adapter = new AskQuestionAdapter();
        mRvList.setAdapter(adapter);
    }

    @Override
    public void onLoadCache(List<Section> result) {
        // A null cache result is shown as an error; otherwise it goes through the same path as a
        // network result.
        if (result == null){
            mIvLoading.loadError();
        } else {
            onLoad(result);
        }
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Opens the ask screen, passing on this activity's channel_id extra and the section id of
        // the clicked flattened row.
        listener = new OnClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Intent intent = new Intent(AskQuestionActivity.this, StartAskActivity.class);
                try {
                    intent.putExtra("channel_id",getIntent().getStringExtra("channel_id"));
                    intent.putExtra("section_id",sectionList.get(position).getSectionId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        };
        sectionListLoader = new SectionListLoader();
        sectionListLoader.setLoadListener(this);
        sectionListLoader.setErrorListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new AskQuestionSpanSizeLookup());
        mRvList.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_base_line));
        mRvList.addItemDecoration(decoration);
        mIvLoading.setClickReloadListener(this);
        load();
    }

    private void load() {
        mIvLoading.startLoading();
        // The loader is called only when the network check passes; offline with nothing loaded yet
        // shows the error state.
        if (CommonKits.checkNetWork(this)) {
            sectionListLoader.load();
        } else {
            if (sectionList == null || sectionList.size() == 0) {
                mIvLoading.loadError();
            }
        }
    }

    /**
     * Binds a child cell; the captured position indexes sectionList when it is clicked.
     */
    private void setChildrenView(SectionChildViewHolder viewHolder, final int position) {
        viewHolder.mAstvSectionChild.setText(sectionList.get(position).getSectionName());
        viewHolder.mAstvSectionChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    private void setHeaderView(SectionHeaderViewHolder viewHolder, int position) {
        final Section section = sectionList.get(position);
        viewHolder.mTvSectionTitle.setText(section.getSectionName());
        viewHolder.mIvSectionIcon.setImageResource(getSectionIconByType(section.getType()));

        // A section with children acts as a group heading: its arrow is hidden, its line layout is
        // shown and its clicks are ignored. A childless section shows the arrow and can be picked
        // directly.
        final boolean hasChildren = section.getChildren().size() != 0 ;
        viewHolder.mIvSectionArrow.setVisibility(hasChildren? View.GONE : View.VISIBLE);
        viewHolder.mLineLayout.setVisibility(!hasChildren? View.GONE : View.VISIBLE);
        viewHolder.mLineAskQuestionHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasChildren && listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    public interface OnClickListener {
        /**
         * itemClick
         *
         * @param view View
         * @param position int
         */
        void onItemClick(View view, int position);
    }

    /**
     * Serves the flattened rows, choosing the header or child layout by whether the position is in
     * headerPositions.
     */
    class AskQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int SECTION_HEADER = 1, SECTION_CHILDREN = 2;

        @Override
        public int getItemCount() {
            return sectionSize;
        }

        @Override
        public int getItemViewType(int position) {
            return headerPositions.contains(position) ? SECTION_HEADER : SECTION_CHILDREN;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's class, which matches the view type chosen in
            // getItemViewType.
            if (holder instanceof SectionHeaderViewHolder) {
                setHeaderView((SectionHeaderViewHolder) holder, position);
            } else if (holder instanceof SectionChildViewHolder) {
                setChildrenView((SectionChildViewHolder) holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == SECTION_HEADER) {
                // Inflated without a parent view.
                viewHolder = new SectionHeaderViewHolder(getLayoutInflater().inflate(R.layout.item_ask_question_header, null));
            } else if (viewType == SECTION_CHILDREN) {
                viewHolder = new SectionChildViewHolder(getLayoutInflater().inflate(R.layout.item_section_children, null));
            }
            return viewHolder;
        }
    }

    /**
     * Holds the views of a section heading row.
     */
    class SectionHeaderViewHolder extends BaseItemDecoration.BaseItemViewHolder {
        @BindView(R.id.iv_section_icon)
        LoadingImageView mIvSectionIcon;
        @BindView(R.id.tv_section_title)
        TextView mTvSectionTitle;
        @BindView(R.id.line_layout)
        LinearLayout mLineLayout;
        @BindView(R.id.iv_section_arrow)
        ImageView mIvSectionArrow;
        @BindView(R.id.line_section)
        LinearLayout mLineSection;
        @BindView(R.id.line_ask_question_header)
        LinearLayout mLineAskQuestionHeader;


        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the text cell of a child row.
     */
    class SectionChildViewHolder extends BaseItemDecoration.BaseItemViewHolder {
        @BindView(R.id.astv_section_child)
        AutoSizeTextView mAstvSectionChild;

        public SectionChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            removeLine();
        }
    }

    /**
     * Adds grid spacing around child cells and divider offsets under headers, and draws dividers
     * only at section boundaries.
     */
    class SpaceItemDecoration extends BaseItemDecoration {

        public SpaceItemDecoration(Context context, int orientation) {
            super(context, orientation);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            int itemPosition = parent.getChildLayoutPosition(view);
            if (viewHolder instanceof SectionChildViewHolder) {
                boolean hasBottom = false, hasTop = false;
                for (int i = 1; i <= SPAN_COUNT; i++) {
                    if (!hasTop && headerPositions.contains(itemPosition - i)) {
                        outRect.top = getResources().getDimensionPixelSize(R.dimen.grid_top_space);
                        hasTop = true;
                    } else if (!hasBottom && headerPositions.contains(itemPosition + i)
                            || itemPosition + i == sectionSize) {
                        int index = headerPositions.indexOf(itemPosition + i), lastSectionTitlePosition;
                        if (index == -1) {
                            // With no following header the owner is the last section header.
                            lastSectionTitlePosition = headerPositions.get(headerPositions.size() - 1);
                        } else {
                            lastSectionTitlePosition = headerPositions.get(index - 1);
                        }
                        int result = (itemPosition + i - lastSectionTitlePosition);
                        double number1 = Math.ceil(1.0 * result / SPAN_COUNT);
                        result = itemPosition - lastSectionTitlePosition;
                        double number2 = Math.ceil(1.0 * result / SPAN_COUNT);
                        if (number1 == number2) {
                            outRect.bottom = getResources().getDimensionPixelSize(R.dimen.grid_bottom_space);
                            hasBottom = true;
                        }
                    }
                }
            } else if (viewHolder instanceof SectionHeaderViewHolder) {
                // The final flat row gets no divider offset.
                if (itemPosition == sectionList.size() - 1) {
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
                if (i == sectionList.size() - 1) {
                    continue;
                }
                View nextChild = parent.getChildAt(i + 1);
                // Stops at the last visible child, since it has no neighbour to compare with.
                if (nextChild == null) {
                    return;
                }
                RecyclerView.ViewHolder nextViewHolder = parent.getChildViewHolder(nextChild);
                if (viewHolder.getClass() != nextViewHolder.getClass()) {
                    if (nextViewHolder instanceof SectionHeaderViewHolder) {
                        super.draw(c, parent, i);
                    }
                } else {
                    if (viewHolder instanceof SectionHeaderViewHolder) {
                        super.draw(c, parent, i);
                    }
                }
            }
        }
    }

    /**
     * Makes header rows span the full grid width and child rows one cell each.
     */
    class AskQuestionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            if (headerPositions.contains(position)) {
                return SPAN_COUNT;
            }
            return 1;
        }
    }

}
