// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list (null means empty) whose items are shown by TGRecyclerViewHolders.
 * With several holder classes, an item gets the first one whose item type (its TGRecyclerViewHolder<X>) the item
 * is an instance of. Holders are made by reflection, one per item view.
 */
public class TGRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final Class<? extends TGRecyclerViewHolder>[] holderClasses;
    private final SparseArray<Object> extras = new SparseArray<>();

    @SafeVarargs
    public TGRecyclerViewAdapter(Context context, List<T> data, Class<? extends TGRecyclerViewHolder>... holderClasses) {
        this.context = context;
        this.holderClasses = holderClasses;
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Null when position is out of range. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The list itself: callers may change its items, then notify. */
    public List<T> getListItems() {
        return items;
    }

    public void updateData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public void putExtra(int key, Object value) {
        extras.put(key, value);
    }

    /** Null when absent. */
    public Object getExtra(int key) {
        return extras.get(key);
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        for (int i = 0; i < holderClasses.length && item != null; i++) {
            Class<?> itemType = itemTypeOf(holderClasses[i]);
            if (itemType != null && itemType.isInstance(item)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TGRecyclerViewHolder<T> holder;
        try {
            Constructor<? extends TGRecyclerViewHolder> constructor = holderClasses[viewType].getDeclaredConstructor();
            constructor.setAccessible(true);
            holder = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make " + holderClasses[viewType], e);
        }
        holder.attach(context, this);
        return new ItemViewHolder<>(holder.initView(parent, viewType), holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder<T>) viewHolder).holder.fillData(items.get(position), position, viewHolder.getItemViewType());
    }

    /** X of the holder class's TGRecyclerViewHolder<X>, when it is a class. */
    private static Class<?> itemTypeOf(Class<?> holderClass) {
        for (Class<?> c = holderClass; c != null && c != TGRecyclerViewHolder.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == TGRecyclerViewHolder.class) {
                Type itemType = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (itemType instanceof ParameterizedType) {
                    itemType = ((ParameterizedType) itemType).getRawType();
                }
                return itemType instanceof Class ? (Class<?>) itemType : null;
            }
        }
        return null;
    }

    private static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        final TGRecyclerViewHolder<T> holder;

        ItemViewHolder(View itemView, TGRecyclerViewHolder<T> holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
