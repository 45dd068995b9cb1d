// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView (vertical list unless another layout manager is set) that reports clicks on its items. An item
 * whose root view has its own click listener keeps it.
 */
public class TGRecyclerView extends RecyclerView {
    private OnItemClickListener onItemClickListener;

    public TGRecyclerView(Context context) {
        this(context, null);
    }

    public TGRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        final View.OnClickListener itemClick = view -> {
            int position = getDataPosition(getChildAdapterPosition(view));
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(TGRecyclerView.this, view, position, getChildItemId(view));
            }
        };
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (!view.hasOnClickListeners()) {
                    view.setOnClickListener(itemClick);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The data index of an adapter position, or -1 when it shows no data item. */
    int getDataPosition(int adapterPosition) {
        return adapterPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }
}
