/*
 * Shows a list of income charges, one item_bill row each, with a month heading above the first
 * charge of each month. setData and addData load the list and run isShowMonth, which flags the
 * charges that start a new month. getView then turns each charge's success time into month, day
 * and a weekday from getWeek, names the payment channel, and shows the payer and the amount.
 * Neither load method calls notifyDataSetChanged, so callers refresh the list themselves.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.util.DateUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.IncomeInfo;
import dev.sunshine.song.shop.ui.view.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor stores the caller's list itself, so setData's clear empties that same list
     * before isShowMonth replaces the field with a new one.
     */
    private List<IncomeInfo.ChargesBean> mList = new ArrayList<>();

    private static String isMonth = "";

    private LayoutInflater inflater;

    public IncomeAdapter(Context context,List<IncomeInfo.ChargesBean> list) {
        mContext = context;
        mList=list;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<IncomeInfo.ChargesBean> list) {
        mList.clear();
        if (list != null) {
            mList.removeAll(mList);
            mList.addAll(list);
            mList = isShowMonth(mList);
        }
    }

    public void addData(List<IncomeInfo.ChargesBean> list) {
        if (list != null) {
            mList.addAll(list);
            mList = isShowMonth(mList);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows are recycled: a new view is inflated and tagged with its holder only when
        // convertView is null.
        if (view == null) {
            view = inflater.inflate(R.layout.item_bill, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IncomeInfo.ChargesBean info = mList.get(i);
        // The substrings expect the year in characters 0–3, the month in 5–6 and the day in 8–9.
        // month_day takes characters 5–9, which includes the separator between month and day.
        String time= DateUtil.longToYmdhms(info.getMer_money_succtime());
        String month_day=time.substring(5,10);
        String year=time.substring(0,4);
        String day=time.substring(8,10);
        // A leading zero is stripped so that "07" becomes "7", which gives plain numbers for
        // Integer.valueOf and for the labels.
        if (day.substring(0,1).equals("0")){
            day=day.substring(1,2);
        }
        String month=time.substring(5,7);
        if (month.substring(0,1).equals("0")) {
            month=month.substring(1,2);
        }

            // Set by isShowMonth; it is true only on the first charge of each run of the same
            // month.
            if (info.isShowMonth()) {
                holder.rlTitle.setVisibility(View.VISIBLE);

            } else {
                holder.rlTitle.setVisibility(View.GONE);
            }
        // Channel codes map to display names, and null and unknown codes both fall back to the
        // same default text.
        String payType=info.getMer_channel();
        if (payType==null){
            payType="其他渠道";
        }else if (payType.equals("WX")){
            payType="微信";
        }else if (payType.equals("ALI")){
            payType="支付宝";
        }else if (payType.equals("UN")){
            payType="银联";
        }else if (payType.equals("KUAIQIAN")){
            payType="块钱";
        }else{
            payType="其他渠道";
        }

        // A sub-merchant id of 0 credits the main name and any other id credits the sub name. When
        // that name is null, only the channel is shown.
        String subMerId=info.getMer_sub_merid()+"";
        if (subMerId!=null){
            if (subMerId.equals("0")){
                if (info.getMainname()!=null){
                    holder.ibTvInfo.setText(info.getMainname()+"通过"+payType+"充值");
                }else {
                    holder.ibTvInfo.setText("通过"+payType+"充值");
                }

            }else{
                    if (info.getSubname()!=null) {
                        holder.ibTvInfo.setText(info.getSubname()+"通过"+payType+"充值");
                    }else {
                        holder.ibTvInfo.setText("通过"+payType+"充值");
                    }
            }

        }else{
            if (info.getSubname()!=null) {
                holder.ibTvInfo.setText(info.getSubname()+"通过"+payType+"充值");
            }else {
                holder.ibTvInfo.setText("通过"+payType+"充值");
            }
        }

        holder.ibTvWeek.setText("周"+getWeek(Integer.valueOf(year),Integer.valueOf(month),Integer.valueOf(day)));
        holder.ibTvMonth.setText(month+"月");

        holder.ibTvDate.setText(month_day);

        String payfee=""+info.getMer_real_money();

        DecimalFormat df = new DecimalFormat("#.00");
        String money="";
        if (payfee!=null){
            float money_float=info.getMer_real_money();

            // The amount is shown as the raw float value with a plus sign in front.
            money="+"+money_float;
            holder.ibTvMoney.setText(money);
        }else{
            holder.ibTvMoney.setText("+0");
        }

        return view;
    }

    /**
     * January and February are counted as months 13 and 14 of the previous year, so month 2
     * becomes m = 14 with y one less. The sum mod 7 gives 1–6 for Monday to Saturday and 0 for
     * Sunday. These come back as the numerals 一 to 六, with 七 for 0.
     */
    public static String getWeek(int year, int month, int day) {
        int y;
        int d;
        String week = null;
        y = year;
        int m = month;
        d = day;
        if (m < 3) {
            m += 12;
            y--;
        }
        // 结果为 0 时表示周日
        int week_int = (d + 2 * m + 3 * (m + 1) / 5 + y + (y >> 2) - y / 100 + y / 400 + 1) % 7;
        if (week_int == 1) {
            week = "一";
        }else if(week_int == 2) {
                week = "二";
        }else if((week_int == 3)) {
            week = "三";
        }else if((week_int == 4)) {
            week = "四";
        }else if((week_int == 5)) {
            week = "五";
        }else if((week_int == 6)) {
            week = "六";
        }else if((week_int == 0)) {
            week = "七";
        }
        return week;
    }

    /**
     * Static, so it keeps no reference to the adapter. IncomeAdapter$ViewHolder$$ViewInjector
     * fills it through ButterKnife.inject.
     */
    static class ViewHolder {

        @InjectView(R.id.ib_tv_month)
        TextView ibTvMonth;
        @InjectView(R.id.ib_tv_week)
        TextView ibTvWeek;
        @InjectView(R.id.ib_tv_date)
        TextView ibTvDate;
        @InjectView(R.id.ib_rl_title)
        RelativeLayout rlTitle;
        @InjectView(R.id.ib_iv_head)
        RoundImageView ibIvHead;
        @InjectView(R.id.ib_tv_money)
        TextView ibTvMoney;
        @InjectView(R.id.ib_tv_info)
        TextView ibTvInfo;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
    //判断是否需要显示title到底是几月

    private List<IncomeInfo.ChargesBean> isShowMonth(List<IncomeInfo.ChargesBean> list) {
        // Flags the first charge, and each charge whose month number differs from the previous
        // charge's. For example, months 5, 5, 4, 4 give true, false, true, false. Only the month
        // number is compared, not the year. The same charge objects are changed in place and
        // collected into a new list.
        List<IncomeInfo.ChargesBean> temList = new ArrayList<>();


        Boolean isFirst=true;
        String temMonth="";
        for(IncomeInfo.ChargesBean info: list){
            IncomeInfo.ChargesBean temInfo = info;
            String month=DateUtil.longToYmdhms(info.getMer_money_succtime()).substring(5,7);
            if (month.substring(0,1).equals("0")) {
                month=month.substring(1,2);
            }
            if (isFirst){
                isFirst=false;
                temInfo.setIsShowMonth(true);
                temMonth=month;
            }else{
                if (!temMonth.equals(month)){
                    temInfo.setIsShowMonth(true);
                    temMonth=month;
                }else{
                    temInfo.setIsShowMonth(false);
                }
            }
            temList.add(temInfo);
        }
        return temList;
    }

}
