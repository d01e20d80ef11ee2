/*
 * Shows a grid of image or video paths in a RecyclerView, either as plain cells with delete
 * buttons or as cells with check boxes for picking. A Builder holds every option and is passed to
 * init. init must run before any other call, because it sets the layout manager, the working list,
 * the adapter and the builder that everything else reads. The view and its holders share the list
 * imgs. An empty entry at its end stands for the add button: it is appended while the list is
 * below maxImgNum and stripped again by getImgs and setImgs. Listeners taken from the Builder
 * receive clicks, add requests and check changes.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.ralvazo.widget.tools.ViewKits;
import cn.com.ralvazo.widget.tools.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示图片组件
 * EnumGridStyle.SIMPLE 普通图片组
 * EnumGridStyle.SELECT_IMG 可选择图片组
 * EnumGridType.IMG 图片组
 * EnumGridType.VIDEO 视频组
 */

public class ImageSelectView extends RecyclerView {

    private List<String> imgs;
    /**
     * Paths currently checked in SELECT_IMG style. The list is filled only while an
     * imageOperClickListener is set, and each init empties it.
     */
    private List<String> checkedImgs;
    private ImageSelectAdapter adapter;
    private Builder builder;

    public ImageSelectView(Context context) {
        this(context,null);
    }

    public ImageSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ImageSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化控件
     *
     * @param builder 构建器
     */
    public void init(Builder builder) {
        this.builder = builder;
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The column count comes from builder.spanCount, 3 by default. An optional spanSizeLookup
        // lets single items span several columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), builder.spanCount);
        if (builder.spanSizeLookup != null) {
            layoutManager.setSpanSizeLookup(builder.spanSizeLookup);
        }
        setLayoutManager(layoutManager);
        if (builder.imgs == null) {
            imgs = new ArrayList<>();
        } else {
            // Copies the builder's list, so adding or removing items here leaves the caller's list
            // unchanged.
            imgs = new ArrayList<>(builder.imgs);
        }
        if (builder.showAddBtn){
            initAddBtn();
        }
        checkedImgs = new ArrayList<>();
        adapter = new ImageSelectAdapter();
        setAdapter(adapter);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // super sets the offsets to zero, so each cell gets only a bottom gap, from
                // ViewKits.dip2Px with 10, and no spacing at the sides.
                outRect.bottom = ViewKits.dip2Px(getContext(), 10);
            }
        });
    }

    private void initAddBtn() {
        // The add entry appears only while there is room. With maxImgNum 9 and 9 paths, no empty
        // entry is added and the add cell disappears.
        if (imgs.size() < builder.maxImgNum) {
            imgs.add("");
        }
    }

    public ArrayList<String> getImgs() {
        ArrayList<String> list = new ArrayList<>(imgs);
        // Drops the add-button entry from the copy, so callers get only real paths. An empty list
        // stays empty.
        int last = list.size() - 1;
        if (last >= 0 && TextUtils.isEmpty(list.get(last))){
            list.remove(last);
        }
        return list;
    }

    /**
     * 重置图片集合
     * @param imgs
     */
    public void replaceImgs(List<String> imgs){
        if (this.imgs != null){
            // Clearing first means setImgs appends onto an empty list. The result holds only the
            // new paths, plus the add entry if it is enabled.
            this.imgs.clear();
        }
        setImgs(imgs);
    }

    /**
     * 向集合添加元素
     *
     * @param imgs
     */
    public void setImgs(List<String> imgs) {
        // The trailing add entry is removed first, so it is not counted against the maximum and is
        // not left in the middle once new paths are appended after it.
        if (this.imgs.size() != 0){
            if (TextUtils.isEmpty(this.imgs.get(this.imgs.size()-1))){
                this.imgs.remove(this.imgs.size()-1);
            }
        }

        if (imgs != null && imgs.size() != 0) {
            // The limit applies only in SIMPLE style. For example, with maxImgNum 9, 7 current
            // paths plus 3 new ones give 10 > 9, and the exception is thrown before anything is
            // added. SELECT_IMG style appends with no limit.
            if (builder.gridStyle == EnumGridStyle.SIMPLE &&
                    imgs.size() + this.imgs.size() > builder.maxImgNum) {
                if (builder.type == EnumGridType.IMG){
                    throw new RuntimeException("最多添加" + builder.maxImgNum + "张照片");
                }else if (builder.type == EnumGridType.VIDEO){
                    throw new RuntimeException("最多添加" + builder.maxImgNum + "个视频");
                }
            }
            this.imgs.addAll(imgs);
        }

        if(builder.showAddBtn) {
            initAddBtn();
        }
        // Full refresh, since the add entry may have moved or disappeared.
        adapter.notifyDataSetChanged();
    }

    // 图片选择列表
    class ImageSelectAdapter extends RecyclerView.Adapter {

        public static final int IMG = 2;
        public static final int ADD_BTN = 1;

        @Override
        public int getItemViewType(int position) {
            // An empty path marks the add-button cell. Every other entry is an image cell.
            if (TextUtils.isEmpty(imgs.get(position))) {
                return ADD_BTN;
            } else {
                return IMG;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // In SELECT_IMG style image positions get the checkbox layout, and the add slot gets
            // the add button layout.
            if (builder.gridStyle == EnumGridStyle.SELECT_IMG && viewType == IMG) {
                return new ImgContainCheckBtnItemViewHolder(
                        LayoutInflater.from(getContext()).inflate(R.layout.item_img_contain_check_btn, null)
                );
            } else {
                if (viewType == ADD_BTN) {
                    return new AddBtnViewHolder(
                        LayoutInflater.from(getContext()).inflate(R.layout.item_add_btn, null)
                );
                } else {
                    return new ImgItemViewHolder(
                            LayoutInflater.from(getContext()).inflate(R.layout.item_img, null)
                    );
                }
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof ImgItemViewHolder) {
                ( (ImgItemViewHolder) holder).updateImg(position);
            } else if (holder instanceof AddBtnViewHolder) {
                ((AddBtnViewHolder) holder).updateAddBtn();
            } else if (holder instanceof ImgContainCheckBtnItemViewHolder) {
                imgContainCheckBtnBindViewHolder(((ImgContainCheckBtnItemViewHolder) holder), position);
            }
        }

        private void imgContainCheckBtnBindViewHolder(ImgContainCheckBtnItemViewHolder holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return imgs.size();
        }
    }

    // 普通图片 ViewHolder
    class ImgItemViewHolder extends ViewHolder {

        ImageView mIvImg, mIvDel;

        public ImgItemViewHolder(View itemView) {
            super(itemView);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            mIvDel = (ImageView) itemView.findViewById(R.id.iv_del);
        }

        public void updateImg(final int position) {
            mIvDel.setVisibility(View.VISIBLE);
            // The same radius fills all eight values of the radii array. strokeColor is a color
            // resource id resolved through ContextCompat; 0 is passed through unchanged as 0.
            float radius = builder.radius;
            // 生成圆角drawable填充 背景
            GradientDrawable gradientDrawable = ViewKits.createGradientDrawable(
                    new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
                    Color.WHITE,
                    builder.strokeWidth,
                    builder.strokeColor == 0 ? 0 : ContextCompat.getColor(getContext(), builder.strokeColor)
            );
            itemView.setBackground(gradientDrawable);

            // The path is captured at bind time, so clicks report the path this cell shows.
            final String img = imgs.get(position);
            ImageLoad.loadImageAutoResize(getContext(), img, mIvImg, builder.defaultImgRes, true);
            mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.imageItemClickListener != null) {
                        builder.imageItemClickListener.imgClick(img);
                    }
                }
            });
            mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the list is full and has no add entry, a deletion frees a slot, so the
                    // empty entry is appended before the removal. With maxImgNum 9, 9 paths become
                    // 10 entries and then 9 again: 8 paths plus the add cell.
                    if (builder.showAddBtn && imgs.size() == builder.maxImgNum && !TextUtils.equals(imgs.get(imgs.size() - 1),"")) {
                        imgs.add("");
                    }
                    imgs.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    // 带复选框图片 ViewHolder
    class ImgContainCheckBtnItemViewHolder extends ViewHolder {
        ImageView mIvImg;
        CheckBox mCbImgCheck;

        public ImgContainCheckBtnItemViewHolder(View itemView) {
            super(itemView);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            mCbImgCheck = (CheckBox) itemView.findViewById(R.id.cb_img_check);
        }

        public void update(int position) {
            final String img = imgs.get(position);
            ImageLoad.loadImage(getContext(), img, mIvImg, builder.defaultImgRes, false);
            mCbImgCheck.setBackgroundResource(builder.checkBtnDrawable);
            // The old listener is detached before setChecked, so restoring the state on a recycled
            // holder does not fire check callbacks.
            mCbImgCheck.setOnCheckedChangeListener(null);
            mCbImgCheck.setChecked(checkedImgs.contains(img));
            mCbImgCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (builder.imageOperClickListener != null) {
                        // Checking beyond maxSelectImgNum is refused and the listener is told. The
                        // uncheck then re-enters this callback with false, where remove finds
                        // nothing, so no uncheck event follows.
                        if (isChecked && checkedImgs.size() == builder.maxSelectImgNum){
                            builder.imageOperClickListener.imgSelectNumIsMax();
                            mCbImgCheck.setChecked(false);
                            return;
                        }
                        if (isChecked) {
                            checkedImgs.add(img);
                            builder.imageOperClickListener.checkBtnClick(img);
                        } else if (checkedImgs.remove(img)) {
                            builder.imageOperClickListener.uncheckBtnClick(img);
                        }
                    }
                }
            });
        }
    }

    // 添加按钮 ViewHolder
    class AddBtnViewHolder extends ViewHolder {

        ImageView mIvImg;

        public AddBtnViewHolder(View view) {
            super(view);
            mIvImg = (ImageView) view.findViewById(R.id.iv_img);
        }

        public void updateAddBtn() {
            // A non-zero defaultAddBtnRes overrides the built-in add drawable.
            mIvImg.setBackgroundResource(builder.defaultAddBtnRes != 0 ? builder.defaultAddBtnRes : builder.addBtnImgRes);
            mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.imageItemClickListener != null) {
                        builder.imageItemClickListener.addImgClick();
                    }
                }
            });
        }
    }

    public interface ImageItemClickListener {

        /**
         *  当图片控件被点击时
         * @param img
         */
        void imgClick(String img);

        /**
         * 当图片添加按钮被点击时
         */
        void addImgClick();
    }

    public interface ImageOperClickListener {

        /**
         * 当被选按钮被选中时
         * @param img
         */
        void checkBtnClick(String img);

        /**
         * 当被选按钮被取消选时
         * @param img
         */
        void uncheckBtnClick(String img);

        /**
         * 当被选图片达到最大限制时
         */
        void imgSelectNumIsMax();
    }

    /**
     * 构建器
     */
    public static class Builder {
        /**
         * Defaults are SIMPLE style, add button shown, at most 9 items and 9 selections, 3
         * columns, corner radius 20 and no stroke.
         */
        private EnumGridStyle gridStyle = EnumGridStyle.SIMPLE;
        private boolean showAddBtn = true;
        /**
         * Checked only by the check-box holder, so it matters only in SELECT_IMG style.
         */
        private int maxSelectImgNum = 9;
        private int maxImgNum = 9;
        private int spanCount = 3;
        private float radius = 20;
        private int strokeWidth = 0;
        private int strokeColor = 0;
        private int defaultImgRes = 0;
        private int defaultAddBtnRes = 0;
        private int checkBtnDrawable = R.drawable.img_check_btn;
        private int addBtnImgRes = R.drawable.img_btn_add;
        private GridLayoutManager.SpanSizeLookup spanSizeLookup;
        /**
         * Stored by reference here; init copies it.
         */
        private ArrayList<String> imgs;
        private ImageItemClickListener imageItemClickListener;
        private ImageOperClickListener imageOperClickListener;
        /**
         * type only chooses the wording of the over-limit exception in setImgs.
         */
        private EnumGridType type = EnumGridType.IMG;

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder type(EnumGridType type) {
            this.type = type;
            return this;
        }

        public Builder spanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
            this.spanSizeLookup = spanSizeLookup;
            return this;
        }

        public Builder strokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder strokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder defaultImgRes(int defaultImgRes) {
            this.defaultImgRes = defaultImgRes;
            return this;
        }

        public Builder defaultAddBtnRes(int defaultAddBtnRes) {
            this.defaultAddBtnRes = defaultAddBtnRes;
            return this;
        }

        public Builder gridStyle(EnumGridStyle gridStyle) {
            this.gridStyle = gridStyle;
            return this;
        }

        public Builder imgs(ArrayList<String> imgs) {
            this.imgs = imgs;
            return this;
        }

        public Builder imageItemClickListener(ImageItemClickListener imageItemClickListener) {
            this.imageItemClickListener = imageItemClickListener;
            return this;
        }

        public Builder imageOperClickListener(ImageOperClickListener imageOperClickListener) {
            this.imageOperClickListener = imageOperClickListener;
            return this;
        }

        public Builder showAddBtn(boolean showAddBtn) {
            this.showAddBtn = showAddBtn;
            return this;
        }

        public Builder maxSelectImgNum(int maxSelectImgNum) {
            this.maxSelectImgNum = maxSelectImgNum;
            return this;
        }

        public Builder maxImgNum(int maxImgNum) {
            this.maxImgNum = maxImgNum;
            return this;
        }

        public Builder checkBtnDrawable(int checkBtnDrawable) {
            this.checkBtnDrawable = checkBtnDrawable;
            return this;
        }
    }

    /**
     * 调用 gridStyle 方法指定是 普通图片组 还是 可选择图片组
     */
    public enum EnumGridStyle {
        SIMPLE,
        SELECT_IMG
    }

    /**
     * 调用 type 方法指定是 照片组 还是 视频组
     */
    public enum EnumGridType {
        IMG,
        VIDEO
    }
}
