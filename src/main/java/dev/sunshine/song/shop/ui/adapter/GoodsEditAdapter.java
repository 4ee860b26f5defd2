/*
 * Backs an expandable list of goods being edited. Each goods item is a group row with a category
 * heading, name, price and an adjustable count, and it has one child row showing up to three
 * picture bitmaps. setData appends goods, marks where each category starts through isShowTitle and
 * sizes isexpand to match; addData appends without marking. The count buttons change the Goods
 * object in place and, when a count crosses between zero and one, call ActivityGoods.expandGroup
 * and keep the flag it returns for that group.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.model.Goods;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.ui.page.ActivityGoods;

import java.util.ArrayList;
import java.util.List;

public class GoodsEditAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final ActivityGoods activityGoods;

    /**
     * Assigned from activityGoods in the constructor, which compiles only because ActivityGoods
     * implements UriCallback.
     */
    private UriCallback uriCallback;

    /**
     * getData returns this list directly, so callers share the list the adapter renders. setData
     * replaces it with a new list, so a reference taken earlier stops tracking the adapter.
     */
    public ArrayList<Goods> mData = new ArrayList<>();
    private String category = "NO";


    /**
     * Holds one expanded flag per group, indexed by group position. It is reallocated all false
     * whenever data is set or added, so earlier flags are lost.
     */
    private boolean[] isexpand;

    public GoodsEditAdapter(Context context, ActivityGoods activityGoods) {
        this.mContext = context;
        this.activityGoods = activityGoods;
        uriCallback = activityGoods;
    }

    public ArrayList<Goods> getData() {
        return mData;
    }

    /**
     * Appends to the goods already held instead of swapping them out. The whole list then goes
     * through isShowTitle, so headings are worked out across old and new items together.
     */
    public void setData(List<Goods> data) {
        if (data != null) {
            mData.addAll(data);
            mData = isShowTitle(mData);
            // Resized before notifyDataSetChanged so that group views built afterwards index an
            // array as long as mData.
            isexpand=new boolean[mData.size()];
            notifyDataSetChanged();
        }
    }


    /**
     * Unlike setData this skips isShowTitle, so appended goods keep whatever isShow value they
     * already carry. getGroupView needs that value to be non-null.
     */
    public void addData(List<Goods> datas) {
        if (datas != null) {
            mData.addAll(datas);
            isexpand=new boolean[mData.size()];
            notifyDataSetChanged();
        }
    }

    public interface UriCallback{
        Uri Onpicselected();
    }

    /**
     * Builds a single flat row for position with its own count buttons. It inflates a fresh view
     * on every call and ignores convertView.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(
                R.layout.item_goods_edit, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);

        final Goods goods = mData.get(position);


        holder.mNameV.setText(goods.getName());

        holder.mUnitV.setText(mContext.getString(R.string.price,
                goods.getPrice(), goods.getUnit()));

        holder.mReduceV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below zero: at zero the click does nothing, while add has
                // no upper bound.
                int num = goods.getNumber() - 1;
                if (num >= 0) {
                    goods.setNumber(num);
                    holder.mNumTv.setText(num + "");
                }
            }
        });
        holder.mAddV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = goods.getNumber() + 1;

                goods.setNumber(num);
                holder.mNumTv.setText(num + "");
            }
        });
        holder.mNumTv.setText(goods.getNumber() + "");

        return convertView;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each goods has exactly one child, the picture row built by getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getPic();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(
                R.layout.item_goods_edit, parent, false);

        final ViewHolder holder = new ViewHolder(convertView);

        final Goods goods = mData.get(groupPosition);

        String proCategory = goods.getPro_category();

        holder.tvCategory.setText(proCategory);

        // isShowTitle sets isShow to "0" on the first goods of each category run, so the category
        // heading appears only above that row.
        if (goods.getIsShow().equals("0")){
            holder.tvCategory.setVisibility(View.VISIBLE);
        }else{
            holder.tvCategory.setVisibility(View.GONE);
        }

        holder.mNameV.setText(goods.getName());

        holder.mNameV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name or the price passes the group to ActivityGoods.expandGroup and
                // records the boolean it returns as this group's expanded state.
                isexpand[groupPosition]=activityGoods.expandGroup(groupPosition);
            }
        });

        holder.mUnitV.setText(mContext.getString(R.string.price,
                goods.getPrice(), goods.getUnit()));

        holder.mUnitV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isexpand[groupPosition]=activityGoods.expandGroup(groupPosition);
            }
        });
        holder.mReduceV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = goods.getNumber() - 1;
                if (num >= 0) {
                    // expandGroup is called again only when an expanded group's count drops to
                    // zero. For example, 1 → 0 with isexpand true triggers it, while 2 → 1 does
                    // not.
                    if (isexpand[groupPosition]&&num==0){
                        isexpand[groupPosition]=activityGoods.expandGroup(groupPosition);
                    }
                    goods.setNumber(num);
                    holder.mNumTv.setText(num + "");
                }
            }
        });
        holder.mAddV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = goods.getNumber() + 1;
                // Mirrors reduce: only the step from 0 to 1 on a group not marked expanded calls
                // expandGroup.
                if (!isexpand[groupPosition]&&num==1){
                    isexpand[groupPosition]=activityGoods.expandGroup(groupPosition);
                }
                goods.setNumber(num);
                holder.mNumTv.setText(num + "");
            }
        });
        holder.mNumTv.setText(goods.getNumber() + "");

        return convertView;
    }
    //判断是否需要显示分类标题

    private ArrayList<Goods> isShowTitle(ArrayList<Goods> list) {
        // Marks the first goods "0", each goods whose category differs from the one before it "0",
        // and the rest "1". For example, categories A, A, B, A give "0", "1", "0", "0". The same
        // Goods objects are updated in place and collected into a new list.
        ArrayList<Goods> temList = new ArrayList<Goods>();
        try {


            Boolean isFirst = true;
            String lastProCategory = "";
            for (Goods info : list) {
                Goods temInfo = info;
                String proCategory = info.getPro_category();
                if (isFirst) {
                    isFirst = false;
                    temInfo.setIsShow("0");
                    lastProCategory = proCategory;
                } else {
                    // TextUtils.equals treats two null categories as equal, so consecutive goods
                    // without a category share one heading.
                    if (!TextUtils.equals(lastProCategory, proCategory)) {
                        temInfo.setIsShow("0");
                        lastProCategory = proCategory;
                    } else {
                        temInfo.setIsShow("1");
                    }
                }
                temInfo.setPro_category(proCategory);
                temList.add(temInfo);
            }
        } catch (Exception e) {
            // On any exception the goods handled so far are returned and the rest are dropped from
            // the adapter's list.
            e.printStackTrace();
        }
        return temList;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh view is inflated per call. Only non-null bitmaps are set, so a missing picture
        // keeps whatever the layout shows by default.
        convertView = LayoutInflater.from(mContext).inflate(
                R.layout.item_addgoodspic, parent, false);

        ViewHolder2 holder = new ViewHolder2(convertView);
        holder.goodspic1.setFocusable(false);
        holder.goodspic2.setFocusable(false);
        holder.goodspic3.setFocusable(false);

            Bitmap bitmap1=mData.get(groupPosition).getBitmap1();
            if (bitmap1!=null) {
                holder.goodspic1.setImageBitmap(bitmap1);
            }
        Bitmap bitmap2=mData.get(groupPosition).getBitmap2();
        if (bitmap2!=null) {
            holder.goodspic2.setImageBitmap(bitmap2);
        }
        Bitmap bitmap3=mData.get(groupPosition).getBitmap3();
        if (bitmap3!=null) {
            holder.goodspic3.setImageBitmap(bitmap3);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The fields are package-private because GoodsEditAdapter$ViewHolder$$ViewInjector assigns
     * them directly from the same package when the constructor calls ButterKnife.inject.
     */
    class ViewHolder {
        @InjectView(R.id.goods_name)
        TextView mNameV;
        @InjectView(R.id.goods_unit)
        TextView mUnitV;
        @InjectView(R.id.goods_reduce)
        View mReduceV;
        @InjectView(R.id.goods_add)
        View mAddV;
        @InjectView(R.id.goods_num_edt)
        TextView mNumTv;
        @InjectView(R.id.goods_pro_category)
        TextView tvCategory;


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    class ViewHolder2 {
        @InjectView(R.id.goods_pic1)
        ImageView goodspic1;
        @InjectView(R.id.goods_pic2)
        ImageView goodspic2;
        @InjectView(R.id.goods_pic3)
        ImageView goodspic3;
        @InjectView(R.id.choosepic_hint)
        TextView choosepichint;

        public ViewHolder2 (View view) {
            ButterKnife.inject(this, view);
        }
    }
}
