/*
 * Lets a merchant build a pickup order from a pickup (start) address, a delivery (end) address, a
 * vehicle type, a whole-vehicle or shared-ride choice and a use time, then passes them to
 * PickUpGoodsSuccess. On creation it restores a cached order from preferences. It then fills a
 * missing start or end from the server's default common addresses, seeding the end first from the
 * stored merchant and the current location. Each address change calls requestDistance, and the
 * route distance arrives in onEvent(EventPlan) as mDistance, which must be non-zero before Next
 * proceeds. Picker screens return through onActivityResult, and orderInfoCache writes the state
 * back to preferences before leaving.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.ui.widget.NoScrollListView;
import dev.sunshine.common.ui.widget.QNumberPicker;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.data.model.OrderRemark;
import dev.sunshine.song.shop.eventbus.event.EventDelPoint;
import dev.sunshine.song.shop.eventbus.event.EventPlan;
import dev.sunshine.song.shop.location.PlanUtil;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.CreateOrderPointAdapter;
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
 * mStart, mEnd, car, isCar, bespeaktime, orderInfo and orderRemarks are inherited from
 * CreateOrderActivityBase; this class reads and writes them as the screen's order state.
 */
public class PickUpGoods extends CreateOrderActivityBase implements View.OnClickListener {

    /**
     * Key under which onActivityResult reads the car and address results, so the picker screens
     * must return their result under this same key for getParcelableExtra to find it.
     */
    public static final String EXTRA_RESULT = "extra_result";

    /**
     * 0,整车 1,顺风车
     */
    @InjectView(R.id.pick_up_goods_rb_car)
    RadioButton rbCar;
    @InjectView(R.id.pick_up_goods_rb_hitching_ride)
    RadioButton rbHitchingRide;
    /**
     * A checked change sets isCar to 0 for the whole-vehicle button and to 1 for the shared-ride
     * button; orderInfoCache and the next screen read that value.
     */
    @InjectView(R.id.pick_up_goods_rg_car)
    RadioGroup rgCar;

    @InjectView(R.id.pick_up_goods_time_layout)
    LinearLayout llTime;

    @InjectView(R.id.pick_up_goods_tv_usetime)
    TextView tvUsetime;
    @InjectView(R.id.pick_goods_up_btn_next)
    Button btnNext;
    @InjectView(R.id.pick_up_goods_tv_car_name)
    TextView tvCarName;

    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on
     * REQUEST_CODE_CAR, REQUEST_CODE_ADDRESS_START and REQUEST_CODE_ADDRESS_END.
     */
    private final int REQUEST_CODE_FURNITURE_STYLE = 1;
    private final int REQUEST_CODE_FURNITURE_TYPE = 2;
    private final int REQUEST_CODE_CAR = 3;

    private final int REQUEST_CODE_ADDRESS_START = 4;
    private final int REQUEST_CODE_ADDRESS_END = 5;
    private final int REQUEST_CODE_ADD_POINT = 6;

    @InjectView(R.id.pick_up_goods_tv_style)
    TextView tvStyle;
    @InjectView(R.id.pick_up_goods_ll_style)
    LinearLayout llStyle;
    @InjectView(R.id.pick_up_goods_tv_type)
    TextView tvType;
    @InjectView(R.id.pick_up_goods_ll_type)
    LinearLayout llType;
    @InjectView(R.id.pick_up_goods_ll_other)
    LinearLayout llOther;
    @InjectView(R.id.pick_up_goods_tv_star)
    TextView tvStar;
    @InjectView(R.id.pick_up_goods_ll_star)
    LinearLayout llStar;
    @InjectView(R.id.pick_up_goods_tv_star_user)
    TextView tvStarUser;
    @InjectView(R.id.title_back)
    ImageView backIv;
    @InjectView(R.id.pick_up_goods_points)
    NoScrollListView lvPoints;

    @InjectView(R.id.pick_up_goods_tv_end)
    TextView tvEnd;
    @InjectView(R.id.pick_up_goods_ll_end)
    LinearLayout llEnd;
    @InjectView(R.id.pick_up_goods_tv_end_user)
    TextView tvEndUser;

    private PopupWindow areaPop = null;
    /**
     * Route distance in kilometres with one decimal, set only by onEvent(EventPlan). Zero means no
     * distance yet, and it blocks the Next button, which then explains why.
     */
    private double mDistance = 0;
    private int goodsStyle = 0;

    private Merchant merchant;
    private CreateOrderPointAdapter mPointAdapter;

    @InjectView(R.id.pick_up_goods_ll_car_type)
    LinearLayout llCarType;
    @InjectView(R.id.pick_up_goods_ll_map)
    LinearLayout llPointMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_up_goods);
        // inject must run before initView, which registers listeners on the injected fields;
        // before this call they are null.
        ButterKnife.inject(this);
        // Registering here lets onEvent(EventPlan) and onEvent(EventDelPoint) receive posted
        // events while the activity lives; onDestroy unregisters so delivery stops after
        // destruction.
        EventBusManager.register(this);
        initView();
        // initView runs upDataView first, so these checks see whatever state it restored. Type 0
        // fetches the default pickup address only when no start is set.
        if (mStart == null) {
            requestData(0, 0);
        }
        // setAddresInfo seeds mEnd from the stored merchant and the current location as a
        // fallback. The later server reply replaces it only if a type 1 common address is flagged
        // default.
        if (mEnd == null) {
            setAddresInfo();
            requestData(1, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    private void initView() {
        // Clears the shared remark before upDataView, which sets it again from orderRemarks only
        // when a passed-in or cached order exists.
        OrderRemark.orderRemark = "";
        llTime.setOnClickListener(this);
        llStyle.setOnClickListener(this);
        llType.setOnClickListener(this);
        llStar.setOnClickListener(this);
        llEnd.setOnClickListener(this);
        llOther.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        llCarType.setOnClickListener(this);
        llPointMap.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // Installed before upDataView runs, so when upDataView restores isCar by checking a radio
        // button, this listener also fires if the check changes, and it may open the car picker.
        rgCar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.pick_up_goods_rb_car) {
                    isCar = 0;
                    llCarType.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.pick_up_goods_rb_hitching_ride) {
                    isCar = 1;
                    llCarType.setVisibility(View.VISIBLE);
                }
                // With no vehicle chosen yet, picking either option sends the user straight to
                // CarTypeGridView; its result comes back under REQUEST_CODE_CAR.
                if (car == null) {
                    Intent intentCar = new Intent();
                    intentCar = new Intent(PickUpGoods.this, CarTypeGridView.class);
                    startActivityForResult(intentCar, REQUEST_CODE_CAR);
                }
            }
        });

        upDataView();
    }

    /**
     * Builds a fresh end address from the merchant JSON saved under MERCHANT and the last location
     * fix. Either part may be absent: a missing merchant leaves the name null, so the contact line
     * stays hidden, and a null location leaves the address text and coordinates unset.
     */
    private void setAddresInfo() {
        String userInfo = PreferenceUtil.getString("MERCHANT");
        merchant = new Gson().fromJson(userInfo, Merchant.class);
        mEnd = new Address();
        if (merchant != null) {
            mEnd.setCustName(merchant.getName());
            mEnd.setCustPhone(merchant.getPhone());
        }
        BDLocation loaction = MyApplication.getLocateManager().getLocation();
        if (loaction != null) {
            mEnd.setLatitude(loaction.getLatitude());
            mEnd.setLongitude(loaction.getLongitude());
            mEnd.setAddress(loaction.getAddrStr());
        }
        tvEnd.setText(mEnd.getAddress());
        if (mEnd.getCustName() != null) {
            tvEndUser.setText(mEnd.getCustName() + "  " + mEnd.getCustPhone());
            tvEndUser.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                cancelOrderDialog();
                break;

            // The pickUpGoods analytics event is logged on every press, before any validation.
            case R.id.pick_goods_up_btn_next:
                MobclickAgent.onEvent(mActivity, "pickUpGoods");
                // Checks run in order and stop at the first failure: start address, car, end
                // address, then distance. A longitude below 1 is treated as an address without a
                // real position.
                if (mStart == null || TextUtils.isEmpty(mStart.getAddress()) || mStart.getLongitude() < 1) {
                    shortToast("请编辑取货地址");
                } else if (car == null) {
                    shortToast("请选择车辆类型");
                } else if (mEnd == null || TextUtils.isEmpty(mEnd.getAddress()) || mEnd.getLongitude() < 1) {
                    shortToast("请编辑收货地址");
                } else if (mDistance == 0) {
                    double latDiff = Math.abs(mStart.getLatitude() - mEnd.getLatitude());
                    double lngDiff = Math.abs(mStart.getLongitude() - mEnd.getLongitude());
                    if (latDiff < 0.0001 && lngDiff < 0.0001) {
                        shortToast("起始地址和目的地址太近，请选择正确的地址");
                    } else {
                        shortToast("系统没有计算出运输距离，请稍后再试或者重新选择地址");
                    }
                } else {
                    goNextActivity();
                }

                break;
            case R.id.pick_up_goods_time_layout:
                showtimepickdialog();
                break;
            case R.id.pick_up_goods_ll_star:
                // Opens PublishAddress to edit the pickup address. When none exists yet, a blank
                // address prefilled with the logged-in user's name and phone is passed, so the
                // form starts with them.
                Intent intent = new Intent(this, PublishAddress.class);
                Address startAddr = mStart;
                if (mStart == null) {
                    startAddr = new Address();
                    startAddr.setCustName(LoginManager.getInst().getUser().getName());
                    startAddr.setCustPhone(LoginManager.getInst().getUser().getPhone());
                }
                if (goodsStyle == 1) {
                    intent.putExtra("order_type", goodsStyle);
                } else {
                    intent.putExtra("order_type", goodsStyle);
                }
                intent.putExtra("edit_type", 1);
                intent.putExtra("extra_address", startAddr);
                intent.putExtra("extra_address_is_start", true);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS_START);
                break;
            case R.id.pick_up_goods_ll_end:
                Intent intent2 = new Intent(this, PublishAddress.class);
                // order_type -1 and extra_address_is_start false open PublishAddress for the
                // delivery address; the result returns under REQUEST_CODE_ADDRESS_END.
                intent2.putExtra("order_type", -1);
                intent2.putExtra("edit_type", 1);
                intent2.putExtra("extra_address", mEnd);
                intent2.putExtra("extra_address_is_start", false);
                startActivityForResult(intent2, REQUEST_CODE_ADDRESS_END);
                break;
            case R.id.pick_up_goods_ll_map:
                // Collects the points for PointNavMap under the POINTS extra. It uses mPoints when
                // that exists, otherwise a new list, and appends start and end when they are set.
                ArrayList<Address> pointListMap;
                if (mPoints != null) {
                    pointListMap = mPoints;
                } else {
                    pointListMap = new ArrayList<Address>();
                }
                if (mStart != null) {
                    pointListMap.add(mStart);
                }
                if (mEnd != null) {
                    pointListMap.add(mEnd);
                }
                if (pointListMap != null) {
                    Intent pointMap = new Intent(this, PointNavMap.class);
                    pointMap.putParcelableArrayListExtra("POINTS", pointListMap);
                    pointMap.putExtras(pointMap);
                    startActivity(pointMap);
                }
                break;
            case R.id.pick_up_goods_ll_car_type:
                Intent intentCar = new Intent(this, CarTypeGridView.class);
                startActivityForResult(intentCar, REQUEST_CODE_CAR);
                break;
        }

    }

    /**
     * Caches the order first, so upDataView can restore it when this screen is opened again, then
     * hands the order to PickUpGoodsSuccess. DISTANCE travels as a string, so 12.3 becomes "12.3".
     * Any exception is only printed, and the user stays on this page.
     */
    private void goNextActivity() {
        try {
            orderInfoCache();
            Intent intent = new Intent(this, PickUpGoodsSuccess.class);
            intent.putExtra("IS_CAR", isCar);
            intent.putExtra("USER_CAR_TIME", bespeaktime);
            intent.putExtra("CAR", car);
            intent.putExtra("STAR_ADDRESS", mStart);
            intent.putExtra("END_ADDRESS", mEnd);
            intent.putExtra("DISTANCE", mDistance + "");
            startActivity(intent);
            if (payDialog != null) {
                payDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the address as a common address on the server only when the user asked to keep it or
     * made it the default. An id that is empty or "0" marks a new address, which is added; any
     * other id updates the existing entry. type is 0 for pickup and 1 for delivery, matching
     * requestData.
     */
    private void saveAdress(Address address, int type) {
        //区分新建的地址
        if (address.getIsSave().equals("1") || address.getIsdefault().equals("1")) {
            if (TextUtils.isEmpty(address.getId()) || address.getId().equals("0")) {
                ServiceUserImp.INST.addcommonaddress(address, type, callback);
            } else {
                ServiceUserImp.INST.updatecommonaddress(address, type, callback);
            }
        }
    }

    /**
     * Shared by add and update. Either outcome only shows a toast, with the server's info text or
     * the error text.
     */
    Callback<ResponseBase> callback = new Callback<ResponseBase>() {
        @Override
        public void success(ResponseBase responseBase, Response response) {
            shortToast(responseBase.getInfo());
        }

        @Override
        public void failure(RetrofitError error) {
            shortToast(error.toString());
        }
    };

    /**
     * The day wheel is an offset from today (0 to 3). The minute wheel is an index into mins, with
     * each step worth 15 minutes. calendar holds the chosen time and now the current time.
     */
    private void showtimepickdialog() {
        String days[] = new String[]{"今天", "明天", "后天", "三天后"};
        String mins[] = new String[]{"00", "15", "30", "45"};
        String ss[] = new String[]{"8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
        // Format of bespeaktime as it is passed to the next screen.
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        final Calendar calendar = Calendar.getInstance();
        final Calendar now = Calendar.getInstance();
        View view = LayoutInflater.from(this).inflate(R.layout.timepick_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        final QNumberPicker day = (QNumberPicker) view.findViewById(R.id.tp_day);
        // Blocking descendant focus keeps the wheels' text fields from taking keyboard input, so
        // values change only by scrolling.
        day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker hour = (QNumberPicker) view.findViewById(R.id.tp_hour);
        hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker min = (QNumberPicker) view.findViewById(R.id.tp_min);
        min.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Button pickdone = (Button) view.findViewById(R.id.btn_pickdone);
        Button pickcancle = (Button) view.findViewById(R.id.btn_pickcancle);
        final TextView tvDay = (TextView) view.findViewById(R.id.tv_day);
        //设置最大值 和最小值以及显示的字符串数组
        day.setDisplayedValues(days);
        day.setMinValue(0);
        day.setMaxValue(days.length - 1);

        // The hour wheel shows plain numbers 0 to 23, with no display array.
        hour.setMaxValue(23);
        hour.setMinValue(0);

        min.setDisplayedValues(mins);
        min.setMaxValue(mins.length - 1);
        min.setMinValue(0);
        min.setValue(2);//30

        calendar.set(Calendar.MINUTE, 15 * min.getValue());//给定计时器 15分 *（0~3）
        // Starts one hour after the current hour, or stays at 23 late at night. At 14:05 the
        // wheels show today, 15 and 30, and calendar becomes 15:30 today; at 23:10 they show 23
        // and 30, and calendar becomes 23:30.
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY) < 23 ? calendar.get(Calendar.HOUR_OF_DAY) + 1 : calendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) < 23 ? calendar.get(Calendar.HOUR_OF_DAY) + 1 : calendar.get(Calendar.HOUR_OF_DAY));

        final TextView textView = (TextView) view.findViewById(R.id.text_picout);

        textView.setVisibility(View.GONE);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                switch (picker.getId()) {
                    case R.id.tp_day:
                        // Day changes move calendar by the difference of wheel indexes, so going
                        // from index 0 to index 2 adds two days.
                        calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                        // When the day wheel returns to today and the hour wheel is at or past
                        // calendar's hour, both are moved to the hour after now, or to 23.
                        if (newVal == 0) {
                            if (hour.getValue() >= calendar.get(Calendar.HOUR_OF_DAY)) {
                                hour.setValue(now.get(Calendar.HOUR_OF_DAY) < 23 ? now.get(Calendar.HOUR_OF_DAY) + 1 : now.get(Calendar.HOUR_OF_DAY));//设置为下一小时
                                calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) < 23 ? now.get(Calendar.HOUR_OF_DAY) + 1 : now.get(Calendar.HOUR_OF_DAY));
                            }
                        } else {
                            hour.setMinValue(0);
                        }
                        break;
                    case R.id.tp_hour:

                        // Hour and minute changes also add the wheel difference: moving the hour
                        // from 15 to 17 adds two hours, and moving the minute from index 1 to
                        // index 3 adds 30 minutes.
                        calendar.add(Calendar.HOUR_OF_DAY, newVal - oldVal);
                        break;
                    case R.id.tp_min:
                        calendar.add(Calendar.MINUTE, (newVal - oldVal) * 15);
                        break;
                }
                // The label under the wheels shows calendar's day of month after every change.
                tvDay.setText("(" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + ")");
            }
        };

        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_pickdone:
                        // "Now" is refreshed at confirm time. A chosen time that is not after now
                        // shows the immediate option and clears bespeaktime. Otherwise
                        // bespeaktime is written as yyyy-MM-dd HH:mm:ss.
                        now.setTime(new Date());
                        if (calendar.compareTo(now) <= 0) {
                            tvUsetime.setText("马上用车");
                            bespeaktime = "";
                        } else {
                            // The label joins the day word, the day of month in parentheses, the
                            // hour wheel value and the minute string.
                            tvUsetime.setText(days[day.getValue()] + "(" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + ")" + hour.getValue() + "时" + mins[min.getValue()] + "分");
                            bespeaktime = sf.format(calendar.getTime());
                            Log.i("msg", "bespeaktime=====================>>>>>>>>>" + bespeaktime);
                        }
                        break;
                    default:
                        break;
                }
                // Both buttons close the dialog; cancel leaves tvUsetime and bespeaktime
                // unchanged.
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
     * The route distance comes in metres and is cut down to whole hundreds of metres before
     * converting to kilometres with one decimal. For example, 12345 m gives 123, which gives 12.3.
     * If there are no route lines, mDistance is reset to 0.
     */
    public void onEvent(EventPlan msg) {
        // A null event leaves mDistance as it was. A missing result, or any other exception in the
        // lookup chain, lands in the catch.
        if (msg != null) {
            try {
                DrivingRouteLine route = msg.getResult().getRouteLines().get(0);
                int distance = route.getDistance();
                // Integer division drops the tens and units: 999 m gives 9 and then 0.9, while 50
                // m gives 0, which Next treats as no distance.
                mDistance = (distance / 100) / 10.0;
            } catch (Exception e) {
                mDistance = 0;
            }
        }
    }

    /**
     * Deleting a point changes the route, so the distance is requested again.
     */
    public void onEvent(EventDelPoint msg) {
        requestDistance();
    }

    /**
     * Runs only with a start and either an end or at least one entry in mPointAdapter. It does not
     * set mDistance itself; that happens in onEvent(EventPlan), so Next can still see 0 until a
     * plan result is handled.
     */
    private void requestDistance() {
        if (mStart != null && (mEnd != null || mPointAdapter.getCount() > 0)) {
            LatLng start = new LatLng(mStart.getLatitude(), mStart.getLongitude());
            List<Address> points = new ArrayList<Address>();
            LatLng end;
            if (mEnd != null) {
                end = new LatLng(mEnd.getLatitude(),
                        mEnd.getLongitude());
            } else {
                Address temp = points.remove(points.size() - 1);
                end = new LatLng(temp.getLatitude(),
                        temp.getLongitude());
            }
            new PlanUtil().requestPlan(start, end, points);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers that return any other result code leave car, mStart and mEnd as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAR:
                    car = data.getParcelableExtra(EXTRA_RESULT);
                    if (car != null) {
                        tvCarName.setText(car.getName());
                    }
                    break;
                case REQUEST_CODE_ADDRESS_START:
                    mStart = data.getParcelableExtra(EXTRA_RESULT);
                    saveAdress(mStart, 0);
                    if (mStart != null) {
                        if (!TextUtils.isEmpty(mStart.getParkremarks())) {
                            // Park remarks are shown in parentheses after the address: "Gate 2" on
                            // "1 Main St" gives "1 Main St(Gate 2)". This changes mStart's own
                            // address, which later goes to the cache and the next screen.
                            mStart.setAddress(mStart.getAddress() + "(" + mStart.getParkremarks() + ")");
                        }
                        tvStar.setText(mStart.getAddress());
                        // The contact line is hidden when the address has no name.
                        if (mStart.getCustName() != null) {
                            tvStarUser.setText(mStart.getCustName() + "  " + mStart.getCustPhone());
                            tvStarUser.setVisibility(View.VISIBLE);
                        } else {
                            tvStarUser.setVisibility(View.GONE);
                        }
                        // A new pickup point changes the route, so the distance is requested
                        // again.
                        requestDistance();
                    }
                    break;
                case REQUEST_CODE_ADDRESS_END:
                    mEnd = data.getParcelableExtra(EXTRA_RESULT);
                    saveAdress(mEnd, 1);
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
                        // After the delivery address is set, the car picker opens if no car is
                        // chosen yet, so the required choices come in sequence.
                        if (car == null) {
                            Intent intentCar = new Intent();
                            intentCar = new Intent(this, CarTypeGridView.class);
                            startActivityForResult(intentCar, REQUEST_CODE_CAR);
                        }
                    }
                    break;
            }

        }
    }


    /**
     * Restores the form from orderInfo, or from the order cached under pichUpGoodsOrderCache when
     * orderInfo is null. It then redraws the addresses, the vehicle option and the car name, and
     * asks for a distance. With neither source it returns early and leaves the form as it is.
     */
    private void upDataView() {

        /**
         * 读取之前保存的信息
         */
        String pichUpGoodsOrderCacheStr = PreferenceUtil.getString("pichUpGoodsOrderCache", "");
        // Only strings longer than 10 characters are parsed, so a missing or very short saved
        // value leaves the static cache as it was.
        if (pichUpGoodsOrderCacheStr.length() > 10) {
            OrderRemark.pichUpGoodsOrderCache = new Gson().fromJson(pichUpGoodsOrderCacheStr, Order.class);
        }
        // A passed-in orderInfo wins over the cache; initData runs only when the cache is used.
        if (orderInfo == null && OrderRemark.pichUpGoodsOrderCache != null) {
            orderInfo = OrderRemark.pichUpGoodsOrderCache;
            initData();
        }
        /**
         * 如果上一页进入的form存在，则显示，没有缓存的订单内容就不显示订单
         */
        if (orderInfo == null) {
            return;
        }

        if (mStart != null) {
            if (!TextUtils.isEmpty(mStart.getParkremarks())) {
                mStart.setAddress(mStart.getAddress() + "(" + mStart.getParkremarks() + ")");
            }
            tvStar.setText(mStart.getAddress());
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
        // Checking the matching radio button fires rgCar's listener, which sets isCar again and
        // shows the car type row.
        switch (isCar) {
            case 0:
                rbCar.setChecked(true);
                break;
            case 1:
                rbHitchingRide.setChecked(true);
                break;
        }


        // Reached only when orderInfo exists, and car must be non-null by this point.
        tvCarName.setText(car.getName());

        requestDistance();
        // Copies the base class remarks into the shared remark, which orderInfoCache writes as the
        // note.
        OrderRemark.orderRemark = orderRemarks;
    }

    /**
     * 订单缓存到本地
     */
    @Override
    protected void orderInfoCache() {
        // A new Order replaces any previous cache, so fields whose source is null keep Order's
        // defaults instead of old values.
        OrderRemark.pichUpGoodsOrderCache = null;
        OrderRemark.pichUpGoodsOrderCache = new Order();
        if (mStart != null) {
            OrderRemark.pichUpGoodsOrderCache.setOriaddress(mStart.getAddress());
            OrderRemark.pichUpGoodsOrderCache.setOrilatitude(mStart.getLatitude());
            OrderRemark.pichUpGoodsOrderCache.setOrilongitude(mStart.getLongitude());
            OrderRemark.pichUpGoodsOrderCache.setMername(mStart.getCustName());
            OrderRemark.pichUpGoodsOrderCache.setMerphone(mStart.getCustPhone());

        }
        if (mEnd != null) {
            OrderRemark.pichUpGoodsOrderCache.setDesaddress(mEnd.getAddress());
            OrderRemark.pichUpGoodsOrderCache.setDeslatitude(mEnd.getLatitude());
            OrderRemark.pichUpGoodsOrderCache.setDeslongitude(mEnd.getLongitude());
            OrderRemark.pichUpGoodsOrderCache.setCustname(mEnd.getCustName());
            OrderRemark.pichUpGoodsOrderCache.setCustphone(mEnd.getCustPhone());

        }
        if (car != null) {
            OrderRemark.pichUpGoodsOrderCache.setCartype(car.getId());
            OrderRemark.pichUpGoodsOrderCache.setCarname(car.getName());
            OrderRemark.pichUpGoodsOrderCache.setCarWoodmoney(car.getWoodmoney());
        }
        // isCar 1 is stored as order_combine = 1; isCar 0 sets neither flag.
        if (isCar == 1) {
            OrderRemark.pichUpGoodsOrderCache.setOrder_combine(1);
        }
        if (isCar == 2) {
            OrderRemark.pichUpGoodsOrderCache.setOrder_rightnow(1);
        }

        if (!TextUtils.isEmpty(OrderRemark.orderRemark)) {
            OrderRemark.pichUpGoodsOrderCache.setNote(OrderRemark.orderRemark);
        }


        // Written under the same key that upDataView reads, so the next visit restores this order.
        String str = new Gson().toJson(OrderRemark.pichUpGoodsOrderCache);
        PreferenceUtil.saveString("pichUpGoodsOrderCache", str);
    }


    /**
     * Loads up to 20 common addresses of the given type (0 for pickup, 1 for delivery) for the
     * MER_PARENT account and takes the one flagged default. The progress dialog is dismissed on
     * success and on failure alike.
     */
    private void requestData(final int type, int page) {
        showProgressDialog(R.string.loading, true);
        ServiceUserImp.commonaddresslist(20, page, type, PreferenceUtil.getInt("MER_PARENT"), new Callback<ResponseT<ListData<Address>>>() {
            @Override
            public void success(ResponseT<ListData<Address>> listDataResponseT, Response response) {
                dismissProgressDialog();
                if (listDataResponseT.isSucceed()) {
                    List<Address> oftenAddressList = listDataResponseT.getData().getList();
                    if (oftenAddressList != null && oftenAddressList.size() > 0) {
                        // Each default entry overwrites the previous one, so if several are
                        // flagged default, the last one in the list is used.
                        for (Address temAddress : oftenAddressList) {
                            if (temAddress.getIsdefault().equals("1")) {
                                if (type == 0) {
                                    mStart = temAddress;
                                    tvStarUser.setText(mStart.getCustName() + "  " + mStart.getCustPhone());
                                    tvStarUser.setVisibility(View.VISIBLE);
                                    tvStar.setText(mStart.getAddress());
                                    requestDistance();
                                } else if (type == 1) {
                                    mEnd = temAddress;
                                    tvEndUser.setText(mEnd.getCustName() + "  " + mEnd.getCustPhone());
                                    tvEndUser.setVisibility(View.VISIBLE);
                                    tvEnd.setText(mEnd.getAddress());
                                    requestDistance();
                                }
                            }
                        }
                    }
                } else {
                    // A reply whose isSucceed is false shows its info text and leaves the
                    // addresses unchanged.
                    shortToast(listDataResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                shortToast(error.toString());
            }
        });
    }

    /**
     * goNextActivity dismisses this popup when it is not null.
     */
    private PopupWindow payDialog = null;
    private void showSurePayDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = getLayoutInflater().inflate(R.layout.dialog_sure_pay, null);

        final ImageView dialogIvCancel = (ImageView) layout.findViewById(R.id.dialog_iv_cancel);
        final TextView dialogTvOrderInfo1 = (TextView) layout.findViewById(R.id.dialog_tv_order_info1);
        final Button btnSure = (Button) layout.findViewById(R.id.dialog_btn_sure);

        String carType = "";

        if (isCar == 0) {
            carType = "整车";
        } else if (isCar == 1) {
            carType = "顺风车";
        }
        String info = "用车时间：" + bespeaktime + "\n\n"
                + "发货地址：" + mStart.getAddress() + "（" + mStart.getCustName() + "  " + mStart.getCustPhone() + "）\n\n"
                + "收货地址：" + mEnd.getAddress() + "（" + mEnd.getCustName() + "  " + mEnd.getCustPhone() + "）\n\n"
                + "车辆类型：" + car.getName() + "（" + carType + "）";

        dialogTvOrderInfo1.setText(info);
        dialogTvOrderInfo1.setMovementMethod(ScrollingMovementMethod.getInstance());

        dialogIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Intent intent = new Intent(PickUpGoods.this, PickUpGoodsSuccess.class);
                    intent.putExtra("IS_CAR", isCar);
                    intent.putExtra("USER_CAR_TIME", bespeaktime);
                    intent.putExtra("CAR", car);
                    intent.putExtra("STAR_ADDRESS", mStart);
                    intent.putExtra("END_ADDRESS", mEnd);
                    intent.putExtra("DISTANCE", mDistance + "");
                    startActivity(intent);
                    payDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        payDialog = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payDialog.setBackgroundDrawable(new BitmapDrawable());
        payDialog.showAtLocation((View) findViewById(R.id.pick_up_good_page), Gravity.CENTER, 0, 0);

    }
}
