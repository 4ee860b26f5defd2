/*
 * Shows the merchant's invitation earnings as totals in text views and as a line chart of daily
 * invite income. It also offers entry points to invite by phone, read the rules, open records and
 * withdraw. Every onResume calls getMarketMoney, whose success callback fills the text views,
 * stores the withdrawable amount, rebuilds the time and inviteFee arrays and swaps a fresh chart
 * from lineView into llLine. lineView reads those arrays and sets the max field, so it runs only
 * after they are filled. onClick routes taps by view id, and withdrawal hands withdrawalMoney to
 * the next screen through preferences rather than the Intent.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.ui.widget.InviteDialog;
import dev.sunshine.common.util.LoginUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.MarketMoney;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 赚钱页面
 */
public class MakeMoney extends AActivityBase implements View.OnClickListener {

    @InjectView(R.id.make_money_line)
    LinearLayout llLine;
    @InjectView(R.id.title_back)
    ImageView titleBack;
    @InjectView(R.id.title_info)
    LinearLayout titleInfo;
    @InjectView(R.id.make_money_rule)
    LinearLayout llRule;
    @InjectView(R.id.make_money_tv_driver)
    TextView inviteDriver;
    @InjectView(R.id.make_money_tv_good)
    TextView inviteGood;
    @InjectView(R.id.make_money_tv_month_fee)
    TextView tvMonthFee;//本地月收益
    @InjectView(R.id.make_money_tv_total_moeny)
    TextView tvTotalMoeny;//总收益
    @InjectView(R.id.make_money_today_fee)
    TextView tvTodayFee;//本地今日收益
    @InjectView(R.id.make_moeny_tv_total_balance)
    TextView tvTotalBalance;//总结余
    @InjectView(R.id.make_money_withdrawal)
    ImageView withdrawal;

    private PopupWindow inviteWindow = null;

    /**
     * X-axis labels, one per day entry, each holding the last four characters of the server's day
     * string. They are filled in getMarketMoney, read by lineView, and stay null until a response
     * with data arrives.
     */
    private String[] time = null;
    /**
     * Daily invite income, index-aligned with time. It is only ever created non-empty; while it is
     * null, lineView draws an empty series.
     */
    private double[] inviteFee = null;//趋势图
    /**
     * Largest value in inviteFee, recomputed in lineView to size the y axis. When inviteFee is
     * null it keeps its last value, which starts at 0.
     */
    private double max;                //纵向坐标展示最大单位
    private double min;
    /**
     * Taken from the first account entry's cashtotal and saved to preferences when withdraw is
     * tapped. It stays 0 until account data arrives.
     */
    private double withdrawalMoney = 0;//可提现金额


    /**
     * Injection must follow setContentView so the ids can be found, and must precede initView,
     * which dereferences the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_money);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        titleBack.setOnClickListener(this);
        titleInfo.setOnClickListener(this);
        inviteDriver.setOnClickListener(this);
        inviteGood.setOnClickListener(this);
        llRule.setOnClickListener(this);
        withdrawal.setOnClickListener(this);
    }

    /**
     * 获取邀请分成信息
     */
    private void getMarketMoney() {
        // Only the merchant id is sent, and getUser is dereferenced directly, so a logged-in user
        // must exist when this runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");

        ServiceUserImp.getMarketMoney(params, new Callback<ResponseT<MarketMoney>>() {
            @Override
            public void success(ResponseT<MarketMoney> responseT, Response response) {
                // A non-success code shows the server's info text. A network failure reaches the
                // empty failure method below, which leaves the views, the arrays and
                // withdrawalMoney unchanged.
                if (responseT.getCode() == ResponseBase.CODE_SUCCEED) {
                    MarketMoney info = responseT.getData();

                    if (info != null) {
                        //获取本地
                        List<MarketMoney.AccountBean> account = info.getAccount();
                        if (account != null && !account.isEmpty()) {
                            // Only the first account entry is shown and any further entries are
                            // ignored. An empty or null list leaves the previous figures on
                            // screen.
                            MarketMoney.AccountBean accountBean = account.get(0);
                            tvTodayFee.setText(accountBean.getDaymoney() + "");
                            tvTotalBalance.setText(accountBean.getTotalleft() + "");
                            tvMonthFee.setText(accountBean.getMonthmoney() + "");
                            tvTotalMoeny.setText(accountBean.getTotal() + "");
                            withdrawalMoney = accountBean.getCashtotal();
                        }
                        List<MarketMoney.DatasBean> data = info.getDatas();

                        // The arrays are replaced only when datas has entries, so an empty list
                        // keeps the last chart.
                        if (!data.isEmpty() && data.size() > 0) {
                            time = new String[data.size()];
                            inviteFee = new double[data.size()];

                            for (int i = 0; i < data.size(); i++) {
                                MarketMoney.DatasBean datasBean = data.get(i);

                                String times = datasBean.getDay();
                                double fee = datasBean.getInvitemoney();

                                // Keeps the last four characters of the day string, which lineView
                                // later splits into two pairs; a string ending in ABCD becomes the
                                // label AB-CD.
                                time[i] = times.substring(times.length() - 4, times.length());
                                inviteFee[i] = fee;
                            }
                            // 每次刷新时替换旧的折线图
                            llLine.removeAllViews();
                            // The old chart was removed just above, so repeated onResume calls
                            // leave exactly one chart in llLine instead of stacking them.
                            llLine.addView(lineView());
                        }
                    }
                } else {
                    shortToast(responseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * 展示的折线统计图
     *
     * @return GraphicalView
     */

    public View lineView() {
        // Screen width in pixels selects one of three size presets: above 1000, above 700, or
        // anything smaller. For example, a 1080-pixel screen gets title 35, labels 30, points 10
        // and margins 100, 100, 70, 50.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;

        float titleTextSize;
        float contentTextSize;
        float pointSize;
        int[] margins;//border
        if (width > 1000) {
            titleTextSize = 35;
            contentTextSize = 30;
            pointSize = 10;
            margins = new int[]{100, 100, 70, 50};
        } else if (width > 700) {
            titleTextSize = 26;
            contentTextSize = 23;
            pointSize = 7;
            margins = new int[]{80, 80, 53, 32};
        } else {
            titleTextSize = 20;
            contentTextSize = 18;
            pointSize = 5;
            margins = new int[]{60, 60, 30, 20};
        }

        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
        XYSeries series = new XYSeries("收益曲线图");
        Random r = new Random();
        if (inviteFee != null) {
            // max is seeded from element 0, which exists because inviteFee is only created
            // non-empty. Points go at x = 1 up to the array length, which leaves x = 0 empty.
            max = inviteFee[0];
            for (int i = 0; i < inviteFee.length; i++) {
                if (max < inviteFee[i]) max = inviteFee[i];
                series.add(i + 1, inviteFee[i]);
            }
        }

        mDataset.addSeries(series);
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
        mRenderer.setXTitle(null);
        mRenderer.setYTitle(null);
        mRenderer.setAxisTitleTextSize(titleTextSize);
        mRenderer.setChartTitle("");
        mRenderer.setChartTitleTextSize(10);
        mRenderer.setLabelsTextSize(contentTextSize);
        mRenderer.setLegendTextSize(contentTextSize);
        mRenderer.setPointSize(pointSize);//设置点的大小(图上显示的点的大小和图例中点的大小都会被设置)
        mRenderer.setYAxisMin(0);//设置y轴最小值是0
        mRenderer.setXAxisMin(0);
        // Adds a quarter of headroom above the highest point so the value labels fit; a maximum of
        // 80 gives an axis top of 100.
        mRenderer.setYAxisMax(max + max / 4);//设置y轴最大值

        mRenderer.setYLabels(10);
        // Fixes the visible x range at 0 to 8, and with panning off only points at positions 1 to
        // 8 are in view.
        mRenderer.setXAxisMax(8);
        mRenderer.setZoomEnabled(false, false);//X\Y轴均不可缩放
        mRenderer.setPanEnabled(false, false);
        if (time != null) {
            for (int i = 0; i < time.length; i++) {
                // Turns each four-character label into two pairs joined by a dash, placed at the
                // same x position as its point.
                mRenderer.addXTextLabel(i + 1, time[i].substring(0, 2) + "-" + time[i].substring(2, time[i].length()));
            }
        }

        mRenderer.setXLabels(0);//可以为X轴统一设置标签个数，若前面设置过TextLable，则该属性失效

        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.WHITE);
        mRenderer.setMarginsColor(Color.WHITE);//设置 margin颜色
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);//设置y轴标签的对齐方式
        mRenderer.setXLabelsAlign(Paint.Align.CENTER);//设置x轴标签居中
        mRenderer.setMargins(margins);//top,left,bottom,right设置各边边界大小，这里是上左下右，类似CSS
        mRenderer.setShowGridX(true);//设置显示X方向网格


        // This single series renderer pairs with the single series added to the dataset, matched
        // by position.
        XYSeriesRenderer r2 = new XYSeriesRenderer();
        r2.setColor(Color.RED);
        r2.setPointStyle(PointStyle.CIRCLE);
        r2.setFillPoints(true);//设置点是否填充
        r2.setDisplayChartValues(true);//设置图上是否显示点对应的值
        r2.setChartValuesSpacing(10);
        r2.setChartValuesTextSize(contentTextSize);//设置值字体大小
        r2.setDisplayChartValuesDistance(5);
        r2.setLineWidth(3);
        mRenderer.addSeriesRenderer(r2);//设置完了这个记得要加进来

        GraphicalView view = ChartFactory.getLineChartView(this, mDataset, mRenderer);
        return view;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_info:
                startActivity(new Intent(this, RecordTab.class));
                break;
            case R.id.make_money_tv_driver:
                // The driver invite passes 1 and the goods invite passes 0; showPop sends this
                // value as the isemp parameter.
                showPop(1);
                break;
            case R.id.make_money_tv_good:
                showPop(0);
                break;
            case R.id.make_money_rule:
                startActivity(new Intent(this, MakeMoneyRule.class));
                break;
            case R.id.make_money_withdrawal:
                // The withdrawable amount reaches Withdrawal through preferences under the key
                // withdrawalMoney, written as text before the activity starts.
                PreferenceUtil.saveString("withdrawalMoney", withdrawalMoney + "");

                Intent intent = new Intent(this, Withdrawal.class);

                startActivity(intent);
                break;
        }
    }

    /**
     * 弹出邀请弹窗
     *
     * @param type
     */
    private void showPop(final int type) {
        // The dialog stays open until the entered number passes the phone check. Only then is it
        // dismissed and the invite request sent.
        final Dialog myDialog = new InviteDialog(this, R.style.Translucent_NoTitle);
        myDialog.show();

        ((InviteDialog) myDialog).setInviteListen(new InviteDialog.IListenInvite() {
            @Override
            public void onclickInvite(String phone) {
                if (!LoginUtil.checkPhoneNumber(phone)) {
                    shortToast("请输入正确的手机号码");
                } else {
                    myDialog.dismiss();

                    final HashMap<String, String> params = new HashMap<>();

                    // empinvites is always 0 here. The request also carries the user's own
                    // invitation code and merchant id from LoginManager.
                    params.put("empinvites", "0");

                    params.put("isemp", type + "");
                    params.put("phone", phone);
                    params.put("code", LoginManager.getInst().getUser().getInvitationcode());

                    params.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");

                    ServiceUserImp.inviteIn(params, new Callback<ResponseBase>() {
                        @Override
                        public void success(ResponseBase responseBase, Response response) {
                            if (responseBase.getCode() == ResponseBase.CODE_SUCCEED) {
                                shortToast("邀请成功");
                            } else shortToast(responseBase.getInfo());
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Unlike getMarketMoney, a network failure here is reported to the
                            // user.
                            shortToast("邀请失败，请检查网络后重试");
                        }
                    });
                }
            }
        });
    }


    /**
     * onResume时 请求邀请服务数据
     */
    @Override
    protected void onResume() {
        // Requesting here updates the figures each time the page returns to the front, for example
        // after Withdrawal or RecordTab closes.
        super.onResume();

        getMarketMoney();
    }
}
