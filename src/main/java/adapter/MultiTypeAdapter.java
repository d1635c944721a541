/*
 * Maps each item type to a layout and a converter class on top of the load-row adapter, and keeps
 * one converter per type and item key, built by reflection on first bind. It passes layout id 0 to
 * the base class, so the single layoutResId stays unset. Layouts are chosen per type instead.
 * Types must be registered with addItemType before rows are created.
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

public abstract class MultiTypeAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private SparseArray<Integer> layoutResIds;
    private SparseArray<Class<? extends ItemConverter>> converterClasses;
    private Map<Integer, Map<String, ItemConverter>> converters;

    public MultiTypeAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, 0, data);
    }

    /**
     * The type must have been registered through addItemType before this is called.
     */
    private int getLayoutResId(int viewType) {
        return layoutResIds.get(viewType);
    }

    @Override
    protected K createDefaultViewHolder(ViewGroup parent, int viewType) {
        return createHolderByLayout(parent, getLayoutResId(viewType));
    }

    @Override
    protected void onDataRemoved(T model) {
        super.onDataRemoved(model);
        // Drops the removed item's converter, so it is rebuilt if the same key appears again.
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
                // The first declared constructor gets this adapter as its only argument, so
                // converter classes need a constructor of that shape, such as a non-static inner
                // class of the adapter.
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
        // Registering a type again replaces its cached converter map, so converters already built
        // for that type are discarded.
        converters.put(type, new HashMap<String, ItemConverter>());
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(data.get(position));
    }

    protected abstract int getItemType(T model);

    protected abstract String getKey(T model);
}
