/*
 * Screen for creating a furniture-installation order. onCreate inflates the layout, binds the
 * views, restores the cached start address, registers for bus events and builds one row per
 * distinct product line from SaveInform.productTypes. Tapping a row opens ActivityGoods for that
 * line. The chosen goods return as an EventGoods, which replaces that line's entry in
 * goodsStyleList and refreshes the row summaries. The address returns through onActivityResult
 * into the inherited mStart, and the time dialog sets bespeaktime. The next button checks address,
 * contact and goods, caches the order in preferences and starts FurnitureInstallSuccess with the
 * time, the address and every line's goods.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.ui.widget.QNumberPicker;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.common.util.ViewScoreUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.SaveInform;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.GoodsStyle;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.data.model.OrderRemark;
import dev.sunshine.song.shop.data.model.ProductType;
import dev.sunshine.song.shop.eventbus.event.EventGoods;
import dev.sunshine.song.shop.eventbus.event.EventPlan;
import dev.sunshine.song.shop.ui.adapter.ProductTypeAdapter;
import dev.sunshine.song.shop.ui.page.ActivityGoods;
import dev.sunshine.song.shop.ui.page.PublishAddress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FurnitureInstall extends CreateOrderActivityBase implements
        View.OnClickListener {
    @InjectView(R.id.furn_install_btn_next)
    Button btnNext;
    @InjectView(R.id.furn_install_tv_time)
    TextView tvUseTime;
    @InjectView(R.id.furn_install_time_layout)
    LinearLayout llTimeLayout;
    @InjectView(R.id.furn_install_tv_addrss)
    TextView tvAddrss;
    @InjectView(R.id.furn_install_tv_user)
    TextView tvUser;
    @InjectView(R.id.furniture_install_ll_star)
    LinearLayout llStar;
    @InjectView(R.id.furniture_pro_listview)
    ListView productListview;
    @InjectView(R.id.title_back)
    ImageView backIv;
    /**
     * Merchant parsed from the "MERCHANT" preference JSON in setAddresInfo; null when that
     * preference holds nothing parseable.
     */
    private Merchant merchant;
    /**
     * Request code for the PublishAddress screen; onActivityResult handles no other code.
     */
    private final int REQUEST_CODE_ADDRESS_START = 1;
    /**
     * Extra key under which the chosen Address is read back in onActivityResult.
     */
    public final static String EXTRA_RESULT = "extra_result";
    private PopupWindow areaPop = null;
    /**
     * Route distance in kilometres, truncated to one decimal by onEvent(EventPlan).
     */
    private double mDistance = 0;//实际距离

    /**
     * Goods list from the most recent EventGoods only, not from every product line; null until the
     * first event arrives. isGoodNum and showSurePayDialog read it.
     */
    private ArrayList<Goods> goodsList = null;

    /**
     * Holds at most one entry per style id, because onEvent(EventGoods) removes any entry with the
     * same id before adding the new one.
     */
    private ArrayList<GoodsStyle> goodsStyleList = new ArrayList<GoodsStyle>();

    /**
     * One row per distinct product-line style; each row's pro_conent holds the summary of chosen
     * goods that showGoods writes.
     */
    private List<ProductType> proList = new ArrayList<ProductType>();

    private ProductTypeAdapter mAdapter;

    private PopupWindow payDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before inject, which finds the views in it. initView must follow
        // inject because it uses the bound fields.
        setContentView(R.layout.furniturn_install);

        ButterKnife.inject(this);

        // 初始化界面
        initView();

        // Registration routes EventGoods and EventPlan posts to the onEvent methods below.
        EventBusManager.register(this);

        setProduceType();


    }

    /**
     * Sends clicks from the time row, address row, back icon and next button to onClick. The
     * remark is cleared before upDataView, which may then restore it from the cache.
     */
    private void initView() {

        llTimeLayout.setOnClickListener(this);
        llStar.setOnClickListener(this);

        backIv.setOnClickListener(this);

        btnNext.setOnClickListener(this);

        // 订单留言清空
        OrderRemark.orderRemark = "";

        // 从缓存中更新数据
        upDataView();
    }


    /**
     * 设置地址信息
     */
    private void setAddresInfo() {
        // Builds a fresh start address from the cached merchant JSON and the current location;
        // either source may be missing, leaving those fields unset.
        String userInfo = PreferenceUtil.getString("MERCHANT");
        merchant = new Gson().fromJson(userInfo, Merchant.class);
        mStart = new Address();
        if (merchant != null) {
            mStart.setCustName(merchant.getName());
            mStart.setCustPhone(merchant.getPhone());
        }
        // With no location, the address text stays unset and tvAddrss shows whatever getAddress
        // returns.
        BDLocation loaction = MyApplication.getLocateManager().getLocation();
        if (loaction != null) {
            mStart.setLatitude(loaction.getLatitude());
            mStart.setLongitude(loaction.getLongitude());
            mStart.setAddress(loaction.getAddrStr());
        }

        tvAddrss.setText(mStart.getAddress());
        // tvUser is only ever made visible here; when there is no name, its earlier visibility is
        // kept.
        if (mStart.getCustName() != null) {
            tvUser.setText(mStart.getCustName() + "  " + mStart.getCustPhone());
            tvUser.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置产品线的类型
     */

    private void setProduceType() {
        // Any exception while building the list or the adapter is only printed, so the product
        // list may be left without an adapter or a click handler.
        try {

            getProduceList();


            mAdapter = new ProductTypeAdapter(this);
            mAdapter.setData(proList);
            productListview.setAdapter(mAdapter);
            ViewScoreUtil.setListViewHeightBasedOnChildren(productListview);
            productListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {

                    // The row position is passed as the style id, so a line's goods are keyed by
                    // that line's index in proList. showGoods matches goods to rows on the same
                    // index.
                    chooseFurnType(postion, proList.get(postion).getPro_style());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获得产品线类型
     */
    private void getProduceList() {
        // 添加产品线的类型名字
        for (ProductType pro : SaveInform.productTypes) {

            // Keeps the first occurrence of each distinct style, in source order, with empty
            // content. For example, styles A, B, A, C give rows A, B, C. Because proList is never
            // cleared, a second call adds nothing that is already present.
            ProductType temType = new ProductType();
            if (proList.isEmpty()) { // 第一次先添加到队列中
                temType.setPro_style(pro.getPro_style());
                temType.setPro_conent("");
                proList.add(temType);
            } else { //以后都先比较再增加进去

                // Each new style is compared against every row added so far, so the work grows
                // with the square of the number of product types.
                Boolean isNewStyle = true;
                for (ProductType pro2 : proList) {
                    String styleTem = pro.getPro_style();
                    String styleStr2 = pro2.getPro_style();
                    if (styleTem.equals(styleStr2)) { // 若存在相同值 则break
                        isNewStyle = false;
                        break;
                    }
                }
                //若不相同 则将新值新增到队列中
                if (isNewStyle) {
                    temType.setPro_style(pro.getPro_style());
                    temType.setPro_conent("");
                    proList.add(temType);
                }
            }
        }
    }



    /**
     * True when any item in goodsList has a number above zero; a null list gives false. Only the
     * latest event's list is checked, not every product line.
     */
    private boolean isGoodNum(){
        boolean hasGoods = false;
        if(goodsList == null){
            hasGoods = false;
        }else {
            for(Goods goods : goodsList){
                if(goods.getNumber() > 0){
                    hasGoods = true;
                }
            }
        }

        return hasGoods;
    }
    /**
     * 直接跳转到安装成功的页面*
     */
    private void goNextActivity() {
        // 判断是否有填写必填字段
        if (mStart == null) {
            // Checks run in order: address, then contact name and phone, then goods. Only the
            // first failing check shows a toast.
            shortToast("安装地址未选择");
        } else if (mStart.getCustName() == null ||
                mStart.getCustPhone() == null) {
            shortToast("点击安装地址，填写联系人信息");
        } else if (!isGoodNum()){
            shortToast("安装产品还未选择");
        }else {
            // 订单信息缓存
            orderInfoCache();

            // The order is cached before the success page starts, so the cache holds the address
            // and remark even if that page fails to open.
            Intent intent = new Intent(this, FurnitureInstallSuccess.class);
            try {
                // 将所有的产品都添加到队列中
                ArrayList<Goods> allGoodsList = new ArrayList<Goods>();
                // Flattens every line's goods, including items whose number is zero, into the
                // single list the success page receives.
                for (GoodsStyle goodsStyleInfo : goodsStyleList) {
                    allGoodsList.addAll(goodsStyleInfo.getGoodsList());
                }


                // If no future time was confirmed, bespeaktime is empty.
                intent.putExtra("USER_CAR_TIME", bespeaktime);
                intent.putExtra("START_ADDRESS", mStart);


                intent.putParcelableArrayListExtra("GOODS_LIST",
                        allGoodsList);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * 打开对应产品线的产品选择页面*
     */

    private void chooseFurnType(int stylesId, String styleName) {

        // Passes the goods already chosen for this line so ActivityGoods can show them again; if
        // the line has no entry yet, an empty list is sent.
        ArrayList<Goods> mGoods = new ArrayList<Goods>();
        for (GoodsStyle goodsStyle : goodsStyleList) {
            if (goodsStyle.getStyleId() == stylesId) {
                mGoods = goodsStyle.getGoodsList();
            }
        }

        ActivityGoods.launch2(this, stylesId, 0, styleName, "", mGoods);

    }


    /**
     * 打开时间选择对话框
     */
    private void showtimepickdialog() {
        // Day labels map to picker indices 0 to 3. The hour picker shows its plain values 0 to 23,
        // and the minute picker maps indices 0 to 3 to quarter hours.
        final String[] days = new String[]{"今天", "明天", "后天",
                "三天后"};
        final String[] mins = new String[]{"00", "15", "30", "45"};
        String[] ss = new String[]{"8", "9", "10", "11", "12", "13", "14",
                "15", "16", "17", "18", "19", "20"};

        final SimpleDateFormat sf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");// 日期格式化
        // calendar tracks the selected moment and is moved by picker deltas. now holds the current
        // time and is reset when the choice is confirmed.
        final Calendar calendar = Calendar.getInstance();// 日历
        final Calendar now = Calendar.getInstance();// 日历，用来保存当前时间

        // 时间对话框布局
        final View view = LayoutInflater.from(this).inflate(
                R.layout.timepick_layout, null);
        // 对话框
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
                .create();
        final QNumberPicker day = (QNumberPicker) view
                .findViewById(R.id.tp_day);
        day.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker hour = (QNumberPicker) view
                .findViewById(R.id.tp_hour);
        hour.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker min = (QNumberPicker) view
                .findViewById(R.id.tp_min);
        min.setDescendantFocusability(QNumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Button pickdone = (Button) view.findViewById(R.id.btn_pickdone);
        Button pickcancle = (Button) view.findViewById(R.id.btn_pickcancle);
        final TextView tvDay = (TextView) view.findViewById(R.id.tv_day);

        // 选择天数
        day.setDisplayedValues(days);
        day.setMinValue(0);
        day.setMaxValue(days.length - 1);
        // 选择小时
        hour.setMaxValue(23);
        hour.setMinValue(0);
        // 选择分钟
        min.setDisplayedValues(mins);
        min.setMaxValue(mins.length - 1);
        min.setMinValue(0);
        // Minute index 2 means 30 minutes. The seconds keep their value from when the dialog
        // opened.
        min.setValue(2);
        calendar.set(Calendar.MINUTE, min.getValue() * 15);// 默认分钟为30
        // The hour picker and calendar get the same default, the next hour capped at 23, so later
        // picker deltas keep them in step. For example, at 23:40 both stay at 23, the calendar
        // becomes 23:30, which is already past, and confirming without a change gives immediate
        // installation.
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY) < 23 ? calendar
                .get(Calendar.HOUR_OF_DAY) + 1 : calendar
                .get(Calendar.HOUR_OF_DAY));// 默认小时为当前的下一小时
        calendar.set(Calendar.HOUR_OF_DAY,
                calendar.get(Calendar.HOUR_OF_DAY) < 23 ? calendar
                        .get(Calendar.HOUR_OF_DAY) + 1 : calendar
                        .get(Calendar.HOUR_OF_DAY));// 默认小时为当前的下一小时

        TextView view2 = (TextView) view.findViewById(R.id.text_picout);
        view2.setVisibility(View.GONE);

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                switch (picker.getId()) {
                    case R.id.tp_day:
                        // The index change becomes a day offset. Moving from 今天 (index 0) to 后天
                        // (index 2) adds two days.
                        calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                        if (newVal > 0) {
                            hour.setMinValue(0);
                        } else if (hour.getValue() >= calendar
                                .get(Calendar.HOUR_OF_DAY)) {
                            hour.setValue(now.get(Calendar.HOUR_OF_DAY) < 23 ? now
                                    .get(Calendar.HOUR_OF_DAY) + 1 : now
                                    .get(Calendar.HOUR_OF_DAY));
                            calendar.set(Calendar.HOUR_OF_DAY,
                                    now.get(Calendar.HOUR_OF_DAY) < 23 ? now
                                            .get(Calendar.HOUR_OF_DAY) + 1
                                            : now
                                            .get(Calendar.HOUR_OF_DAY));
                        }
                        break;
                    case R.id.tp_hour:
                        // The hour change is applied as a delta. A wheel wrap from 23 to 0 gives
                        // minus 23 and stays on the same day.
                        calendar.add(Calendar.HOUR_OF_DAY, newVal - oldVal);
                        break;
                    case R.id.tp_min:
                        // Each minute step is 15 minutes. A wrap from 45 to 00 is index delta
                        // minus 3, which subtracts 45 minutes within the same hour.
                        calendar.add(Calendar.MINUTE, (newVal - oldVal) * 15);
                        break;
                }
                // The label next to the day picker shows the calendar's day of month after every
                // change.
                tvDay.setText("(" + calendar.get(Calendar.DAY_OF_MONTH)
                        + "日)");
            }
        };
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_pickdone:
                        // now is refreshed at confirm time, so a dialog left open is compared
                        // against the current moment.
                        now.setTime(new Date());
                        // A time not after now is shown as immediate installation, and bespeaktime
                        // is cleared.
                        if (calendar.compareTo(now) <= 0) {
                            tvUseTime.setText("马上安装");
                            bespeaktime = "";
                        } else {
                            // The label is built from the pickers, for example 明天(15日)9时30分.
                            // bespeaktime uses the yyyy-MM-dd HH:mm:ss format, with seconds
                            // carried over from when the dialog opened.
                            tvUseTime.setText(days[day.getValue()] + "("
                                    + calendar.get(Calendar.DAY_OF_MONTH)
                                    + "日)" + hour.getValue() + "时"
                                    + mins[min.getValue()] + "分");
                            bespeaktime = sf.format(calendar.getTime());
                            Log.i("msg", "bespeaktime=====================>>>>>>>>>" + bespeaktime);
                        }
                        break;
                    default:
                        break;
                }
                // Both buttons close the dialog. Cancel leaves tvUseTime and bespeaktime as they
                // were.
                dialog.cancel();
            }
        };
        pickdone.setOnClickListener(onClickListener);
        pickcancle.setOnClickListener(onClickListener);

        day.setOnValueChangedListener(listener);
        hour.setOnValueChangedListener(listener);
        min.setOnValueChangedListener(listener);
        dialog.setTitle("预约时间");
        dialog.show();
    }



    /**
     * 计算距离
     */
    public void onEvent(EventPlan eventPlan) {
        if (eventPlan != null) {
            try {
                // Any failure, such as an empty route list, resets mDistance to 0.
                int distance = eventPlan.getResult().getRouteLines().get(0).getDistance();
                // Integer division by 100 happens before the division by 10, so metres are
                // truncated to one decimal of a kilometre. For example, 12345 becomes 123, then
                // 12.3.
                mDistance = ((double) (distance / 100)) / 10;// 计算距离
            } catch (Exception e) {
                mDistance = 0;
            }

        }
    }

    /**
     * 相应更新产品列表的事件响应函数
     *
     * @param eventGoods
     */
    public void onEvent(EventGoods eventGoods) {
        // goodsList is replaced wholesale by this event's list, whichever line it belongs to.
        goodsList = eventGoods.getGoodsList();

        GoodsStyle goodsStyle = eventGoods.getGoodsStyle();

        if (goodsStyleList != null && !goodsStyleList.isEmpty()) {
            int post = 0;
            for (GoodsStyle goodsStyle2 : goodsStyleList) {
                if (goodsStyle2.getStyleId() == goodsStyle.getStyleId()) {
                    // Breaking right after the removal is required, because continuing the
                    // for-each over a list just modified would throw
                    // ConcurrentModificationException.
                    goodsStyleList.remove(post);
                    break;// 删除对应对象
                }
                post++;
            }

            // The new entry goes to the end, so goodsStyleList is ordered by the most recent
            // update.
            goodsStyleList.add(goodsStyle);// 新增

        } else {
            goodsStyleList.add(goodsStyle);
        }

        // 显示产品内容
        showGoods();
    }

    /**
     * 在产品线列表中显示已选择的产品
     */
    private void showGoods() {


        // 产品线
        int i = 0;
        // For row i, each goods item with a number above zero is joined as name:number from every
        // style whose id equals i. For example, a style 1 holding chairs 2 and table 0 gives row 1
        // the text chairs:2. Rows with no matching style get an empty string.
        for (ProductType type : proList) {
            StringBuilder sbPro = new StringBuilder();

            // 匹配到本产品线下已选择的产品
            for (GoodsStyle styGood : goodsStyleList) {
                ArrayList<Goods> gList = styGood.getGoodsList();
                StringBuilder sb = new StringBuilder();
                for (Goods goods : gList) {
                    if (goods.getNumber() > 0) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }

                        sb.append(goods.getName()).append(":")
                                .append(goods.getNumber());
                    }
                }

                if (styGood.getStyleId() == i) {

                    if (sbPro.length() > 0) {
                        sbPro.append(",");
                    }
                    sbPro.append(sb.toString());
                }
            }


            // i always stays below proList.size(), so the modulo leaves it unchanged and row i
            // receives its own summary.
            proList.get(i % (proList.size())).setPro_conent(sbPro.toString());
            i++;
        }

        // The same list object is handed back, and notifyDataSetChanged makes the rows redraw with
        // their new content.
        mAdapter.setData(proList);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result leaves the previous mStart and its text unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADDRESS_START: {
                    mStart = (Address) data.getParcelableExtra(EXTRA_RESULT);
                    if (mStart != null) {
                        // Park remarks are appended to the stored address text itself, so address
                        // A with remark R becomes A(R).
                        if (!TextUtils.isEmpty(mStart.getParkremarks())) {
                            mStart.setAddress(mStart.getAddress() + "("
                                    + mStart.getParkremarks() + ")");
                        }
                        tvAddrss.setText(mStart.getAddress());
                        if (mStart.getCustName() != null) {
                            tvUser.setText(mStart.getCustName() + "  "
                                    + mStart.getCustPhone());
                            tvUser.setVisibility(View.VISIBLE);
                        } else {
                            // Unlike setAddresInfo, this path hides tvUser when no contact name is
                            // returned.
                            tvUser.setVisibility(View.GONE);
                        }

                    }
                }
                break;
            }
        }
    }

    @Override
    protected void orderInfoCache() {
        // A new Order replaces the cache on each call. Only the start address fields and the note
        // are copied; goods and time are not cached. The cache is saved as JSON under the
        // "furnitureInstallOrderCache" key.
        OrderRemark.furnitureInstallOrderCache = null;
        OrderRemark.furnitureInstallOrderCache = new Order();
        if (mStart != null) {
            OrderRemark.furnitureInstallOrderCache.setOriaddress(mStart.getAddress());
            OrderRemark.furnitureInstallOrderCache.setOrilatitude(mStart.getLatitude());
            OrderRemark.furnitureInstallOrderCache.setOrilongitude(mStart.getLongitude());
            OrderRemark.furnitureInstallOrderCache.setMername(mStart.getCustName());
            OrderRemark.furnitureInstallOrderCache.setMerphone(mStart.getCustPhone());
        }

        if (!TextUtils.isEmpty(OrderRemark.orderRemark)) {
            OrderRemark.furnitureInstallOrderCache.setNote(OrderRemark.orderRemark);
        }

        String furnitureInstallOrderCacheStr = new Gson().toJson(OrderRemark.furnitureInstallOrderCache);
        PreferenceUtil.saveString("furnitureInstallOrderCache", furnitureInstallOrderCacheStr);
    }

    /**
     * 从缓存中更新界面
     */
    private void upDataView() {
        String furnitureInstallOrderCacheStr = PreferenceUtil.getString("furnitureInstallOrderCache", "");
        // Strings of 10 characters or fewer count as no cache, which includes the empty default.
        if (furnitureInstallOrderCacheStr.length() > 10) {
            OrderRemark.furnitureInstallOrderCache = new Gson().fromJson(furnitureInstallOrderCacheStr, Order.class);
        }
        // The cache is applied only when no orderInfo is set yet. initData runs before mStart is
        // read below, so any address it sets is shown.
        if (orderInfo == null && OrderRemark.furnitureInstallOrderCache != null) {
            orderInfo = OrderRemark.furnitureInstallOrderCache;
            initData();
        }

        if (orderInfo != null) {

            if (mStart != null) {
                if (!TextUtils.isEmpty(mStart.getParkremarks())) {
                    mStart.setAddress(mStart.getAddress() + "("
                            + mStart.getParkremarks() + ")");
                }
                tvAddrss.setText(mStart.getAddress());
                // tvUser is hidden only when both name and phone are null; otherwise both values
                // are shown.
                if (mStart.getCustName() == null && mStart.getCustPhone() == null) {
                    tvUser.setVisibility(View.GONE);
                } else {
                    tvUser.setText(mStart.getCustName() + "  " + mStart.getCustPhone());
                    tvUser.setVisibility(View.VISIBLE);
                }

            }
            // Replaces the empty remark set in initView with the inherited orderRemarks value.
            OrderRemark.orderRemark = orderRemarks;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                cancelOrderDialog();
                break;
            case R.id.furn_install_btn_next:
                // The analytics event is logged before validation, so it is counted even when
                // goNextActivity stops at a missing field.
                MobclickAgent.onEvent(mActivity, "furnitureInstallNext");

                goNextActivity();
                break;
            case R.id.furn_install_time_layout:
                showtimepickdialog();
                break;

            case R.id.furniture_install_ll_star:
                Intent intent = new Intent(this, PublishAddress.class);
                Address start = mStart;
                // With no address chosen yet, the editor is prefilled with the logged-in user's
                // name and phone.
                if (start == null) {
                    start = new Address();
                    start.setCustName(LoginManager.getInst().getUser().getName());
                    start.setCustPhone(LoginManager.getInst().getUser().getPhone());
                }

                intent.putExtra("order_type", 3);
                intent.putExtra("edit_type", 2);
                intent.putExtra("extra_address", start);
                intent.putExtra("extra_address_is_start", false);
                // The result comes back to onActivityResult under REQUEST_CODE_ADDRESS_START.
                startActivityForResult(intent,
                        REQUEST_CODE_ADDRESS_START);
                break;

            default:
                break;
        }
    }


    /**
     * Builds a full-screen confirmation popup showing the time, the address and the latest goods
     * list. Confirm starts the success page with every line's goods. goodsList and mStart must be
     * non-null before this is called, since both are read without checks.
     */
    private void showSurePayDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = getLayoutInflater().inflate(R.layout.dialog_sure_pay, null);

        ImageView dialogIvCancel = (ImageView) view.findViewById(R.id.dialog_iv_cancel);
        TextView dialogTvOrderInfo1 = (TextView) view.findViewById(R.id.dialog_tv_order_info1);
        Button btnSure = (Button) view.findViewById(R.id.dialog_btn_sure);


        String goodsInfo = "";
        if(goodsList.size() > 0){
            for(int i=0; i<goodsList.size(); i++){
                if(goodsList.get(i).getNumber()>0){
                    // Each item with a number above zero adds its name, number, unit and price in
                    // 元, followed by blank space that indents the next line.
                    goodsInfo = goodsInfo + goodsList.get(i).getName() + "    " + goodsList.get(i).getNumber() + "  "+
                            goodsList.get(i).getUnit() + "    "+ goodsList.get(i).getPrice() + "元\n\n                    ";
                }
            }
        }
        String info = "用车时间：" + bespeaktime + "\n\n" + "安装地址：" + mStart.getAddress() + "（" + mStart.getCustName() + "  "
                + mStart.getCustPhone() + "）" + "\n\n" + "安装信息：" +  goodsInfo;

        dialogTvOrderInfo1.setText(info);
        dialogTvOrderInfo1.setMovementMethod(ScrollingMovementMethod.getInstance());

        dialogIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirm passes the same extras as goNextActivity, then closes the popup after
                // startActivity returns.
                Intent intent = new Intent(FurnitureInstall.this, FurnitureInstallSuccess.class);
                try {
                    // 将所有的产品都添加到队列中
                    ArrayList<Goods> allGoodsList = new ArrayList<Goods>();
                    for (GoodsStyle goodsStyleInfo : goodsStyleList) {
                        allGoodsList.addAll(goodsStyleInfo.getGoodsList());
                    }


                    intent.putExtra("USER_CAR_TIME", bespeaktime);
                    intent.putExtra("START_ADDRESS", mStart);


                    intent.putParcelableArrayListExtra("GOODS_LIST",
                            allGoodsList);
                    startActivity(intent);
                    payDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The popup is focusable and fills the window. A non-null background lets it handle
        // outside touches and the back key on older platform versions.
        payDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payDialog.setBackgroundDrawable(new BitmapDrawable());
        // The popup is shown centred over the page's root view, furn_install_page.
        payDialog.showAtLocation((View) findViewById(R.id.furn_install_page), Gravity.CENTER, 0, 0);


    }

}
