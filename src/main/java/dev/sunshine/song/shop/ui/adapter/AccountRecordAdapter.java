/*
 * Shows a list of point or voucher records, each row with a time, an amount and a remark, where
 * mType decides how each entry is read. Callers fill the untyped mData through setData, which
 * replaces the contents, or addData, which appends; neither one notifies the list view. getView
 * reuses rows whose tag holds a ViewHolder, then casts each entry to Pointlistitem when mType is 3
 * or to Voucherlistitem when mType is 2.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.Pointlistitem;
import dev.sunshine.song.shop.data.model.Voucherlistitem;

import java.util.ArrayList;
import java.util.List;

public class AccountRecordAdapter extends BaseAdapter {

    private Activity mContext;//上下文
    private int mType;//账单类型，2优惠券记录，3积分记录


    /**
     * The adapter owns this list: setData and addData copy the elements in rather than keeping the
     * caller's list, so later changes to that list do not reach the adapter.
     */
    private List mData = new ArrayList();
    private LayoutInflater mInflater;


    public AccountRecordAdapter(Activity mContext, int type) {
        this.mContext = mContext;
        this.mType = type;
        this.mInflater = LayoutInflater.from(mContext);

    }

    /**
     * A null argument leaves the adapter empty.
     */
    public void setData(List data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void addData(List data) {
        if (data != null) {
            mData.addAll(data);
        }
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }


    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The instanceof test also fails for a null tag, so a recycled view without a holder is
        // dropped and a fresh row is inflated.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_account, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);

            if (mType==0){
                vh.mMoneyTv.setTextColor(mContext.getResources().getColor(R.color.text_red));
            }else {
                vh.mMoneyTv.setTextColor(mContext.getResources().getColor(R.color.text_red));
            }


        }

        // Each entry's class must match mType: a voucher item under type 3, or a point item under
        // type 2, fails the cast with ClassCastException.
        if (mType==3){
            Pointlistitem pointitem= (Pointlistitem) mData.get(position);
            vh.mTimeTv.setText(pointitem.getTime());
            // A null remark is replaced by empty text so a recycled row does not keep the remark
            // of an earlier entry.
            if (pointitem.getRemark()!=null){
                vh.mremark.setText(pointitem.getRemark());
            } else {
                vh.mremark.setText("");
            }
            vh.mMoneyTv.setText(""+pointitem.getPoints());
        }else if (mType==2){
            Voucherlistitem vocheritem= (Voucherlistitem) mData.get(position);
            vh.mTimeTv.setText(vocheritem.getTime());
            if (vocheritem.getRemark()!=null){
                vh.mremark.setText(vocheritem.getRemark());
            } else {
                vh.mremark.setText("");
            }
            vh.mMoneyTv.setText(""+vocheritem.getMoney());
        }
        return convertView;
    }


    /**
     * ButterKnife fills the three text views from the row view when the holder is built.
     */
    class ViewHolder {
        @InjectView(R.id.income_time)
        TextView mTimeTv;//显示时间
        @InjectView(R.id.income_money)
        TextView mMoneyTv;//显示金额
        @InjectView(R.id.tv_remark)
        TextView mremark;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
