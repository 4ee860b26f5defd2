/*
 * Backs a ListView with an in-memory list. setData swaps in a new list and refreshes. getView
 * inflates the subclass's row layout only when no row is offered for reuse, then hands the row and
 * the item at that position to bind.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the plain list adapters: setData replaces the rows, getItem gives the row's object, and
 * each subclass fills its row layout from one object.
 */
abstract class RowListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    /**
     * Public and final so subclasses and callers can append to the same list; setData clears and
     * refills it rather than replacing it, and a null list leaves it empty.
     */
    public final List<T> mList = new ArrayList<>();
    private final LayoutInflater mInflater;
    private final int mLayout;

    RowListAdapter(Context context, int layout) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayout = layout;
    }

    public void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mLayout, parent, false);
        }
        // A reused row still shows its previous item, so bind must set every view it uses.
        bind(convertView, mList.get(position));
        return convertView;
    }

    protected abstract void bind(View row, T item);
}
