/*
 * A RecyclerView grid shows a list of image paths, with an optional trailing "add" cell, and lets
 * users reorder the images by long-press drag. Construction runs in a fixed order: defaults are
 * set, then XML attributes override them, then the layout manager, spacing, touch helper and
 * adapter are built from those values. The adapter, the touch callback and onMeasure share the
 * layout's fields, such as the item size, the span count and the editable and plus flags. Clicks,
 * add taps, previews and moves go out through the Delegate, whose lists leave out the add entry.
 */
package com.brisavex.base.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.R;
import com.brisavex.base.app.BaseActivity;
import com.brisavex.base.library.UiHelper;
import com.brisavex.base.util.StringUtils;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import adapter.BaseItemAdapter;
import decoration.GridSpacingDecoration;
import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SortableNinePhotoLayout extends RecyclerView {
    private NinePhotoAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private Delegate delegate;
    private GridLayoutManager layoutManager;
    private boolean plusEnable;
    private boolean sortable;
    private int deleteDrawableResId;
    private boolean deleteDrawableOverlapQuarter;
    private int deleteDrawableOffset;
    private int maxItemCount;

    /**
     * Column count for the GridLayoutManager; onMeasure also divides by it, so it must not be
     * zero.
     */
    private int itemSpanCount;

    private int plusDrawableResId;

    private int itemCornerRadius;
    private int itemWhiteSpacing;
    private int placeholderDrawableResId;
    private boolean editable;
    private boolean isVideo;

    /**
     * Zero means onMeasure works out the width from the display width on its first pass.
     */
    private int itemWidth;
    /**
     * Height as a multiple of itemWidth; 1.0 gives square cells that are rounded as squares in
     * convert.
     */
    private float itemHeightScale;

    public SortableNinePhotoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView reads the span count, spacing, delete drawable and the editable and plus flags, so
     * defaults and attributes must be in place before it runs.
     */
    public SortableNinePhotoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
        initAttributes(context, attrs);
        initView();
    }

    private void initView() {
        // 设置拖拽排序
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        itemTouchHelper.attachToRecyclerView(this);

        layoutManager = new GridLayoutManager(getContext(), itemSpanCount);
        setLayoutManager(layoutManager);

        // Half the white spacing goes into each of the decoration's two spacing arguments, so the
        // default 4dp becomes 2dp each.
        addItemDecoration(new GridSpacingDecoration(itemWhiteSpacing/2, itemWhiteSpacing/2, true));

        // 留出删除图片 drawable 尺寸一半的空间，让删除图片露出来
        calculateDeleteDrawableOffset();

        adapter = new NinePhotoAdapter(this);
        setAdapter(adapter);

        // Item clicks go to onItemClick; child clicks go to onAddClick on the add cell, or
        // otherwise to onItemPreview.
        addOnItemTouchListener(new ItemClickListener<NinePhotoAdapter>() {
            @Override
            public void onItemClick(NinePhotoAdapter parent, View itemView, int position) {
                if (delegate != null) {
                    delegate.onItemClick(SortableNinePhotoLayout.this, itemView, position, adapter.getItem(position), parent.getDataList());
                }
            }

            @Override
            public void onItemChildClick(NinePhotoAdapter parent, View childView, int position) {
                if (adapter.isAddItem(position) && delegate != null) {
                    delegate.onAddClick(SortableNinePhotoLayout.this, childView, position, parent.getDataList());
                } else if (delegate != null && childView.getScaleX() <= 1.0f) {
                    delegate.onItemPreview(SortableNinePhotoLayout.this, childView, position, adapter.getItem(position), parent.getDataList());
                }
            }
        });


    }

    /**
     * Decodes the delete bitmap to measure it. A 40-pixel-wide bitmap gives an offset of 20 plus
     * the pixels for 2dp. With overlap off, the offset is zero and photos get no top or right
     * margin.
     */
    private void calculateDeleteDrawableOffset() {
        if (deleteDrawableOverlapQuarter) {
            Bitmap deleteDrawable = BitmapFactory.decodeResource(getResources(), deleteDrawableResId);
            deleteDrawableOffset = deleteDrawable.getWidth() / 2 + UiHelper.INSTANCE.dp2px(2.0f);
        } else {
            deleteDrawableOffset = 0;
        }
    }

    /**
     * Maps one styleable index to its field. Most branches pass the current field as the fallback,
     * so a value from initDefaults stays if the attribute can't be read.
     */
    private void applyAttribute(int attr, TypedArray typedArray) {
        if (attr == R.styleable.SortableNinePhotoLayout_snpl_plusEnable) {
            plusEnable = typedArray.getBoolean(attr, plusEnable);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_sortable) {
            sortable = typedArray.getBoolean(attr, sortable);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_deleteDrawable) {
            deleteDrawableResId = typedArray.getResourceId(attr, deleteDrawableResId);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_deleteDrawableOverlapQuarter) {
            deleteDrawableOverlapQuarter = typedArray.getBoolean(attr, deleteDrawableOverlapQuarter);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_maxItemCount) {
            maxItemCount = typedArray.getInteger(attr, maxItemCount);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_itemSpanCount) {
            itemSpanCount = typedArray.getInteger(attr, itemSpanCount);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_plusDrawable) {
            plusDrawableResId = typedArray.getResourceId(attr, plusDrawableResId);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_itemCornerRadius) {
            // Falls back to 0 rather than the field; initDefaults also sets 0, so the result is
            // the same.
            itemCornerRadius = typedArray.getDimensionPixelSize(attr, 0);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_itemWhiteSpacing) {
            itemWhiteSpacing = typedArray.getDimensionPixelSize(attr, itemWhiteSpacing);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_placeholderDrawable) {
            placeholderDrawableResId = typedArray.getResourceId(attr, placeholderDrawableResId);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_editable) {
            editable = typedArray.getBoolean(attr, editable);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_itemWidth) {
            itemWidth = typedArray.getDimensionPixelSize(attr, itemWidth);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_itemHeightScale) {
            itemHeightScale = typedArray.getFloat(attr, itemHeightScale);
        } else if (attr == R.styleable.SortableNinePhotoLayout_snpl_isVideo) {
            isVideo = typedArray.getBoolean(attr, isVideo);
        }
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SortableNinePhotoLayout);
        // getIndexCount covers only the attributes actually set in XML, so every other field keeps
        // its value from initDefaults.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            applyAttribute(attr, ta);
        }
        // The TypedArray must be recycled once all indices are read; after this the array is no
        // longer read.
        ta.recycle();
    }

    private void initDefaults() {
        plusEnable = true;
        sortable = true;
        editable = true;
        deleteDrawableResId = R.mipmap.ic_close_transparent_small;
        deleteDrawableOverlapQuarter = false;
        maxItemCount = 9;
        itemSpanCount = 3;
        itemWidth = 0;
        itemCornerRadius = 0;
        itemHeightScale = 1.0f;
        plusDrawableResId = R.mipmap.ic_add_album;
        itemWhiteSpacing = UiHelper.INSTANCE.dp2px(4.0f);
        placeholderDrawableResId = R.mipmap.ic_default_avatar_empty;
    }

    /**
     * Leaves out the trailing add entry when hasAddItem is true.
     */
    public List<String> getData() {
        return adapter.getDataList();
    }

    /**
     * Counts images only, without the add cell.
     */
    public int getItemCount() {
        return adapter.getDataCount();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    /**
     * Height is computed from the rows the adapter's items fill. The width is always set to the
     * display width, whatever the spec says.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: display 1080, no padding, 3 spans gives itemWidth 360. Once set, it is not
        // worked out again.
        if (itemWidth == 0) {
            int widthPadding = getPaddingLeft() + getPaddingRight();
            itemWidth = (UiHelper.INSTANCE.getDisplayWidth() - widthPadding)/itemSpanCount;
        }

        int itemContainerWidth = itemSpanCount;
        int itemCount = adapter.getItemCount();
        // Fewer items than spans shrinks the divisor, so 2 items in 3 spans still count as one
        // row.
        if (itemCount > 0 && itemCount < itemSpanCount) {
            itemContainerWidth = itemCount;
        }
        int desiredHeight = 0;
        if (itemCount > 0) {
            // Ceiling division: 5 items in 3 columns gives (5-1)/3+1 = 2 rows.
            int row = (itemCount - 1) / itemContainerWidth + 1;
            // Example: itemWidth 360, scale 1.0, spacing 8 and 2 rows give 720 + 16 = 736. With no
            // items, the height stays 0.
            desiredHeight = (int)(itemWidth * row * itemHeightScale) + itemWhiteSpacing * row;
        }
        // Math.max keeps the full desired height even when the parent's spec would clip it
        // smaller.
        int realHeight = Math.max(ViewGroup.resolveSize(desiredHeight, heightMeasureSpec), desiredHeight);
        setMeasuredDimension(UiHelper.INSTANCE.getDisplayWidth(), realHeight);
    }

    public void setData(ArrayList<String> data) {
        adapter.replaceData(data);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The offset is worked out again here, but cells already drawn keep their old margins until
     * they are rebound.
     */
    public void setDeleteDrawableOverlapQuarter(boolean deleteDrawableOverlapQuarter) {
        this.deleteDrawableOverlapQuarter = deleteDrawableOverlapQuarter;

        calculateDeleteDrawableOffset();
    }

    public void setDeleteDrawableResId(@DrawableRes int deleteDrawableResId) {
        this.deleteDrawableResId = deleteDrawableResId;
        calculateDeleteDrawableOffset();
    }

    /**
     * Rebinds all cells so the delete icons and add cell follow the new flag. The add entry itself
     * is not added or removed.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        adapter.notifyDataSetChanged();
    }

    public void setItemCornerRadius(int itemCornerRadius) {
        this.itemCornerRadius = itemCornerRadius;
    }

    /**
     * Passed straight to the existing layout manager so the grid re-lays out with the new column
     * count.
     */
    public void setItemSpanCount(int itemSpanCount) {
        this.itemSpanCount = itemSpanCount;
        layoutManager.setSpanCount(this.itemSpanCount);
    }

    /**
     * Only stored and returned by getMaxItemCount; nothing in this layout enforces the limit.
     */
    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }

    public void setPlusDrawableResId(@DrawableRes int plusDrawableResId) {
        this.plusDrawableResId = plusDrawableResId;
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        adapter.notifyDataSetChanged();
    }

    /**
     * Read by isLongPressDragEnabled on the next long press; no rebind is needed.
     */
    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    /**
     * Each callback gets the layout and the image list, with the add entry left out, except
     * onItemMoved, which gets the adapter's full data.
     */
    public interface Delegate {
        void onItemMoved(SortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, List<String> models);

        void onItemClick(SortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, String model, List<String> models);

        void onAddClick(SortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, List<String> models);

        void onItemPreview(SortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, String model, List<String> models);
    }

    /**
     * Drag-only touch callback: dragging lifts the cell, onMove swaps entries, and clearView
     * restores the look.
     */
    private class ItemTouchCallback extends ItemTouchHelper.Callback {

        /**
         * Undoes the 1.2 scale and the tint that onSelectedChanged applies, so a recycled holder
         * does not stay enlarged or tinted.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
            ((BaseViewHolder)viewHolder).<ImageView>getView(R.id.iv_item_nine_photo_photo).setColorFilter(null);
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The add cell gets no drag directions, so it can't be picked up; swipe flags are 0
            // for every cell.
            return makeMovementFlags(adapter.isAddItem(viewHolder.getAdapterPosition()) ? 0
                    : ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Uses the raw list size, so one photo plus the add entry already counts as 2 and
            // allows dragging.
            return editable && sortable && adapter.getData().size() > 1;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Refuses drops onto the add cell or onto a different view type, so the add entry
            // stays last.
            if (source.getItemViewType() != target.getItemViewType() || adapter.isAddItem(target.getAdapterPosition())) {
                return false;
            }
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // Swaps the two entries rather than shifting those in between. Example: dragging 1
            // onto 3 exchanges items 1 and 3.
            String item = adapter.getData().get(toPosition);
            String currentItem = adapter.getData().get(fromPosition);

            adapter.getData().set(toPosition, currentItem);
            adapter.getData().set(fromPosition, item);

            adapter.notifyItemMoved(fromPosition, toPosition);
            // Rebinds every position from the lower index to the higher: from 1 to 3 gives start
            // 1, count 3.
            adapter.notifyItemRangeChanged(Math.min(toPosition, fromPosition), Math.abs(toPosition - fromPosition) + 1);

            if (delegate != null) {
                delegate.onItemMoved(SortableNinePhotoLayout.this, fromPosition, toPosition, adapter.getData());
            }

            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // On drag start the cell is enlarged and its photo tinted; the IDLE state is left to
            // clearView.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setScaleX(1.2f);
                viewHolder.itemView.setScaleY(1.2f);
                ((BaseViewHolder)viewHolder).<ImageView>getView(R.id.iv_item_nine_photo_photo).setColorFilter(getResources().getColor(R.color.transparent_4D));
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    /**
     * Binds image paths to the item layout. The last list entry may be the add entry, recognised
     * by StringUtils.isAddPlaceholder and only while both editable and plusEnable are true.
     */
    private class NinePhotoAdapter extends BaseItemAdapter<String, BaseViewHolder> {

        public NinePhotoAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_sortable_nine_photo, null);
            // The add entry is appended only here, at construction; later flag changes only decide
            // whether it is treated as the add cell.
            if (editable && plusEnable) {
                getData().add("");
            }
        }

        private boolean hasAddItem() {
            // Requires a non-empty list so that getItem on the last index does not run on an empty
            // list.
            return editable && plusEnable && getData().size() > 0 && StringUtils.INSTANCE.isAddPlaceholder(getItem(getData().size() - 1));
        }

        public int getDataCount() {
            if (hasAddItem()) {
                return getData().size() - 1;
            } else {
                return getData().size();
            }
        }

        /**
         * subList returns a view backed by the adapter's list, so changes through it show up in
         * the adapter's data.
         */
        public List<String> getDataList() {
            if (hasAddItem()) {
                // An add entry on its own gives a new empty list.
                if (getData().size() < 2) {
                    return new ArrayList<>();
                } else {
                    return getData().subList(0, getData().size() - 1);
                }
            } else {
                return getData();
            }
        }

        /**
         * True only for the last index, and only when that entry is the add entry and both flags
         * are on.
         */
        public boolean isAddItem(int position) {
            return position == getData().size() - 1 && editable && plusEnable && StringUtils.INSTANCE.isAddPlaceholder(getItem(getData().size() - 1));
        }

        @Override
        protected void convert(BaseViewHolder helper, String item, int position, boolean isItemDrag) {
            RCImageView photoIv = helper.getView(R.id.iv_item_nine_photo_photo);
            ImageView delIv = helper.getView(R.id.iv_item_nine_photo_flag);
            ImageView ivVideo = helper.getView(R.id.ivVideo);
            // Each bind sizes the photo view from itemWidth and itemHeightScale, so cells follow
            // the values onMeasure computed.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) photoIv.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = (int)(itemWidth * itemHeightScale);
            photoIv.setLayoutParams(layoutParams);
            // Margins equal to deleteDrawableOffset at the top and right leave room for the delete
            // icon to stick out.
            layoutParams.setMargins(0, deleteDrawableOffset, deleteDrawableOffset, 0);

            if (itemHeightScale == 1.0f) {
                photoIv.setRoundAsSquare(true);
            }

            if (itemCornerRadius > 0) {
                photoIv.setRadius(itemCornerRadius);
            }

            if (isAddItem(position)) {
                delIv.setVisibility(GONE);
                // Images load only when the context is a BaseActivity with a non-null image
                // loader; otherwise the photo view is left as it is.
                if (SortableNinePhotoLayout.this.getContext() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) SortableNinePhotoLayout.this.getContext();
                    if (activity.getImageLoader() != null) {
                        // The add cell shows the plus drawable, with the same placeholder, crop
                        // and size as a photo.
                        activity.getImageLoader().load(plusDrawableResId)
                                .placeholder(placeholderDrawableResId)
                                .centerCrop()
                                .override(itemWidth, (int)(itemWidth * itemHeightScale))
                                .into(photoIv);
                    }
                }
            } else {
                // The delete icon is shown only in editable mode; the add cell never gets one.
                if (editable) {
                    delIv.setVisibility(VISIBLE);
                    delIv.setImageResource(deleteDrawableResId);
                } else {
                    delIv.setVisibility(GONE);
                }
                // The video marker follows one flag for the whole layout, not each item.
                if(isVideo){
                    ivVideo.setVisibility(VISIBLE);
                }else{
                    ivVideo.setVisibility(GONE);
                }
                if (SortableNinePhotoLayout.this.getContext() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) SortableNinePhotoLayout.this.getContext();
                    if (activity.getImageLoader() != null) {
                        activity.getImageLoader().load(item)
                                .placeholder(placeholderDrawableResId)
                                .centerCrop()
                                .override(itemWidth, (int)(itemWidth * itemHeightScale))
                                .into(photoIv);
                    }
                }
            }

            // Only the photo view reports child clicks. The touch listener routes those
            // clicks to onAddClick or onItemPreview.
            helper.addOnClickListener(R.id.iv_item_nine_photo_photo);
        }
    }
}
