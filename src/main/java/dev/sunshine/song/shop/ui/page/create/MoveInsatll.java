/*
 * Order-entry activity for a move-and-install job. It collects a start and an end address, a
 * booking time, floor details, a car type and furniture goods, then validates them and opens
 * MoveInstallSuccess with the choices as extras. onCreate binds views, registers for EventBus
 * events, restores a cached draft order through initView and upDataView, and builds the
 * product-type list. If no start address exists after that, it fills one from the merchant
 * preferences and the device location and asks the server for a default address. Child screens
 * return addresses and cars through onActivityResult. Goods choices arrive as EventGoods, and
 * route distances arrive as EventPlan; both are delivered to onEvent handlers because the activity
 * is registered on the bus. Each address change calls requestDistance.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.ui.widget.NoScrollListView;
import dev.sunshine.common.ui.widget.QNumberPicker;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.common.util.ViewScoreUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.SaveInform;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.FurnStyle;
import dev.sunshine.song.shop.data.model.FurnType;
import dev.sunshine.song.shop.data.model.GoodsStyle;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.data.model.OrderRemark;
import dev.sunshine.song.shop.data.model.ProductType;
import dev.sunshine.song.shop.eventbus.event.EventDelPoint;
import dev.sunshine.song.shop.eventbus.event.EventGoods;
import dev.sunshine.song.shop.eventbus.event.EventPlan;
import dev.sunshine.song.shop.location.PlanUtil;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.CreateOrderPointAdapter;
import dev.sunshine.song.shop.ui.adapter.ProductTypeAdapter;
import dev.sunshine.song.shop.ui.page.ActivityGoods;
import dev.sunshine.song.shop.ui.page.CarTypeGridView;
import dev.sunshine.song.shop.ui.page.PublishAddress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 下单页面
 */
public class MoveInsatll extends CreateOrderActivityBase implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.pick_up_goods_tv_end)
    TextView tvEnd;
    @InjectView(R.id.pick_up_goods_points)
    NoScrollListView lvPoints;
    @InjectView(R.id.furniture_pro_listview)
    ListView productListview;
    /**
     * Adapter for productListview, backed by proList. showGoods refreshes it after every goods
     * change.
     */
    private ProductTypeAdapter mAdapter;
    @InjectView(R.id.move_install_btn_next)
    Button btnNext;
    // 取消订单
    @InjectView(R.id.title_back)
    ImageView backIv;
    // 预约时间
    @InjectView(R.id.move_install_tv_time)
    TextView tvUseTime;
    @InjectView(R.id.move_install_ll_time)
    LinearLayout llTime;

    // 起点信息
    @InjectView(R.id.move_install_tv_star_address)
    TextView tvStarAddress;
    @InjectView(R.id.move_install_tv_star_user)
    TextView tvStarUser;
    @InjectView(R.id.move_install_ll_star_address)
    LinearLayout llStarAddress;
    // 选择楼层
    @InjectView(R.id.move_insatll_ll_floor)
    LinearLayout llFloor;
    @InjectView(R.id.move_install_tv_floor)
    TextView tvFloor;

    // 终点信息
    @InjectView(R.id.move_install_tv_end_user)
    TextView tvEndUser;
    @InjectView(R.id.move_install_ll_end_address)
    LinearLayout llEndAddress;

    @InjectView(R.id.move_install_rb_car)
    RadioButton rbCar;
    @InjectView(R.id.move_install_rb_hitching_ride)
    RadioButton rbHitchingRide;
    @InjectView(R.id.move_install_tv_car_name)
    TextView tvCarName;
    @InjectView(R.id.move_insatll_ll_car)
    LinearLayout llCarType;
    /**
     * Holds the waypoints shown in lvPoints. requestDistance reads them as via points, or takes
     * the last one as the end point when mEnd is null.
     */
    private CreateOrderPointAdapter mPointAdapter;
    private FurnStyle styles; // 家具的种类
    private FurnType types; // 家具的型号
    /**
     * These codes are matched in onActivityResult. Only CAR, ADDRESS_START, ADDRESS_END and
     * ADD_POINT have cases there.
     */
    private final int REQUEST_CODE_FURNITURE_STYLE = 1;
    private final int REQUEST_CODE_FURNITURE_TYPE = 2; // 开启家具种类Activity requestCode
    private final int REQUEST_CODE_CAR = 3; // 开启车辆Activity requestCode
    private final int REQUEST_CODE_ADDRESS_START = 4; // 开启起始地址编辑Activity
    // requestCode
    private final int REQUEST_CODE_ADDRESS_END = 5; // 开启目的地地址编辑Activity
    private final int REQUEST_CODE_ADD_POINT = 6; // 开启途径点编辑Activity

    /**
     * Key under which child screens return their chosen car, address or waypoint; onActivityResult
     * reads it for every request code.
     */
    public static final String EXTRA_RESULT = "extra_result";
    private final int TAKE_AREA = 200;
    private final int COLSE_AREA = 201;
    /**
     * One entry per distinct product style, in first-seen order, built by getProduceList. An
     * item's list position doubles as the style id passed to chooseFurnType and matched in
     * showGoods.
     */
    private List<ProductType> proList = new ArrayList<ProductType>();
    private PopupWindow areaPop = null;
    private PopupWindow floorWindow = null;
    /**
     * Route distance in kilometres with one decimal, set only by onEvent(EventPlan). The value 0
     * means no usable route yet, and goNextActivity refuses to continue while it is 0.
     */
    private double mDistance = 0;
    /**
     * Holds at most one GoodsStyle per style id, because onEvent(EventGoods) removes a matching id
     * before appending.
     */
    private ArrayList<GoodsStyle> goodsStyleList = new ArrayList<>();// 保存选择的产品型号
    /**
     * Goods list from the most recent EventGoods only. isGoodNum and showSurePayDialog read this
     * list, not the combined goodsStyleList.
     */
    private ArrayList<Goods> goodsList = null;
    /**
     * Set to "1" when the elevator option is checked and to "0" for no elevator. It starts at "0"
     * and changes only through the floor popup's radio group.
     */
    private String floor_haslift="0";
    private String floorInfo="0";
    private PopupWindow payDialog=null;
    private Merchant merchant;

    /**
     * The step order matters. Views must be injected before initView touches them, and upDataView
     * inside initView can restore mStart, which decides whether the location-based start and the
     * default-address request run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.move_install_next);
        ButterKnife.inject(this);
        // Registration is what lets the onEvent methods below receive EventGoods, EventPlan and
        // EventDelPoint.
        EventBusManager.register(this);
        initView();
        setProduceType();
        if (mStart == null) {
            setAddresInfo();
            requestData(0, 0);
        }
    }


    private void initView() {
        // The remark is cleared before upDataView, which copies orderRemarks back only when a
        // draft order is found.
        OrderRemark.orderRemark = "";
        llTime.setOnClickListener(this);
        llStarAddress.setOnClickListener(this);
        llCarType.setOnClickListener(this);
        llFloor.setOnClickListener(this);
        llEndAddress.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // The waypoint adapter must exist before upDataView, because requestDistance calls
        // mPointAdapter.getCount().
        mPointAdapter = new CreateOrderPointAdapter(this);
        lvPoints.setAdapter(mPointAdapter);
        upDataView();
    }

    /**
     * The start contact comes from the merchant JSON stored under "MERCHANT". If that is missing
     * or fails to parse into a Merchant, the name and phone stay unset. The coordinates and
     * address text come from the last location fix, if there is one.
     */
    private void setAddresInfo() {
        String userInfo = PreferenceUtil.getString("MERCHANT");
        merchant = new Gson().fromJson(userInfo, Merchant.class);
        mStart = new Address();
        if (merchant != null) {
            mStart.setCustName(merchant.getName());
            mStart.setCustPhone(merchant.getPhone());
        }
        BDLocation loaction = MyApplication.getLocateManager().getLocation();
        if (loaction != null) {
            mStart.setLatitude(loaction.getLatitude());
            mStart.setLongitude(loaction.getLongitude());
            mStart.setAddress(loaction.getAddrStr());
        }
        tvStarAddress.setText(mStart.getAddress());
        // The contact line is shown only when a phone is present. A missing name becomes a single
        // space, so the line reads " " + two spaces + phone.
        if (mStart.getCustPhone() != null) {
            tvStarUser.setText((TextUtils.isEmpty(mStart.getCustName()) ? " " : mStart.getCustName()) + "  " + mStart.getCustPhone());
            tvStarUser.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.title_back:
                cancelOrderDialog();
                break;
            case R.id.move_install_btn_next:
                MobclickAgent.onEvent(mActivity,"moveInstallNext");
                goNextActivity();
                break;
            case R.id.move_install_ll_time:
                showtimepickdialog();
                break;
            // If no start exists yet, a blank Address prefilled with the logged-in user's name and
            // phone is sent instead. The result comes back under REQUEST_CODE_ADDRESS_START.
            case R.id.move_install_ll_star_address:
                intent = new Intent(MoveInsatll.this, PublishAddress.class);
                Address start = mStart;
                if (start == null) {
                    start = new Address();
                    start.setCustName(LoginManager.getInst().getUser().getName());
                    start.setCustPhone(LoginManager.getInst().getUser().getPhone());

                }
                intent.putExtra("extra_address", start);
                intent.putExtra("order_type", 2);
                intent.putExtra("edit_type", 3);
                intent.putExtra("extra_address_is_start", true);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS_START);
                break;
            case R.id.move_insatll_ll_floor:
                showFloor();
                break;
            // mEnd may be null here and is passed as it is; the edited end address returns under
            // REQUEST_CODE_ADDRESS_END.
            case R.id.move_install_ll_end_address:
                intent = new Intent(MoveInsatll.this,PublishAddress.class);
                intent.putExtra("edit_type", 3);
                intent.putExtra("order_type", 3);
                intent.putExtra("extra_address", mEnd);
                intent.putExtra("extra_address_is_start", false);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS_END);
                break;
            case R.id.move_insatll_ll_car:
                intent = new Intent(MoveInsatll.this, CarTypeGridView.class);
                startActivityForResult(intent, REQUEST_CODE_CAR);
                break;
        }
    }

    /**
     * Returns true as soon as any entry in goodsList has a number above 0; the loop keeps running
     * but cannot reset the flag. A null goodsList, or one where every count is 0, gives false.
     */
    private boolean isGoodNum() {
        boolean hasGoods = false;
        if (goodsList == null) {
            hasGoods = false;
        } else {
            for (Goods goods : goodsList) {
                if (goods.getNumber() > 0)
                    hasGoods = true;
            }
        }
        return hasGoods;
    }

    /**
     * The checks run in a fixed order and only the first failure is shown. A latitude below 1
     * counts as unset, which catches the 0 of an address that was never located.
     */
    private void goNextActivity() {
        if (mStart == null || TextUtils.isEmpty(mStart.getAddress()) || mStart.getLatitude() < 1) {
            shortToast("请编辑发货地址信息");
        } else if (mEnd == null || TextUtils.isEmpty(mEnd.getAddress()) || mEnd.getLatitude() < 1) {
            shortToast("请编辑安装地址信息");
        } else if (!isGoodNum()) {
            shortToast("请选择家具产品");
        } else if (car == null) {
            shortToast("请选择车辆类型");
        } else if (mDistance == 0) {
            // When both coordinates differ by less than 0.0001 degrees, the two addresses are
            // treated as the same place. For example, a start of 30.12340 and an end of 30.12345
            // differ by 0.00005, so the "too close" message appears rather than the generic one.
            if (Math.abs(mStart.getLatitude() - mEnd.getLatitude()) < 0.0001 && Math.abs(mStart.getLongitude() - mEnd.getLongitude()) < 0.0001) {
                shortToast("起始地址和目的地址太近，请选择正确的地址");
            } else
                shortToast("系统没有计算出运输距离，请稍后再试或者重新选择地址");
        } else {
            // The draft is saved before leaving, so upDataView can restore start, end and car the
            // next time this page opens.
            orderInfoCache();
            Intent intent = new Intent(MoveInsatll.this, MoveInstallSuccess.class);
            try {
                // GOODS_LIST combines the goods of every selected style, including entries whose
                // count is 0.
                ArrayList<Goods> allGoodsList = new ArrayList<>();
                for (GoodsStyle goodsStyleInfo : goodsStyleList) {
                    allGoodsList.addAll(goodsStyleInfo.getGoodsList());
                }
                intent.putExtra("USER_CAR_TIME", bespeaktime);
                intent.putExtra("START_ADDRESS", mStart);
                intent.putExtra("END_ADDRESS", mEnd);
                intent.putParcelableArrayListExtra("GOODS_LIST", allGoodsList);
                intent.putExtra("CAR", car);
                intent.putExtra("DISTANCE", mDistance);
                intent.putExtras(intent);
                startActivity(intent);
                if (payDialog != null) {
                    payDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a booking-time picker. The day picker moves the calendar by whole days, the hour
     * picker by hours, and the minute picker by 15-minute steps. Only the done button writes the
     * result to tvUseTime and bespeaktime.
     */
    private void showtimepickdialog() {
        final String[] days = {"今天","明天","后天","三天后"};
        final String[] mins = {"00","15","30","45"};
        final String[] ss = {"8","9","10","11","12","13","14","15","16","17","18","19","20"};
        // The seconds field of this format comes from the calendar, which keeps the seconds it had
        // when the dialog opened.
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Calendar calendar = Calendar.getInstance();
        final Calendar now = Calendar.getInstance();
        LayoutInflater factory = LayoutInflater.from(MoveInsatll.this);
        // 得到自定义对话框
        View view = factory.inflate(R.layout.timepick_layout,null);

        // 创建对话框
        final AlertDialog dialog = new AlertDialog.Builder(MoveInsatll.this).
                setView(view).create();
        final QNumberPicker day = (QNumberPicker) view.findViewById(R.id.tp_day);
        day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker hour = (QNumberPicker) view.findViewById(R.id.tp_hour);
        hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker min = (QNumberPicker) view.findViewById(R.id.tp_min);
        min.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Button pickdone = (Button)view.findViewById(R.id.btn_pickdone);
        Button pickcancle = (Button) view.findViewById(R.id.btn_pickcancle);
        TextView tvDay = (TextView) view.findViewById(R.id.tv_day);
        day.setDisplayedValues(days);
        day.setMinValue(0);
        day.setMaxValue(days.length-1);

        hour.setMaxValue(23);
        hour.setMinValue(0);

        min.setDisplayedValues(mins);
        min.setMaxValue(mins.length-1);
        min.setMinValue(0);
        // Index 2 of mins is "30", so the starting time is on the half hour. For example, opening
        // at 14:07 sets the calendar and the hour picker to 15:30, and opening at 23:50 sets
        // 23:30.
        min.setValue(2);
        calendar.set(Calendar.MINUTE, (min.getValue()*15));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY) < 23 ? calendar.get(Calendar.HOUR_OF_DAY) + 1 : calendar.get(Calendar.HOUR_OF_DAY));
        // The calendar starts one hour after the current hour, or stays at hour 23, as the hour
        // picker shows.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY)<23?(calendar.get(Calendar.HOUR_OF_DAY)+1):calendar.get(Calendar.HOUR_OF_DAY));

        TextView textView = (TextView) view.findViewById(R.id.text_picout);
        textView.setVisibility(View.GONE);
        // Every change is applied as a difference between the old and new values, never as an
        // absolute value. The calendar therefore stays in step with the pickers only if all
        // changes pass through this listener.
        final NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                switch (picker.getId()) {
                    case R.id.tp_day:
                        // Moving the day picker from index 0 to index 2 adds 2 days; moving it
                        // back subtracts them.
                        calendar.add(Calendar.DATE, newVal-oldVal);
                        // This compares the calendar's year and day of the year against today's. When it is not
                        // later, the hour is reset to one hour after now (capped at 23) if the
                        // picker's hour is at or past the calendar's hour.
                        if(calendar.get(Calendar.YEAR)<now.get(Calendar.YEAR)
                                || (calendar.get(Calendar.YEAR)==now.get(Calendar.YEAR)
                                && calendar.get(Calendar.DAY_OF_YEAR)<=now.get(Calendar.DAY_OF_YEAR))) {
                            // Hour changes are applied to the calendar with the same difference,
                            // so the picker hour normally equals the calendar hour and this reset
                            // runs whenever the day returns to today.
                            if (hour.getValue()>=calendar.get(Calendar.HOUR_OF_DAY)){
                                hour.setValue(now.get(Calendar.HOUR_OF_DAY)<23?now.get(Calendar.HOUR_OF_DAY)+1:now.get(Calendar.HOUR_OF_DAY));
                                calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY)<23?now.get(Calendar.HOUR_OF_DAY)+1:now.get(Calendar.HOUR_OF_DAY));
                            }
                        }else {
                            hour.setMinValue(0);
                        }
                        break;
                    case R.id.tp_hour:
                        calendar.add(Calendar.HOUR_OF_DAY,newVal-oldVal);
                        break;
                    case R.id.tp_min:
                        // One minute-picker step equals 15 minutes; a step from index 1 to index 3
                        // adds 30.
                        calendar.add(Calendar.MINUTE,(newVal-oldVal)*15);
                        break;
                }
                // The dialog's day label follows every picker change; the page's label waits for done.
                tvDay.setText("("+calendar.get(Calendar.DATE) + "日)");
            }
        };
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.btn_pickdone:
                        // now is refreshed at the moment of the tap, so a time that was ahead when
                        // picked but has since passed falls into the 马上用车 branch.
                        now.setTime(new Date());
                        // A time that is not later than now shows 马上用车 and clears bespeaktime.
                        if(calendar.compareTo(now)<=0){
                            tvUseTime.setText("马上用车");
                            bespeaktime = "";
                        }else {
                            // The label joins the day word, the date, the hour and the minute
                            // text. For example, day index 1, date 12, hour 9 and minute index 2
                            // give 明天(12日)9时30分.
                            tvUseTime.setText(days[day.getValue()]+"(" + calendar.get(Calendar.DATE) + "日)" + hour.getValue() + "时" + mins[min.getValue()] + "分");
                            bespeaktime = sf.format(calendar.getTime());
                            Log.i("msg","bespeaktime=====================>>>>>>>>>"+bespeaktime);
                        }
                        break;
                }
                // Both the done and cancel buttons close the dialog. A cancel leaves tvUseTime and
                // bespeaktime as they were.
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
     * Replaces any stored GoodsStyle with the same style id and then appends the new one, so a
     * re-edited style moves to the end of goodsStyleList. The loop removes by index and breaks at
     * once, so it never continues after changing the list it iterates.
     */
    public void onEvent(EventGoods eventGoods) {
        goodsList = eventGoods.getGoodsList();
        GoodsStyle goodsStyle = eventGoods.getGoodsStyle();
        if (goodsStyleList == null || goodsStyleList.isEmpty()) {
            goodsStyleList.add(goodsStyle);
        } else {
            int post = 0;
            for (GoodsStyle goodsStyle2 : goodsStyleList) {
                if (goodsStyle2.getStyleId() == goodsStyle.getStyleId()) {
                    goodsStyleList.remove(post);
                    break;
                }
                post++;
            }
            goodsStyleList.add(goodsStyle);
        }
        showGoods();
    }

    /**
     * 显示已选家具产品的内容
     */
    private void showGoods() {
        int i = 0;
        for (ProductType type : proList) {
            StringBuilder sbPro = new StringBuilder();
            for (GoodsStyle styGood : goodsStyleList) {
                ArrayList<Goods> gList = styGood.getGoodsList();
                StringBuilder sb = new StringBuilder();
                for (Goods goods : gList) {
                    if (goods.getNumber() > 0) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(goods.getName()).append(":").append(goods.getNumber());
                    }
                }
                if (styGood.getStyleId() == i) {
                    if (sbPro.length() > 0) {
                        sbPro.append(",");
                    }
                    sbPro.append(sb.toString());
                }
            }
            // Each row's text is rebuilt on every call, so a row whose style has been cleared
            // shows an empty string again.
            proList.get(i % proList.size()).setPro_conent(sbPro.toString());
            i++;
        }
        mAdapter.setData(proList);
        mAdapter.notifyDataSetChanged();
    }

    public void onEvent(EventPlan eventPlan) {
        if (eventPlan != null) {
            try {
                // Only the first route line is used. An empty
                // result throws here, and the catch below resets mDistance to 0.
                int distance = eventPlan.getResult().getRouteLines().get(0).getDistance();
                // Integer division drops the last two digits of the metre count before the final
                // division, so the result is kilometres with one decimal and never rounded up. For
                // example, 12345 m becomes 123 and then 12.3 km.
                mDistance = (distance / 100) / 10.0;
            } catch (Exception e) {
                mDistance = 0;
            }
        }
    }

    /**
     * Shows the floor form in a full-screen, focusable PopupWindow over move_install_page. The
     * AlertDialog built from the same view is never shown. floorWindow is assigned before
     * showAtLocation, so it is already set whenever a button in the popup can be tapped.
     */
    private void showFloor() {
        LayoutInflater factory = LayoutInflater.from(MoveInsatll.this);
        View floorView = factory.inflate(R.layout.select_floor, null);
        new AlertDialog.Builder(MoveInsatll.this).setView(floorView).create();
        final EditText etFloorInfo = (EditText) floorView.findViewById(R.id.floor_et_info);
        final RadioGroup rgfloor = (RadioGroup) floorView.findViewById(R.id.floor_rg);
        final RadioButton rbElevator = (RadioButton) floorView.findViewById(R.id.floor_rb_elevator);
        final RadioButton rbNoElevator = (RadioButton) floorView.findViewById(R.id.floor_rb_no_elevator);
        Button btnCancel = (Button) floorView.findViewById(R.id.floor_btn_cancel);
        Button btnSure = (Button) floorView.findViewById(R.id.floor_btn_sure);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floorWindow.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or all-space input keeps the popup open with a prompt. Otherwise the
                // trimmed text is shown in tvFloor and stored in floorInfo.
                floorInfo = etFloorInfo.getText().toString().trim();
                if (floorInfo.equals("")) {
                    shortToast("请输入楼层信息");
                } else {
                    tvFloor.setText(floorInfo);
                    floorWindow.dismiss();
                }
            }
        });
        rgfloor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbElevator.getId() == checkedId) {
                    floor_haslift = "1";
                } else if (rbNoElevator.getId() == checkedId) {
                    floor_haslift = "0";
                }

            }
        });
        floorWindow = new PopupWindow(floorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        floorWindow.setBackgroundDrawable(new BitmapDrawable());
        floorWindow.showAtLocation((View) findViewById(R.id.move_install_page), Gravity.CENTER, 0, 0);

    }

    /**
     * @param event 删除途径点
     */
    public void onEvent(EventDelPoint event) {
        requestDistance();
    }

    /**
     * Needs a start and either an end or at least one waypoint; otherwise nothing is requested and
     * mDistance keeps its old value. The waypoints are copied first, so taking the last one as the
     * end when mEnd is null leaves the adapter's list unchanged. No distance is returned here;
     * mDistance changes only when onEvent(EventPlan) runs.
     */
    private void requestDistance() {
        if (mStart != null && (mEnd != null || mPointAdapter.getCount() > 0)) {
            LatLng start = new LatLng(mStart.getLatitude(), mStart.getLongitude());
            List<Address> points = new ArrayList<Address>();
            points.addAll(mPointAdapter.getPoints());
            LatLng end = null;
            if (mEnd != null) {
                end = new LatLng(mEnd.getLatitude(), mEnd.getLongitude());
            } else {
                Address address = points.remove(points.size() - 1);
                end = new LatLng(address.getLatitude(), address.getLongitude());
            }
            new PlanUtil().requestPlan(start, end, points);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing, because every case below runs only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAR:
                    car = data.getParcelableExtra(EXTRA_RESULT);
                    if (car != null) {
                        tvCarName.setText(car.getName());
                    }
                    break;
                case REQUEST_CODE_ADDRESS_START:
                    mStart = data.getParcelableExtra(EXTRA_RESULT);
                    if (mStart != null) {
                        if (!TextUtils.isEmpty(mStart.getParkremarks())) {
                            // Park remarks are appended to the address text in parentheses. For
                            // example, an address "X" with remarks "Y" becomes "X(Y)", and that
                            // combined text is what later goes into the cached draft.
                            mStart.setAddress(mStart.getAddress() + "(" + mStart.getParkremarks() + ")");
                        }
                        tvStarAddress.setText(mStart.getAddress());
                        if (mStart.getCustName() != null) {
                            tvStarUser.setText(mStart.getCustName() + "  " + mStart.getCustPhone());
                            tvStarUser.setVisibility(View.VISIBLE);
                        } else {
                            tvStarUser.setVisibility(View.GONE);
                        }
                        requestDistance();
                    }
                    break;
                case REQUEST_CODE_ADDRESS_END:
                    mEnd = data.getParcelableExtra(EXTRA_RESULT);
                    if (mEnd != null) {
                        if (!TextUtils.isEmpty(mEnd.getParkremarks())) {
                            mEnd.setAddress(mEnd.getAddress() + "(" + mEnd.getParkremarks() + ")");
                        }
                        tvEnd.setText(mEnd.getAddress());
                        if (mEnd.getCustName() != null) {
                            tvEndUser.setText(mEnd.getCustName() + "  " + mEnd.getCustPhone());
                            tvEndUser.setVisibility(View.VISIBLE);
                        } else {
                            tvEndUser.setVisibility(View.GONE);
                        }
                        requestDistance();
                        // After an end address is set, the car picker opens automatically if no
                        // car has been chosen yet.
                        if (car == null) {
                            Intent intentCar = new Intent();
                            intentCar = new Intent(MoveInsatll.this, CarTypeGridView.class);
                            startActivityForResult(intentCar, REQUEST_CODE_CAR);
                        }
                    }
                    break;
                case REQUEST_CODE_ADD_POINT:
                    mPoint = data.getParcelableExtra(EXTRA_RESULT);
                    if (mPoint != null) {
                        // The waypoint goes into the adapter, which drives the list and
                        // requestDistance, and also into mPoints.
                        mPointAdapter.addPoint(mPoint);
                        mPoints.add(mPoint);
                        mPointAdapter.notifyDataSetChanged();
                        requestDistance();
                    }
                    break;
            }
        }
    }

    /**
     * 订单信息缓存
     */
    @Override
    protected void orderInfoCache() {
        // Each call builds a new Order from the current start, end, car and remark, so fields that
        // are now null are simply not copied. The Gson JSON of that order is stored under
        // "moveInstallOrderCache", and upDataView reads it back.
        OrderRemark.moveInstallOrderCache = null;
        OrderRemark.moveInstallOrderCache = new Order();
        if (mStart != null) {
            OrderRemark.moveInstallOrderCache.setOriaddress(mStart.getAddress());
            OrderRemark.moveInstallOrderCache.setOrilatitude(mStart.getLatitude());
            OrderRemark.moveInstallOrderCache.setOrilongitude(mStart.getLongitude());
            OrderRemark.moveInstallOrderCache.setMername(mStart.getCustName());
            OrderRemark.moveInstallOrderCache.setMerphone(mStart.getCustPhone());
        }
        if (mEnd != null) {
            OrderRemark.moveInstallOrderCache.setDesaddress(mEnd.getAddress());
            OrderRemark.moveInstallOrderCache.setDeslatitude(mEnd.getLatitude());
            OrderRemark.moveInstallOrderCache.setDeslongitude(mEnd.getLongitude());
            OrderRemark.moveInstallOrderCache.setCustname(mEnd.getCustName());
            OrderRemark.moveInstallOrderCache.setCustphone(mEnd.getCustPhone());
        }
        if (car != null) {
            OrderRemark.moveInstallOrderCache.setCartype(car.getId());
            OrderRemark.moveInstallOrderCache.setCarname(car.getName());
            OrderRemark.moveInstallOrderCache.setCarWoodmoney(car.getWoodmoney());
        }
        if (!TextUtils.isEmpty(OrderRemark.orderRemark)) {
            OrderRemark.moveInstallOrderCache.setNote(OrderRemark.orderRemark);
        }
        String moveInstallOrderCacheStr = new Gson().toJson(OrderRemark.moveInstallOrderCache);
        PreferenceUtil.saveString("moveInstallOrderCache", moveInstallOrderCacheStr);
    }

    /**
     * Restores the draft saved by orderInfoCache. A stored string of 10 characters or fewer,
     * including the "" default, counts as no draft. After initData runs for a restored draft,
     * whatever mStart and mEnd hold is displayed, a distance is requested, and the remark is
     * copied back into OrderRemark.
     */
    private void upDataView() {
        String moveInstallOrderCacheStr = PreferenceUtil.getString("moveInstallOrderCache", "");
        if (moveInstallOrderCacheStr.length() > 10) {
            OrderRemark.moveInstallOrderCache = new Gson().fromJson(moveInstallOrderCacheStr, Order.class);
        }
        if (orderInfo == null && OrderRemark.moveInstallOrderCache != null) {
            orderInfo = OrderRemark.moveInstallOrderCache;
            initData();
        }
        if (orderInfo != null) {
            if (mStart != null) {
                if (!TextUtils.isEmpty(mStart.getParkremarks())) {
                    mStart.setAddress(mStart.getAddress() + "(" + mStart.getParkremarks() + ")");
                }
                tvStarAddress.setText(mStart.getAddress());
                if (mStart.getCustName() != null) {
                    tvStarUser.setText(mStart.getCustName() + "  " + mStart.getCustPhone());
                    tvStarUser.setVisibility(View.VISIBLE);
                } else {
                    tvStarUser.setVisibility(View.GONE);
                }
            }
            if (mEnd != null) {
                if (!TextUtils.isEmpty(mEnd.getParkremarks())) {
                    mEnd.setAddress(mEnd.getAddress() + "(" + mEnd.getParkremarks() + ")");
                }
                tvEnd.setText(mEnd.getAddress());
                if (mEnd.getCustName() != null) {
                    tvEndUser.setText(mEnd.getCustName() + "  " + mEnd.getCustPhone());
                    tvEndUser.setVisibility(View.VISIBLE);
                } else {
                    tvEndUser.setVisibility(View.GONE);
                }
            }


            // This line runs whenever orderInfo is set, so car must be non-null by then.
            tvCarName.setText(car.getName());
            requestDistance();

            OrderRemark.orderRemark = orderRemarks;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The switch compares the group's own id against the ids of the two radio buttons, so
        // isCar changes only when one of those ids matches.
        switch (group.getId()) {
            case R.id.move_install_rb_car:
                isCar = 0;
                break;
            case R.id.move_install_rb_hitching_ride:
                isCar = 1;
                break;
        }
    }

    /**
     * Any exception while building the list or its adapter is only printed, and the page carries
     * on without the product list. A null SaveInform.productTypes is one such case, because the
     * loop in getProduceList throws when it iterates it.
     */
    private void setProduceType() {
        try {
            getProduceList();
            mAdapter = new ProductTypeAdapter(this);
            mAdapter.setData(proList);
            productListview.setAdapter(mAdapter);
            ViewScoreUtil.setListViewHeightBasedOnChildren(productListview);
            productListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    // The clicked position is passed as the style id, matching the index that
                    // showGoods uses to place each style's summary.
                    chooseFurnType(postion, proList.get(postion).getPro_style());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes duplicate styles from SaveInform.productTypes while keeping first-seen order, each
     * with empty content. For example, styles a, b, a, c give the rows a, b, c.
     */
    private void getProduceList() {
        for (ProductType productType : SaveInform.productTypes) {
            ProductType temType = new ProductType();
            if (proList.isEmpty()) {
                temType.setPro_style(productType.getPro_style());
                temType.setPro_conent("");
                proList.add(temType);
            } else {
                Boolean isNewStyle = true;
                for (ProductType pro2 : proList) {
                    String styleTem = productType.getPro_style();
                    String styleStr2 = pro2.getPro_style();
                    if (styleTem.equals(styleStr2)) {
                        isNewStyle = false;
                        break;
                    }
                }
                if (isNewStyle) {
                    temType.setPro_style(productType.getPro_style());
                    temType.setPro_conent("");
                    proList.add(temType);
                }
            }
        }
    }

    /**
     * Looks for the stored selection with this style id so the goods screen can start from the
     * earlier counts. If there is none, it passes an empty list. Results come back as EventGoods,
     * not through onActivityResult.
     */
    private void chooseFurnType(int stylesId, String styleName) {
        ArrayList<Goods> mGoods = new ArrayList<Goods>();
        for (GoodsStyle goodsStyle : goodsStyleList) {
            if (goodsStyle.getStyleId() == stylesId) {
                mGoods = goodsStyle.getGoodsList();
            }
        }
        ActivityGoods.launch2(this, stylesId, 0, styleName, "", mGoods);
    }

    /**
     * Requests 20 saved addresses for the given page and type under the "MER_PARENT" preference
     * value. Every address whose isdefault is "1" replaces mStart, so the last default in the list
     * wins. The progress dialog is dismissed on both success and failure.
     */
    private void requestData(int type, final int page) {
        showProgressDialog(R.string.loading, true);
        ServiceUserImp.commonaddresslist(20, page, type, PreferenceUtil.getInt("MER_PARENT"), new Callback<ResponseT<ListData<Address>>>() {

            @Override
            public void success(ResponseT<ListData<Address>> listDataResponseT, Response arg1) {
                dismissProgressDialog();
                if (listDataResponseT.isSucceed()) {
                    List<Address> oftenAddressList = listDataResponseT.getData().getList();
                    if (oftenAddressList != null && oftenAddressList.size() > 0) {
                        for (
                                Address temAddress : oftenAddressList) {
                            if (temAddress.getIsdefault().equals("1")) {
                                mStart = temAddress;
                                tvStarUser.setText(mStart.getCustName() + "  " + mStart.getCustPhone());
                                tvStarUser.setVisibility(View.VISIBLE);
                                tvStarAddress.setText(mStart.getAddress());
                            }
                        }
                    }
                } else {
                    shortToast(listDataResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                dismissProgressDialog();
                shortToast(retrofitError.toString());
            }
        });
    }

    /**
     * 下单对话框
     */
    private void showSurePayDialog() {
        // Builds a confirmation popup from goodsList, mStart, mEnd, car and bespeaktime, so all of
        // them must be non-null before it is called. Only goods with a count above 0 are listed,
        // each line giving name, count, unit and price.
        String goodsInfo = "";
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = getLayoutInflater().inflate(R.layout.dialog_sure_pay, null);
        ImageView dialogIvCancel = (ImageView) convertView.findViewById(R.id.dialog_iv_cancel);
        TextView dialogTvOrderInfo1 = (TextView) convertView.findViewById(R.id.dialog_tv_order_info1);
        Button btnSure = (Button) convertView.findViewById(R.id.dialog_btn_sure);
        if (goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getNumber() > 0) {
                    goodsInfo += goodsList.get(i).getName() + "    " + goodsList.get(i).getNumber() + "  " + goodsList.get(i).getUnit() + "    " + goodsList.get(i).getPrice() + "元\n\n                    ";
                }
            }
        }
        String info = "用车时间：" + bespeaktime + "\n\n" + "发货地址：" + mStart.getAddress() + "（" + mStart.getCustName() + "  " + mStart.getCustPhone() + "）"
                + "\n\n" + " 安装地址：" + mEnd.getAddress() + "（" + mEnd.getCustName() + "  " + mEnd.getCustPhone() + "）"
                + "\n\n" + "车辆类型：" + car.getName()
                + "\n\n" + "安装信息：" + goodsInfo;
        dialogTvOrderInfo1.setText(info);
        dialogIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        // Confirming launches MoveInstallSuccess with the same extras as goNextActivity, except
        // that GOODS_LIST is goodsList, and then closes the popup.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoveInsatll.this, MoveInstallSuccess.class);
                try {
                    ArrayList<Goods> allGoodsList = new ArrayList<Goods>();
                    for (GoodsStyle goodsStyleInfo : goodsStyleList) {
                        allGoodsList.addAll(goodsStyleInfo.getGoodsList());
                    }
                    intent.putExtra("USER_CAR_TIME", bespeaktime);
                    intent.putExtra("START_ADDRESS", mStart);
                    intent.putExtra("END_ADDRESS", mEnd);
                    intent.putParcelableArrayListExtra("GOODS_LIST", goodsList);
                    intent.putExtra("CAR", car);
                    intent.putExtra("DISTANCE", mDistance);
                    intent.putExtras(intent);
                    startActivity(intent);
                    payDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // payDialog is assigned before it is shown, so the cancel and confirm handlers above
        // always find it set.
        payDialog = new PopupWindow(convertView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        payDialog.setBackgroundDrawable(new BitmapDrawable());
        payDialog.showAtLocation((View) findViewById(R.id.move_install_page), Gravity.CENTER, 0, 0);
    }

}
