/*
 * Maps each item type to a layout and a converter class, and builds one converter per type and
 * item key by reflection the first time that item is bound. Types must be registered through
 * addItemType before holders are created or bound. Removing an item drops its cached converter.
 */
package adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.view.recyclerview.holder.ItemConverter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KeyedMultiTypeAdapter<T, K extends BaseViewHolder> extends BaseItemAdapter<T, K> {

    private SparseArray<Integer> layoutResIds;
    private SparseArray<Class<? extends ItemConverter>> converterClasses;
    private Map<Integer, Map<String, ItemConverter>> converters;

    public KeyedMultiTypeAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    /**
     * The type must have been registered through addItemType before this is called.
     */
    private int getLayoutResId(int viewType) {
        return layoutResIds.get(viewType);
    }

    protected boolean hasItemType(int itemType) {
        return converterClasses != null && converterClasses.get(itemType) != null;
    }

    @Override
    protected K createDefaultViewHolder(ViewGroup parent, int viewType) {
        return createHolderByLayout(parent, getLayoutResId(viewType));
    }

    @Override
    protected void onDataRemoved(T model) {
        super.onDataRemoved(model);
        // Converters are cached by type and then by key, so a removed item's converter is dropped
        // and rebuilt if its key comes back.
        converters.get(getItemType(model)).remove(getKey(model));
    }

    @Override
    protected void convert(K helper, T model, int position, boolean isScrolling) {
        String key = getKey(model);
        int itemType = helper.getItemViewType();
        Map<String, ItemConverter> tempConverters = converters.get(itemType);
        ItemConverter converter = tempConverters.get(key);
        if (converter == null) {
            try {
                // The first declared constructor is called with this adapter as its only argument,
                // as a constructor of a non-static inner class of the adapter would take it.
                Constructor constructor = converterClasses.get(itemType).getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                converter = (ItemConverter) constructor.newInstance(this);
                converters.get(itemType).put(key, converter);
            } catch (Exception e) {
                // Any reflection failure becomes an IllegalStateException naming the view type.
                throw new IllegalStateException("Cannot create converter for view type " + itemType, e);
            }
        }
        if (converter != null) {
            converter.convert(helper, model, position, isScrolling);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(data.get(position));
    }

    /**
     * Registering a type again replaces its layout and class, and discards the converters already
     * cached for it.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId, Class<? extends ItemConverter> converterClass) {
        if (layoutResIds == null) {
            layoutResIds = new SparseArray<>();
        }
        layoutResIds.put(type, layoutResId);
        if (converterClasses == null) {
            converterClasses = new SparseArray<>();
        }
        converterClasses.put(type, converterClass);
        if (converters == null) {
            converters = new HashMap<>();
        }
        converters.put(type, new HashMap<String, ItemConverter>());
    }

    protected abstract int getItemType(T model);

    protected abstract String getKey(T model);
}
