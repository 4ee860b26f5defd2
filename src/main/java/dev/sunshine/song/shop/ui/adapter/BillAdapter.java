/*
 * Lists payment charges as bill rows grouped by month. Each row shows the month, weekday, date, a
 * payer-and-channel line and the negated amount. setData and addData load charges and then run
 * isShowMonth, which flags the first charge of each run of same-month entries, so getView shows
 * the month header only on that row. getView reads the year, month and day from fixed positions of
 * the creation time, maps the pay type code to a label and computes the weekday with getWeek.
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

import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.model.BillInfo;
import dev.sunshine.song.shop.ui.view.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends BaseAdapter {

    private static String isMonth = "";
    private static String createTime = "";
    private static Boolean isFirst = true;
    private LayoutInflater inflater;
    private List<BillInfo.ChargesBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Scratch value that every getView call overwrites with the bound row's month, without its
     * leading zero.
     */
    private String month = "01";

    public BillAdapter(Context context, List<BillInfo.ChargesBean> list) {
        mContext = context;
        // The caller's list is kept by reference until the first setData or addData, which change
        // it in place (clear, addAll) before mList is swapped for the new list that isShowMonth
        // returns.
        mList = list;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Empties the adapter, refills it from list and recomputes the month headers. A null list
     * leaves it empty, and the view is not notified here.
     */
    public void setData(List<BillInfo.ChargesBean> list) {
        mList.clear();
        if (list != null) {
            mList.removeAll(mList);
            mList.addAll(list);
            mList = isShowMonth(mList);
        }
    }

    public void addData(List<BillInfo.ChargesBean> list) {
        if (list != null) {
            mList.addAll(list);
            // Headers are recomputed over the whole list, so an appended page whose first charge
            // continues the previous page's month gets no extra header.
            mList = isShowMonth(mList);
        }
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bill, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BillInfo.ChargesBean info = mList.get(position);
        String time = info.getCreatetime();
        // Expects the creation time to start with a yyyy-MM-dd layout of at least ten characters.
        // Indexes 0-4 give the year, 5-7 the month and 8-10 the day, and 5-10 is the month-day
        // text shown as the date. A shorter string throws StringIndexOutOfBoundsException.
        String month_day = time.substring(5, 10);
        String year = time.substring(0, 4);
        String day = time.substring(8, 10);
        // The leading zero is dropped, e.g. day "07" becomes "7" and month "03" becomes "3", so
        // the month label reads "3月".
        if (day.substring(0, 1).equals("0")) {
            day = day.substring(1, 2);
        }
        month = time.substring(5, 7);
        if (month.substring(0, 1).equals("0")) {
            month = month.substring(1, 2);
        }
        // 每一条账单是否显示月份
        if (info.isShowMonth()) {
            // Visibility is set in both branches because a recycled row may still show the header
            // state of an earlier position.
            holder.rlTitle.setVisibility(View.VISIBLE);
        } else {
            holder.rlTitle.setVisibility(View.GONE);
        }

        // Maps the channel code to its display label; null and any unrecognised code share the
        // same fallback label.
        String payType = info.getPaytype();
        try {
            if (payType == null) {
                payType = "其他渠道";
            } else if (payType.equals("WX")) {
                payType = "微信";
            } else if (payType.equals("ALI")) {
                payType = "支付宝";
            } else if (payType.equals("UN")) {
                payType = "银联";
            } else if (payType.equals("KUAIQIAN")) {
                payType = "块钱";
            } else {
                payType = "其他渠道";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A sub-merchant id of 0 credits the charge to the main name, any other value to the sub
        // name. When the chosen name is null, the text starts at the channel part.
        String subMerId = "" + info.getMer_sub_merid();

        if (subMerId != null) {
            if (subMerId.equals("0")) {
                if (info.getMainname() != null) {
                    holder.ibTvInfo.setText(info.getMainname() + "通过" + payType + "消费");
                } else {
                    holder.ibTvInfo.setText("通过" + payType + "消费");
                }
            } else {
                if (info.getSubname() != null) {
                    holder.ibTvInfo.setText(info.getSubname() + "通过" + payType + "消费");
                } else {
                    holder.ibTvInfo.setText("通过" + payType + "消费");
                }
            }
        } else {
            if (info.getSubname() != null) {
                holder.ibTvInfo.setText(info.getSubname() + "通过" + payType + "消费");
            } else {
                holder.ibTvInfo.setText("通过" + payType + "消费");
            }
        }
        holder.ibTvMonth.setText(month + "月");
        holder.ibTvDate.setText(month_day);
        String payfee = "" + info.getPayfee();
        DecimalFormat df = new DecimalFormat("#.00");
        if (payfee != null) {
            // The fee is held in hundredths, e.g. 1250 becomes 12.5 and shows as "-12.5", because
            // float-to-text conversion drops trailing zeros.
            float money = info.getPayfee() / 100.0F;
            holder.ibTvMoney.setText("-" + money);
        } else {
            holder.ibTvMoney.setText("-0");
        }
//        根据年月日计算星期
        String weekNow = getWeek(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        holder.ibTvWeek.setText("周" + weekNow);
        return convertView;
    }
    // 根据年月日计算星期
    public static String getWeek(int y, int m, int d) {
        // Weekday congruence on the Gregorian calendar. January and February count as months 13
        // and 14 of the previous year, so the leap day falls at the end of the counted year; e.g.
        // m=2 in year Y becomes m=14 in year Y-1.
        int week = 0;
        if (m < 3) {
            m = m + 12;
            y = y - 1;
        }
        // Integer division truncates each term. The sum mod 7 gives 1 for Monday through 6 for
        // Saturday, and 0 for Sunday.
        week = (d + 1 + 2 * m + 3 * (m + 1) / 5 + y + y / 4 - y / 100 + y / 400) % 7;

        String weekStr;
        if (week == 1) {
            weekStr = "一";
        } else if (week == 2) {
            weekStr = "二";
        } else if (week == 3) {
            weekStr = "三";
        } else if (week == 4) {
            weekStr = "四";
        } else if (week == 5) {
            weekStr = "五";
        } else if (week == 6) {
            weekStr = "六";
        } else {
            // Reached for 0, so Sunday gets this label.
            weekStr = "七";
        }
        return weekStr;
    }

    // 判断一条账单是否需要显示月份
    private List<BillInfo.ChargesBean> isShowMonth(List<BillInfo.ChargesBean> list) {
        // Walks the charges in list order and compares each one's month with the one before it:
        // the first charge, and each charge whose month differs from the previous one, gets the
        // header flag. For example, months 3, 3, 4 flag the first and third. Only the month digits
        // are compared, not the year.
        List<BillInfo.ChargesBean> temList = new ArrayList<>();
        Boolean isFirst = true;
        String temMonth = "";
        for (BillInfo.ChargesBean info : list) {
            // The bean is not copied, so the flag is set on the same objects the input list holds.
            BillInfo.ChargesBean temInfo = info;
            String month = info.getCreatetime().substring(5, 7);
            if (month.substring(0, 1).equals("0")) {
                month = month.substring(1, 2);
            }
            if (isFirst) {
                isFirst = false;
                temInfo.setIsShowMonth(true);
                temMonth = month;
            } else {
                if (!temMonth.equals(month)) {
                    temInfo.setIsShowMonth(true);
                    temMonth = month;
                } else {
                    temInfo.setIsShowMonth(false);
                }
            }
            temList.add(temInfo);
        }
        return temList;
    }

    //    定义ViewHolder
    static class ViewHolder {
        @InjectView(R.id.ib_tv_month)
        TextView ibTvMonth;//显示月，
        @InjectView(R.id.ib_tv_week)
        TextView ibTvWeek;//显示星期
        @InjectView(R.id.ib_tv_date)
        TextView ibTvDate;//显示日期，
        @InjectView(R.id.ib_iv_head)
        RoundImageView ibIvHead;//显示头像，
        @InjectView(R.id.ib_tv_money)
        TextView ibTvMoney;//显示金钱，
        @InjectView(R.id.ib_tv_info)
        TextView ibTvInfo;//用回显示一些账单显示信息
        @InjectView(R.id.ib_rl_title)
        RelativeLayout rlTitle;//显示每个月第一条记录，

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
