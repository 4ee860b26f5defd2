/*
 * Binds comment rows from the item_comment layout for a ListView. setData replaces the rows for a
 * fresh load and addData appends the next page; both call notifyDataSetChanged so the list
 * redraws. getView fills a recycled or new row on every call, and setIsMer decides whether the
 * avatar and name views are shown.
 */
package dev.sunshine.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import dev.sunshine.common.image.ImageShape;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.model.CommentList;
import dev.sunshine.song.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment rows: the rater's avatar and name, the stars, the text and the time. mList holds every
 * row loaded, so its size is the offset of the next page. With setIsMer(true) the list shows a
 * merchant's own comments and the rater's name row is left out.
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * Public so callers can read its size as the next page's offset; for example, 20 rows loaded
     * gives offset 20.
     */
    public List<CommentList> mList = new ArrayList<>();

    private LayoutInflater mInflater;
    private boolean mIsMer = false;

    public CommentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setIsMer(boolean isMer) {
        mIsMer = isMer;
    }

    public void setData(List<CommentList> list) {
        // Clearing first makes a refresh replace the rows instead of growing them; a null list
        // leaves the adapter empty.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<CommentList> list) {
        // A null page changes nothing but still notifies the list.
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
        // Ids are just positions, so they change whenever rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous comment's values, so every view below is set
        // again on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment, parent, false);
        }
        CommentList comment = mList.get(position);
        ImageView headIv = (ImageView) convertView.findViewById(R.id.item_comment_head);
        TextView nameTv = (TextView) convertView.findViewById(R.id.item_comment_name);
        MyImageLoader.display(comment.getAvatar(), headIv, ImageShape.CIRCLE);
        // Visibility is set both ways on every bind, because a recycled row must follow the
        // current mIsMer value. The avatar is still loaded and the name still set while they are
        // hidden.
        headIv.setVisibility(mIsMer ? View.GONE : View.VISIBLE);
        nameTv.setVisibility(mIsMer ? View.GONE : View.VISIBLE);
        nameTv.setText(comment.getMername());
        ((RatingBar) convertView.findViewById(R.id.item_comment_rate)).setRating((float) comment.getRate());
        ((TextView) convertView.findViewById(R.id.item_comment_content)).setText(comment.getContent());
        ((TextView) convertView.findViewById(R.id.item_comment_time)).setText(comment.getCreatetime());
        return convertView;
    }
}
