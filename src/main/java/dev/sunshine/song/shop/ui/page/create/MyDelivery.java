/*
 * Collects a delivery order on one screen and hands it to MyDeliverySuccess. The order covers a
 * start address, optional waypoints, an end address, a transport mode, a vehicle type and a pickup
 * time. Addresses arrive by three paths: default saved addresses fetched on create, the
 * PublishAddress picker through onActivityResult, and an order cached as JSON in preferences that
 * upDataView restores and orderInfoCache writes. Every change to start, end or waypoints runs
 * requestDistance, which asks PlanUtil for a driving route. onEvent(EventPlan) later turns that
 * route into mDistance, and the next button needs mDistance to be non-zero. Most shared state
 * (mStart, mEnd, mPoints, points, isCar, car, bespeaktime) is inherited from
 * CreateOrderActivityBase and is read and written across these methods.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.ui.widget.NoScrollListView;
import dev.sunshine.common.ui.widget.QNumberPicker;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.FurnStyle;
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
 * Acts as its own click listener and as the listener for the transport-mode radio group. Once
 * onCreate registers it on the event bus, it also receives EventPlan and EventDelPoint through its
 * onEvent methods.
 */
public class MyDelivery extends CreateOrderActivityBase implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them, so each
     * one that is used there must stay distinct from the others.
     */
    private final int REQUEST_CODE_FURNITURE_STYLE = 1;
    private final int REQUEST_CODE_FURNITURE_TYPE = 2;
    private final int REQUEST_CODE_CAR=3;
    private final int REQUEST_CODE_ADDRESS_START=4;
    private final int REQUEST_CODE_ADDRESS_END=5;
    private final int REQUEST_CODE_ADD_POINT = 6;
    private final int REQUEST_CODE_MODE_POINT = 7;
    private final int TAKE_AREA=200;
    private final int COLSE_AREA=201;

    /**
     * Key under which each picker started for a result returns its value, whether a car or an
     * address; onActivityResult reads every result with it.
     */
    public static final String EXTRA_RESULT = "extra_result";

    @InjectView(R.id.title_back)
    ImageView ivBack;
    @InjectView(R.id.my_delivery_btn_next)
    Button btnNext;

    @InjectView(R.id.my_delivery_tv_usetime)
    TextView tvUsetime;
    @InjectView(R.id.my_delivery_time_layout)
    LinearLayout llTimeLayout;

    @InjectView(R.id.my_delivery_rb_car)
    RadioButton rbCar;
    @InjectView(R.id.my_delivery_rb_hitching_ride)
    RadioButton rbHitchingRide;
    @InjectView(R.id.my_delivery_rb_spell)
    RadioButton rbSpell;
    @InjectView(R.id.my_delivery_rg_car)
    RadioGroup rgCar;
    @InjectView(R.id.my_delivery_tv_car_name)
    TextView tvCarName;
    @InjectView(R.id.my_delivery_tv_star)
    TextView tvStarAdrees;
    @InjectView(R.id.my_delivery_tv_star_user)
    TextView tvStarUser;
    @InjectView(R.id.my_delivery_ll_star)
    LinearLayout llStarAddress;

    @InjectView(R.id.my_delivery_points)
    NoScrollListView lvPoints;
    @InjectView(R.id.my_delivery_tv_add_points)
    TextView tvAddPoints;

    @InjectView(R.id.my_delivery_rl_add_points)
    RelativeLayout rlAddPoints;

    @InjectView(R.id.my_delivery_tv_end)
    TextView tvEndAddress;

    @InjectView(R.id.my_delivery_tv_end_user)
    TextView tvEndUser;
    @InjectView(R.id.my_delivery_ll_end)
    LinearLayout llEndAddress;

    @InjectView(R.id.my_delivery_tv_point_number)
    TextView tvPointNumber;
    @InjectView(R.id.my_delivery_et_point)
    EditText etPoint;
    @InjectView(R.id.delivery_ll_points)
    LinearLayout llAllPoints;
    @InjectView(R.id.my_delivery_line_points)
    View pointsLineView;
    @InjectView(R.id.my_delivery_ll_map)
    LinearLayout llPointMap;
    @InjectView(R.id.my_delivery_ll_choose_car)
    LinearLayout llCar;
    @InjectView(R.id.my_delivery_ll_goods_info)
    LinearLayout llGoodsInfo;
    @InjectView(R.id.delivery_view_points)
    View pointScorLineView;

    /**
     * Holds the waypoints shown in lvPoints. requestDistance copies its list into mPoints, and its
     * count feeds the waypoint label and the 10-point cap.
     */
    private CreateOrderPointAdapter mPointAdapter;

    private FurnStyle styles;
    private Merchant merchant;
    private ArrayList<Goods> goodsList=null;
    private PopupWindow areaPop =null;

    /**
     * Route distance from the last EventPlan, with one decimal. It is 0 until a route arrives or
     * after a route fails, and the next button will not continue while it is 0.
     */
    private double mDistance = 0;
    /**
     * Only read here. A value of 1 sends order_type 1 to PublishAddress for end and waypoint
     * edits; any other value sends 0. showNumber has a parameter of the same name that shadows
     * this field.
     */
    private int goodsStyle=0;
    private int blocknum=0;
	/**
	 * The three order_ counters are filled by showNumber, one for each goods style it handles.
	 * pointPost keeps the row of the waypoint being edited, from the list click until the
	 * REQUEST_CODE_MODE_POINT result comes back.
	 */
	private int order_blocknum = 0,order_softnum = 0,order_othernum = 0,pointPost = 0;
    /**
     * Popup built by showSurePayDialog. Its cancel and confirm handlers dismiss it through this
     * field, so the field must be set before either can be tapped.
     */
    private PopupWindow payDialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.my_delivery);
        ButterKnife.inject(this);
        EventBusManager.register(this);
        initView();

        // initView may already have set mStart and mEnd from a cached order. When the start is
        // still missing, it is first built from the merchant profile and location, then possibly
        // replaced by the default saved start (type 0). A missing end is fetched the same way as
        // type 1. Both requests load page 0.
        if (mStart == null) {
            setAddresInfo();
            requestData(0, 0);
        }
        if (mEnd == null){
            requestData(1, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering EventPlan and
        // EventDelPoint to this activity after it is destroyed.
        EventBusManager.unregister(this);
    }

    /**
     * Wires all listeners and the waypoint adapter, then calls upDataView last. upDataView fills
     * these same views and the adapter from a cached order, so it must run after they are set up.
     */
    private void initView() {
        // OrderRemark.orderRemark is static and outlives this screen, so it is cleared for each
        // new form. upDataView may set it again from orderRemarks when a cached order is restored.
        OrderRemark.orderRemark = "";
        ivBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        llTimeLayout.setOnClickListener(this);
        llCar.setOnClickListener(this);
        llStarAddress.setOnClickListener(this);
        llEndAddress.setOnClickListener(this);
        tvAddPoints.setOnClickListener(this);
        llAllPoints.setOnClickListener(this);
        llPointMap.setOnClickListener(this);

        rgCar.setOnCheckedChangeListener(this);
        mPointAdapter = new CreateOrderPointAdapter(this);
        lvPoints.setAdapter(mPointAdapter);
        // Tapping a waypoint opens PublishAddress on that address. pointPost records the row so
        // that the REQUEST_CODE_MODE_POINT result replaces the same entry in both the adapter and
        // mPoints.
        lvPoints.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyDelivery.this,PublishAddress.class);
                pointPost  = position;
                if (goodsStyle == 1){
                    intent.putExtra("order_type", 1);
                }else{
                    intent.putExtra("order_type", 0);
                }
                intent.putExtra("edit_type", 0);
                // The cast selects the Parcelable overload of putExtra for the address taken from
                // the adapter's list at the tapped position.
                intent.putExtra("extra_address", (Parcelable) mPointAdapter.getPoints().get(position));
                intent.putExtra("extra_address_is_start", false);
                MyDelivery.this.startActivityForResult(intent, REQUEST_CODE_MODE_POINT);
            }
        });

        etPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only when the whole trimmed text is a lone "." or "0" is it cleared. A typed
                // count therefore cannot start with a point or a zero, while a value such as "10"
                // typed digit by digit is kept.
                String nums = s.toString().trim().substring(0);
                if (nums.equals(".") || nums.equals("0")) {
                    etPoint.setText("");
                    etPoint.setSelection(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the clearing above, reaches modePoints, which keeps the
                // waypoint label in step with the box.
                modePoints(s);
            }
        });

        upDataView();
    }

    /**
     * Sets the waypoint label from the number in etPoint. A value at least as large as mPoints'
     * size (or any value when mPoints is null) becomes points and the label. A smaller value
     * changes nothing. An empty box shows mPoints' size, or 0 when mPoints is null. Example: with
     * 3 waypoints, typing 5 shows 5个 and sets points to "5", while typing 2 leaves the label as it
     * was.
     */
    private void modePoints(Editable s) {

        if (!TextUtils.isEmpty(s.toString())) {
            Integer pointVal = Integer.parseInt(s.toString());
            if (mPoints == null || pointVal.intValue() >= mPoints.size()) {
                points = s.toString();
                tvPointNumber.setText(points + "个");
            }
        }else{
            if (mPoints != null && mPoints.size()>=0) {
                tvPointNumber.setText(mPoints.size() + "个");
            }else{
                tvPointNumber.setText("0个");
            }
        }
    }


    /**
     * Builds a fresh start address from two sources, either of which may be absent: name and phone
     * from the merchant JSON stored under MERCHANT, and coordinates and address text from the last
     * location fix. Whatever is missing stays unset on the new Address.
     */
    private void setAddresInfo() {
		String userInfo = PreferenceUtil.getString("MERCHANT");
		// Gson returns null for null or empty JSON, which is why merchant is checked before it is
		// used.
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
        tvStarAdrees.setText(mStart.getAddress());
        // The contact line is shown when at least one of name and phone is set; otherwise it keeps
        // its layout visibility.
        if (mStart.getCustName() != null || mStart.getCustPhone() !=null) {
            tvStarUser.setText(mStart.getCustName()+"  "+mStart.getCustPhone());
            tvStarUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on the clicked view's id. Each picker it opens returns through onActivityResult
     * under the matching request code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                cancelOrderDialog();
                break;
            // Checks run in this order and the first failure shows its toast and stops: transport
            // mode chosen (isCar not negative), car name shown, start usable, end usable, distance
            // known. Only when all pass does goNextActivity run.
            case R.id.my_delivery_btn_next:
                MobclickAgent.onEvent(mActivity, "deliveryNext");
                String carType = tvCarName.getText().toString().trim();
                if (isCar < 0) {
                    shortToast("运输方式未选择");
                } else if (carType.equals("")) {
                    shortToast("请选择车辆类型");
                } else {
                    // An address counts as unset when it is null, has empty text, or has a
                    // longitude below 1, so an address still at 0 coordinates is rejected here.
                    if (mStart == null || TextUtils.isEmpty(mStart.getAddress()) || mStart.getLongitude()<1) {
                        shortToast("请编辑取货地址");
                    } else if (mEnd == null || TextUtils.isEmpty(mEnd.getAddress()) || mEnd.getLongitude()<1) {
                        shortToast("请编辑收货地址");
                    } else if (mDistance == 0) {
                        // With no distance, start and end lying within 0.0001 degrees in both
                        // latitude and longitude get the "too close" message. Any other pair gets
                        // the "distance not yet calculated, try again" message. For example,
                        // starts and ends that differ by 0.00005 in each coordinate are treated as
                        // too close.
                        if (Math.abs(mStart.getLatitude() - mEnd.getLatitude()) < 0.0001
                                && Math.abs(mStart.getLongitude() - mEnd.getLongitude()) < 0.0001) {
                            shortToast("起始地址和目的地址太近，请选择正确的地址");
                        } else {
                            shortToast("系统没有计算出运输距离，请稍后再试或者重新选择地址");
                        }
                    } else {
                        goNextActivity();
                    }
                }
                break;

            case R.id.my_delivery_time_layout:
                showtimepickdialog();
                break;
            case R.id.my_delivery_ll_star:
                // When no start exists yet, a blank address prefilled with the logged-in user's
                // name and phone is sent. The start always goes out with order_type -1, while end
                // and waypoint edits send 1 or 0 depending on goodsStyle.
                Intent intent = new Intent(this, PublishAddress.class);
                Address start = mStart;
                if (start == null){
                    start = new Address();
                    start.setCustName(LoginManager.getInst().getUser().getName());
                    start.setCustPhone(LoginManager.getInst().getUser().getPhone());
                }
                intent.putExtra("order_type", -1);
                intent.putExtra("edit_type", 0);
                intent.putExtra("extra_address", start);
                intent.putExtra("extra_address_is_start", true);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS_START);
                break;

            case R.id.my_delivery_ll_end:
                 // mEnd is sent as it is, possibly null, so the picker opens empty when no end has
                 // been chosen.
                 intent = new Intent(this, PublishAddress.class);
                 if (goodsStyle==1){
                     intent.putExtra("order_type", 1);
                 }else{
                     intent.putExtra("order_type", 0);
                 }
                 intent.putExtra("edit_type", 0);
                 intent.putExtra("extra_address", mEnd);
                 intent.putExtra("extra_address_is_start", false);
                 startActivityForResult(intent, REQUEST_CODE_ADDRESS_END);
                break;

            case R.id.my_delivery_tv_add_points:
                // The cap is an equality test against 10. Each add through this button raises the
                // count by one.
                if(mPointAdapter.getCount() == 10) {
                    shortToast("最多添加10个途径点");
                }else {
                    intent = new Intent(this, PublishAddress.class);
                    if (goodsStyle==1){
                        intent.putExtra("order_type", 1);
                    }else{
                        intent.putExtra("order_type", 0);
                    }
                    intent.putExtra("edit_type", 0);
                    // No extra_address is sent, so a new waypoint always starts blank in the
                    // picker.
                    intent.putExtra("extra_address_is_start", false);
                    startActivityForResult(intent, REQUEST_CODE_ADD_POINT);
                }
                break;
            case R.id.delivery_ll_points:
                addPointDialog();
                break;

            case R.id.my_delivery_ll_map:
                // Lists the stops in visiting order (start, waypoints, end) and skips any that are
                // absent. START and END are also sent on their own.
                ArrayList<Address> pointListMap = new ArrayList<>();
                if (mStart != null) {
                    pointListMap.add(mStart);
                }
                if (mPoints != null) {
                    pointListMap.addAll(mPoints);
                }
                if (mEnd != null) {
                    pointListMap.add(mEnd);
                }
                if (pointListMap != null){
                     intent = new Intent(this,PointNavMap.class);
                     intent.putExtra("START", mStart);
                     intent.putExtra("END", mEnd);
                     intent.putParcelableArrayListExtra("POINTS", pointListMap);
                     intent.putExtras(intent);
                     startActivity(intent);
                }
                break;

            case R.id.my_delivery_ll_choose_car:
                // Opens the vehicle picker; the chosen car comes back under REQUEST_CODE_CAR.
                intent =new Intent(this,CarTypeGridView.class);
                startActivityForResult(intent, REQUEST_CODE_CAR);
                break;
            default:break;
        }
    }

    /**
     * Lets the user raise the waypoint count label by typing a number of at most 4 digits. The
     * label changes only when the new number is greater than the current one. Example: with a
     * label of 3个, entering 5 shows 5个 and entering 2 leaves 3个. Unlike etPoint, this dialog does
     * not change points.
     */
    private void addPointDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.vw_fee_car_set,null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCancelable(true);
        TextView textView = (TextView)view.findViewById(R.id.tv_title);
        textView.setText("请输入途经点数量");
        final EditText editText = (EditText)view.findViewById(R.id.fee_add_edt);
        // Limiting input to 4 characters keeps the value within int range when it is parsed below.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        DataUtil.setEditText(editText);
        Button buttonSet = (Button)view.findViewById(R.id.fee_car_set);
        buttonSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = editText.getText().toString().trim();
                if (TextUtils.isEmpty(num)){shortToast("请输入途经点数量");}else{
                    // current count without the trailing unit character
                    String pointNo = tvPointNumber.getText().toString().trim().substring(0,tvPointNumber.getText().toString().trim()
                            .length()-1);
                    // Depends on the label always being a number followed by one unit character,
                    // which is the form every setText in this class writes.
                    int po = Integer.parseInt(pointNo);
                    if (Integer.parseInt(num)>po){
                        tvPointNumber.setText(num+"个");
                    }
                    dialog.dismiss();
                }
            }
        });
        Button buttonDistance = (Button)view.findViewById(R.id.fee_car_distance);
        buttonDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button closes the dialog without touching the label.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * RadioGroup选择之后回调事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // isCar becomes 0 for rbCar, which shows every waypoint view, and 1 or 2 for the other two
        // buttons, which hide them all. Any other group or id leaves isCar and the views
        // unchanged.
        switch (group.getId()) {
            case R.id.my_delivery_rg_car://切换运输方式
                if (checkedId == rbCar.getId()) {
                    isCar = 0;
                    rlAddPoints.setVisibility(View.VISIBLE);
                    llAllPoints.setVisibility(View.VISIBLE);
                    lvPoints.setVisibility(View.VISIBLE);
                    pointScorLineView.setVisibility(View.VISIBLE);
                    pointsLineView.setVisibility(View.VISIBLE);
                } else if (checkedId == rbHitchingRide.getId()) {
                    isCar = 1;
                    rlAddPoints.setVisibility(View.GONE);
                    llAllPoints.setVisibility(View.GONE);
                    lvPoints.setVisibility(View.GONE);
                    pointScorLineView.setVisibility(View.GONE);
                    pointsLineView.setVisibility(View.GONE);
                } else if (checkedId == rbSpell.getId()) {
                    isCar = 2;
                    rlAddPoints.setVisibility(View.GONE);
                   llAllPoints.setVisibility(View.GONE);
                    lvPoints.setVisibility(View.GONE);
                    pointScorLineView.setVisibility(View.GONE);
                    pointsLineView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Whatever mode was picked, the vehicle picker opens as long as no car has been chosen
        // yet. This runs on every checked change, including those caused by setChecked in
        // upDataView.
        if (car == null){
            Intent intentCar =null;
            intentCar =new Intent(this,CarTypeGridView.class);
            startActivityForResult(intentCar, REQUEST_CODE_CAR);
        }
    }

    /**
     * Opens a day, hour and quarter-hour picker. calendar starts at the current moment and is
     * moved by the difference between each picker's old and new value, so it always tracks the
     * displayed choice. now is the reference for "today" and is refreshed when the user confirms.
     */
    private void showtimepickdialog() {
        final String[] days={"今天","明天","后天","三天后"};
        final String[] mins={"00","15","30","45"};
        final String[] ss={"8","9","10","11","12","13","14","15","16","17","18","19","20"};
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Calendar calendar = Calendar.getInstance();
        final Calendar now = Calendar.getInstance();
        View view=LayoutInflater.from(this).inflate(R.layout.timepick_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        final QNumberPicker day = (QNumberPicker)view.findViewById(R.id.tp_day);
        day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker  hour = (QNumberPicker)view.findViewById(R.id.tp_hour);
        hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final QNumberPicker  min = (QNumberPicker)view.findViewById(R.id.tp_min);
        min.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Button pickdone = (Button)view.findViewById(R.id.btn_pickdone);
        Button pickcancle = (Button)view.findViewById(R.id.btn_pickcancle);
        TextView tvDay = (TextView)view.findViewById(R.id.tv_day);
        day.setDisplayedValues(days);
        day.setMinValue(0);
        day.setMaxValue(days.length - 1);
        hour.setMaxValue(23);
        hour.setMinValue(0);
        min.setDisplayedValues(mins);
        min.setMaxValue(mins.length - 1);
        min.setMinValue(0);
        // Index 2 of mins is 30, so the minute is preset to 30. For example, opening at 14:07
        // presets today, 15 and 30, and calendar holds today 15:30 with the current seconds.
        min.setValue(2);
        calendar.set(Calendar.MINUTE, min.getValue() * 15);
        // The hour goes one past the current hour unless the current hour is 23, in which case it
        // stays at 23, so the value stays within the picker's 0 to 23 range.
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY) < 23 ? calendar.get(Calendar.HOUR_OF_DAY) + 1 : calendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) < 23 ? calendar.get(Calendar.HOUR_OF_DAY) + 1 : calendar.get(Calendar.HOUR_OF_DAY));
        TextView textView = (TextView) view.findViewById(R.id.text_picout);
        textView.setVisibility(View.GONE);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                switch (picker.getId()) {
                    case R.id.tp_day:
                        // The day picker's values are offsets from today, so adding the difference
                        // moves calendar by whole days. Going from 明天 (index 1) to 三天后 (index 3)
                        // adds 2 days.
                        calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                        // Back on today or earlier, whenever the hour picker is not below
                        // calendar's hour, both are reset to the hour after now (or 23). Later
                        // days leave the hour alone.
                        if (calendar.get(Calendar.YEAR) < now.get(Calendar.YEAR) || (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) <= now.get(Calendar.DAY_OF_YEAR))) {
                            if (hour.getValue() >= calendar.get(Calendar.HOUR_OF_DAY)) {
                                hour.setValue(now.get(Calendar.HOUR_OF_DAY) < 23 ? now.get(Calendar.HOUR_OF_DAY) + 1 : now.get(Calendar.HOUR_OF_DAY));
                                calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) < 23 ? now.get(Calendar.HOUR_OF_DAY) + 1 : now.get(Calendar.HOUR_OF_DAY));
                            }
                        } else {
                            hour.setMinValue(0);
                        }
                        break;
                    case R.id.tp_hour:
                        // A wrap from 23 to 0 gives a difference of -23 and moves calendar back
                        // within the same day, not forward to the next one.
                        calendar.add(Calendar.HOUR_OF_DAY, newVal - oldVal);
                        break;
                    case R.id.tp_min:
                        // Each step is 15 minutes. A wrap from 45 to 00 gives -3 steps, or -45
                        // minutes, so the hour does not change.
                        calendar.add(Calendar.MINUTE, (newVal - oldVal) * 15);
                        break;
                    default:
                        break;
                }
                // Shows the day of the month that calendar currently points at.
                tvDay.setText("(" + calendar.get(Calendar.DATE) + "日)");
            }
        };
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_pickdone:
                        // A time not after the moment of confirming shows "use now" and clears
                        // bespeaktime. Otherwise bespeaktime takes the yyyy-MM-dd
                        // HH:mm:ss form. The cancel button only closes the dialog.
                        now.setTime(new Date());
                        // calendar still carries the seconds from when the dialog opened, so the
                        // comparison is against the exact moment of confirming.
                        if (calendar.compareTo(now) <= 0) {
                            tvUsetime.setText("马上用车");
                            bespeaktime = "";
                        } else {
                            // The label is built from the pickers' displayed values plus
                            // calendar's date, for example 明天(16日)15时30分.
                            tvUsetime.setText(days[day.getValue()] + "(" + calendar.get(Calendar.DATE) + "日)" + hour.getValue() + "时" + mins[min.getValue()] + "分");
                            bespeaktime = sf.format(calendar.getTime());
                            Log.i("msg","bespeaktime=====================>>>>>>>>>"+bespeaktime);
                        }
                        break;
                }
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
     * Asks for a quantity and stores it in blocknum and in the counter for the given goodsStyle:
     * order_blocknum for 0, order_softnum for 1 and order_othernum for 3. Other styles set only
     * blocknum.
     */
    private void showNumber(final int goodsStyle) {
        View view = LayoutInflater.from(this).inflate(R.layout.vw_fee_car_set,null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCancelable(true);
        final EditText editText = (EditText)view.findViewById(R.id.fee_add_edt);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        Button buttonSet = (Button)view.findViewById(R.id.fee_car_set);
        Button buttonDistance = (Button)view.findViewById(R.id.fee_car_distance);
        tvTitle.setText("请输入数量");
        buttonSet.setText("确定");
        buttonDistance.setText("取消");
        buttonSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = editText.getText().toString().trim();
                if (TextUtils.isEmpty(num)){shortToast("请输入数量");}else{
                    try{
                        // Text that is not a number throws before any assignment, so every field
                        // stays unchanged and only the format toast is shown.
                        blocknum = Integer.parseInt(num);
                        if (goodsStyle==0){
                            order_blocknum =blocknum;
                        }else if (goodsStyle ==1){//软体
                            order_softnum =blocknum;
                        }else if (goodsStyle ==3){
                            order_othernum =blocknum;
                        }
                        // The counter has already been written at this point, so a value of 0 or
                        // less is stored even though the dialog stays open and shows a toast.
                        if (blocknum<=0){
                            shortToast("数量需大于0");
                        }else{
                            dialog.cancel();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        shortToast("输入的数量格式不正确");
                     }
                }
            }
        });
        buttonDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }



    /**
     * Receives a route plan from the event bus. A null plan leaves mDistance as it was; otherwise
     * the first route's distance, in meters, is reduced as described below.
     */
    public void onEvent(EventPlan plan) {
        if (plan != null) {
            try {
                DrivingRouteLine line = plan.getResult().getRouteLines().get(0);
                int distance = line.getDistance();
                plan.getResult().getRouteLines();
                // Integer division by 100 truncates before the division by 10.0, so the route
                // distance keeps one decimal of its thousands. For example, 12345 becomes 123,
                // then 12.3. Only the first route line is read. Any failure resets mDistance to
                // 0, and while it is 0 the next button will not continue.
                mDistance = distance / 100 / 10.0;
            } catch (Exception e) {
                mDistance = 0;
            }
        }
    }

    /**
     * When an EventDelPoint arrives, the label and points are reset to the adapter's count.
     * modePoints then lets a larger typed number override that count, and the route is requested
     * again without the removed point.
     */
    public void onEvent(EventDelPoint event) {
        points = mPointAdapter.getCount() + "";
        tvPointNumber.setText(points + "个");
        modePoints(etPoint.getText());
        requestDistance();
    }

    /**
     * Needs a start plus either an end or at least one waypoint. It picks the final stop of the
     * route by straight-line distance from the start. The last waypoint, in list order, that lies
     * farther from the start than the current final stop replaces it, and the replaced stop is
     * moved to the end of the via list.
     */
    private void requestDistance() {
        if (mStart != null && (mEnd != null||mPointAdapter.getCount()>0)) {
            LatLng start = new LatLng(mStart.getLatitude(), mStart.getLongitude());
            ArrayList<Address> points  = new ArrayList<>();
            points.addAll(mPointAdapter.getPoints());
            // mPoints becomes a new list holding the adapter's waypoints in order. The reordering
            // below works on the local points list, so mPoints keeps the displayed order.
            mPoints = (ArrayList<Address>) points.clone();
            LatLng end = null;
            if (mEnd != null){
                end = new LatLng(mEnd.getLatitude(), mEnd.getLongitude());
                double distanceStar = DistanceUtil.getDistance(start, end);
                int postionVal = -1;
                if (mPointAdapter.getCount()>0) {
                    int i = 0;
                    // Example: the end is 5 km away and the waypoints are A at 3 km, B at 8 km and
                    // C at 6 km. C is the last waypoint farther than 5 km, so the route ends at C
                    // and goes via A, B and then mEnd.
                    for (Address addressTem : points) {
                        LatLng temEnd = new LatLng(addressTem.getLatitude(), addressTem.getLongitude());
                        double distanceTem = DistanceUtil.getDistance(start, temEnd);
                        if (distanceStar < distanceTem) {
                            end = temEnd;
                            postionVal = i;
                        }
                        i++;
                    }
                    // A match is taken out of the waypoints, and the original
                    // end is then appended so it is still visited.
                    if (postionVal >= 0 && postionVal <points.size()){
                        points.remove(postionVal);
                        points.add(mEnd);
                    }
                }
            }else{
               // Without an end, the last waypoint becomes the tentative final stop and is removed
               // from the via list. If it was the only waypoint, the route runs straight from the
               // start to it with no via points.
               Address address = points.remove(points.size()-1);
                end = new LatLng(address.getLatitude(), address.getLongitude());
                int postionVal = -1;
                double distanceStar = DistanceUtil.getDistance(start, end);
                // Example: waypoints A at 7 km, B at 2 km, with C removed above at 5 km. A is
                // farther than C, so the route ends at A and goes via B and then C.
                if (mPointAdapter.getCount()>1) {
                    int i = 0;
                    for (Address addressTem : points) {
                        LatLng temEnd = new LatLng(addressTem.getLatitude(), addressTem.getLongitude());
                        double distanceTem = DistanceUtil.getDistance(start, temEnd);
                        if (distanceStar < distanceTem) {
                            end = temEnd;
                            postionVal = i;
                        }
                        i++;
                    }
                }
                if (postionVal >= 0 && postionVal <points.size()){
                    points.remove(postionVal);
                    points.add(address);
                }
            }
            // Sends the start, the chosen final stop and the remaining via points. The result is
            // read later in onEvent(EventPlan).
            new PlanUtil().requestPlan(start, end,points);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a back press in the picker, are ignored. Every
        // address result first goes to saveAdress, which posts it to the server only when it is
        // flagged to be saved.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAR:
                    // The chosen car's name is shown in tvCarName, which the next button requires
                    // to be non-empty.
                    car = data.getParcelableExtra(EXTRA_RESULT);
                    if (car != null) {
                        tvCarName.setText(car.getName());
                    }
                    break;
                case REQUEST_CODE_ADDRESS_START:
                    mStart = data.getParcelableExtra(EXTRA_RESULT);
                    saveAdress(mStart, 0);
                    if (mStart != null) {
                        // A parking remark is added in parentheses after the address text. The
                        // contact line is hidden when the address has no name.
                        if (!TextUtils.isEmpty(mStart.getParkremarks())) {
                            tvStarAdrees.setText(mStart.getAddress() + "(" + mStart.getParkremarks() + ")");
                        } else {
                            tvStarAdrees.setText(mStart.getAddress());
                        }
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
                    saveAdress(mEnd, 1);
                    if (mEnd != null) {
                        if (!TextUtils.isEmpty(mEnd.getParkremarks())) {
                            tvEndAddress.setText(mEnd.getAddress() + "(" + mEnd.getParkremarks() + ")");
                        } else {
                            tvEndAddress.setText(mEnd.getAddress());
                        }
                        if (mEnd.getCustName() != null) {
                            tvEndUser.setText(mEnd.getCustName() + "  " + mEnd.getCustPhone());
                            tvEndUser.setVisibility(View.VISIBLE);
                        } else {
                            tvEndUser.setVisibility(View.GONE);
                        }
                        requestDistance();
                        // Choosing an end opens the vehicle picker when no car has been chosen
                        // yet.
                        if (car == null){
                            Intent intentCar =null;
                            intentCar =new Intent(this,CarTypeGridView.class);
                            startActivityForResult(intentCar, REQUEST_CODE_CAR);
                        }
                    }
                    break;
                case REQUEST_CODE_ADD_POINT:
                    // The new waypoint is added to both the adapter and mPoints. requestDistance
                    // then rebuilds mPoints from the adapter anyway.
                    mPoint = data.getParcelableExtra(EXTRA_RESULT);
                     saveAdress(mPoint,1);
                    if (mPoint != null) {
                        mPointAdapter.addPoint(mPoint);
                        mPoints.add(mPoint);
                        mPointAdapter.notifyDataSetChanged();
                        points = mPointAdapter.getCount() + "";
                        tvPointNumber.setText(points + "个");
                        modePoints(etPoint.getText());
                        // points was just set from the adapter's count, so this parse always gets
                        // digits.
                        if(Integer.parseInt(points)>0){
                            pointScorLineView.setVisibility(View.VISIBLE);
                        }else{
                            pointScorLineView.setVisibility(View.GONE);
                        }
                        requestDistance();
                    }
                    break;
                case REQUEST_CODE_MODE_POINT:
                   mPoint = data.getParcelableExtra(EXTRA_RESULT);
                    saveAdress(mPoint,1);
                    if (mPoint != null) {
                        // The edited waypoint replaces the entry at pointPost in both lists, so
                        // its position in the visiting order does not change.
                        mPointAdapter.getPoints().remove(pointPost);
                        mPointAdapter.getPoints().add(pointPost,mPoint);

                        mPoints.remove(pointPost);
                        mPoints.add(pointPost,mPoint);
                        mPointAdapter.notifyDataSetChanged();
                        points = mPointAdapter.getCount() + "";
                        tvPointNumber.setText(points + "个");
                        modePoints(etPoint.getText());
                        if(Integer.parseInt(points)>0){
                            pointScorLineView.setVisibility(View.VISIBLE);
                        }else{
                            pointScorLineView.setVisibility(View.GONE);
                        }
                        requestDistance();
                    }
                    break;
            }
        }
    }

    /**
     * Restores a form from the order cached under myDeliveryOrderCache. Only a stored string
     * longer than 10 characters is parsed. The cache is used only when no orderInfo is already
     * set. initData then runs, and the code after it reads mStart, mEnd, mPoints, points, isCar
     * and car to fill the views.
     */
    private void upDataView() {
        //缓存order
        String myDeliveryOrderCacheStr = PreferenceUtil.getString("myDeliveryOrderCache", "");
        if (myDeliveryOrderCacheStr.length()>10) {
            OrderRemark.myDeliveryOrderCache = new Gson().fromJson(myDeliveryOrderCacheStr, Order.class);
        }
        if (orderInfo == null && OrderRemark.myDeliveryOrderCache != null) {
            orderInfo = OrderRemark.myDeliveryOrderCache;
            initData();
        }
        if (orderInfo != null) {
            if (mStart != null) {
                if (!TextUtils.isEmpty(mStart.getParkremarks())) {
                    tvStarAdrees.setText(mStart.getAddress() + "(" + mStart.getParkremarks() + ")");
                } else {
                    tvStarAdrees.setText(mStart.getAddress());
                }
                if (mStart.getCustName() != null) {
                    tvStarUser.setText(mStart.getCustName() + "  " + mStart.getCustPhone());
                    tvStarUser.setVisibility(View.VISIBLE);
                } else {
                    tvStarUser.setVisibility(View.GONE);
                }
            }
            if (mEnd != null) {
                if (!TextUtils.isEmpty(mEnd.getParkremarks())) {
                    tvEndAddress.setText(mEnd.getAddress() + "(" + mEnd.getParkremarks() + ")");
                } else {
                    tvEndAddress.setText(mEnd.getAddress());
                }
                if (mEnd.getCustName() != null) {
                    tvEndUser.setText(mEnd.getCustName() + "  " + mEnd.getCustPhone());
                    tvEndUser.setVisibility(View.VISIBLE);
                } else {
                    tvEndUser.setVisibility(View.GONE);
                }
            }
            if (mPoints != null) {
                mPointAdapter.setPoints(mPoints);
                mPointAdapter.notifyDataSetChanged();
                // The label comes from points, not from mPoints' size, and modePoints may then
                // raise it from a typed number.
                tvPointNumber.setText(points + "个");
                modePoints(etPoint.getText());
                if(Integer.parseInt(points)>0){
                    pointScorLineView.setVisibility(View.VISIBLE);
                }else{
                    pointScorLineView.setVisibility(View.GONE);
                }
            }
            // setChecked fires onCheckedChanged, because its listener was set in initView before
            // this runs. That handler sets the same isCar and visibility again, and opens the
            // vehicle picker when car is null.
            switch (isCar) {
                case 0:
                    rbCar.setChecked(true);
                    rlAddPoints.setVisibility(View.VISIBLE);
                    llAllPoints.setVisibility(View.VISIBLE);
                    lvPoints.setVisibility(View.VISIBLE);
                    pointScorLineView.setVisibility(View.VISIBLE);
                    pointsLineView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    rbHitchingRide.setChecked(true);
                    rlAddPoints.setVisibility(View.GONE);
                    llAllPoints.setVisibility(View.GONE);
                    lvPoints.setVisibility(View.GONE);
                    pointScorLineView.setVisibility(View.GONE);
                    pointsLineView.setVisibility(View.GONE);
                    break;
                case 2:
                    rbSpell.setChecked(true);
                    rlAddPoints.setVisibility(View.GONE);
                    llAllPoints.setVisibility(View.GONE);
                    lvPoints.setVisibility(View.GONE);
                    pointScorLineView.setVisibility(View.GONE);
                    pointsLineView.setVisibility(View.GONE);
                    break;
            }
            tvCarName.setText(car.getName());
            requestDistance();
            // Restores the static remark from orderRemarks. initView had cleared it before calling
            // this method.
            OrderRemark.orderRemark = orderRemarks;
        }
    }

    /**
     * Posts an address to the saved-address service when it is flagged to be saved or as default.
     * A non-empty id other than "0" updates the existing entry, otherwise it is added as new.
     * mtype is 0 for the start and 1 for ends and waypoints. Any exception, such as one from a
     * null address or null flag, is caught and printed, so the address flow continues.
     */
    private void saveAdress(Address address,int mtype){
        try{
            if (address.getIsSave().equals("1") || address.getIsdefault().equals("1")){

                if (!TextUtils.isEmpty(address.getId()) && !address.getId().equals("0")) {
                    ServiceUserImp.INST.updatecommonaddress(address,mtype,callback);
                }else{
                    ServiceUserImp.INST.addcommonaddress(address,mtype,callback);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shared by both save calls. It shows the server's info text on success and the error's text
     * on failure.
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
     * Loads one page of up to 20 saved addresses, type 0 for the start and 1 for the end. Every
     * entry flagged as default overwrites mStart or mEnd, so the last one wins. Each new start or
     * end triggers a distance request.
     */
    private void requestData(final int type,final int page) {
        // The progress dialog is dismissed on both success and failure. The two loads started in
        // onCreate each show and dismiss their own dialog.
        showProgressDialog(R.string.loading, true);
         // The list is filtered by the MER_PARENT value read from preferences. Only page 0 is ever
         // requested, so only the first 20 addresses are searched for a default.
         ServiceUserImp.commonaddresslist(20, page, type,PreferenceUtil.getInt("MER_PARENT"),
                new Callback<ResponseT<ListData<Address>>>() {
                    @Override
                    public void success(ResponseT<ListData<Address>> listDataResponseT, Response response) {
                        dismissProgressDialog();
                        if (listDataResponseT.isSucceed()) {
                            List<Address> oftenAddressList = listDataResponseT.getData().getList();
                            if (oftenAddressList != null && oftenAddressList.size() > 0) {
                                for (Address temAddress : oftenAddressList){
                                    if (temAddress.getIsdefault().equals("1")){
                                    if (type == 0) {
                                        mStart = temAddress;
                                        tvStarUser.setText(mStart.getCustName() + "  " + mStart.getCustPhone());
                                        tvStarUser.setVisibility(View.VISIBLE);
                                        tvStarAdrees.setText(mStart.getAddress());
                                        requestDistance();
                                    } else if (type == 1) {
                                        mEnd = temAddress;
                                        tvEndUser.setText(mEnd.getCustName() + "  " + mEnd.getCustPhone());
                                        tvEndUser.setVisibility(View.VISIBLE);
                                        tvEndAddress.setText(mEnd.getAddress());
                                        requestDistance();
                                    }
                                    }
                                }
                            }
                        }else {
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
     * Saves the order cache first, then starts MyDeliverySuccess. The waypoints are included only
     * in whole-car mode (isCar 0), and mEnd is always appended. Example: isCar 0 with waypoints A
     * and B sends [A, B, end], while isCar 1 sends [end]. Any exception is printed and the user
     * stays on this page.
     */
    private void goNextActivity(){
        try{
            orderInfoCache();

            ArrayList<Address> allPoint = new ArrayList<>() ;
            if (mPoints != null  && isCar == 0) {
                // The clone is a new list, so appending mEnd does not add it to mPoints.
                allPoint = (ArrayList<Address>) mPoints.clone();
            }
            allPoint.add(mEnd);
            Intent intent = new Intent(this,MyDeliverySuccess.class);
            intent.putExtra("USER_CAR_TIME", bespeaktime);
            intent.putExtra("IS_CAR", isCar);
            intent.putExtra("CAR", car);
            intent.putExtra("START_ADDRESS", mStart);
            intent.putExtra("END_ADDRESS", mEnd);
            intent.putExtra("DISTANCE", mDistance);
            intent.putParcelableArrayListExtra("POINTS", allPoint);
            // POINTS_NUM is the label without its last character, for example "5个" becomes "5".
            String pointNo = tvPointNumber.getText().toString().trim().substring(0,tvPointNumber.getText().toString().trim().length()-1);
            intent.putExtra("POINTS_NUM", pointNo);
            intent.putExtras(intent);
            startActivity(intent);
         }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void orderInfoCache() {
        OrderRemark.myDeliveryOrderCache = new Order();
        if (mStart != null) {
            OrderRemark.myDeliveryOrderCache.setOriaddress(mStart.getAddress());
            OrderRemark.myDeliveryOrderCache.setOrilatitude(mStart.getLatitude());
            OrderRemark.myDeliveryOrderCache.setOrilongitude(mStart.getLongitude());
            OrderRemark.myDeliveryOrderCache.setMername(mStart.getCustName());
            OrderRemark.myDeliveryOrderCache.setMerphone(mStart.getCustPhone());
        }
        if (mEnd != null) {
            OrderRemark.myDeliveryOrderCache.setDesaddress(mEnd.getAddress());
            OrderRemark.myDeliveryOrderCache.setDeslatitude(mEnd.getLatitude());
            OrderRemark.myDeliveryOrderCache.setDeslongitude(mEnd.getLongitude());
            OrderRemark.myDeliveryOrderCache.setCustname(mEnd.getCustName());
            OrderRemark.myDeliveryOrderCache.setCustphone(mEnd.getCustPhone());
        }
        if (mPoints != null) {
            OrderRemark.myDeliveryOrderCache.setPoints(mPoints);
        }
        try {
            // When points is null or not a number, the parse fails and the count is left unset on
            // the cached order.
            OrderRemark.myDeliveryOrderCache.setOrder_points_count(Integer.parseInt(points));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (car != null) {
            OrderRemark.myDeliveryOrderCache.setCartype(car.getId());
            OrderRemark.myDeliveryOrderCache.setCarname(car.getName());
            OrderRemark.myDeliveryOrderCache.setCarWoodmoney(car.getWoodmoney());
        }
        if (isCar == 1) {
            OrderRemark.myDeliveryOrderCache.setOrder_combine(1);
        }
        if (isCar == 2) {
            OrderRemark.myDeliveryOrderCache.setOrder_rightnow(1);
        }
        if (!TextUtils.isEmpty(OrderRemark.orderRemark)) {
            OrderRemark.myDeliveryOrderCache.setNote(OrderRemark.orderRemark);
        }
        String myDeliveryOrderCacheStr = new Gson().toJson(OrderRemark.myDeliveryOrderCache);
        PreferenceUtil.saveString("myDeliveryOrderCache", myDeliveryOrderCacheStr);
    }

    /**
     * Shows a full-screen popup summarising time, start, end, waypoint count and vehicle with a
     * mode label taken from isCar. Confirming starts MyDeliverySuccess with the same keys as
     * goNextActivity, but POINTS is mPoints without the end and POINTS_NUM is points.
     */
    private void showSurePayDialog() {
        LayoutInflater systemService = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = getLayoutInflater().inflate(R.layout.dialog_sure_pay, null);
        ImageView dialogIvCancel = (ImageView) view.findViewById(R.id.dialog_iv_cancel);
        TextView dialogTvOrderInfo1 = (TextView) view.findViewById(R.id.dialog_tv_order_info1);
        Button btnSure = (Button) view.findViewById(R.id.dialog_btn_sure);
        String carType = "";
        if (isCar == 0) {
            carType="整车";
        } else if (isCar == 1) {
            carType="顺风车";
        } else if (isCar == 2) {
            carType="及时拼";
        }
        // A typed count replaces points only when it is not below the adapter's count; otherwise
        // the adapter's count is used. Example: 4 waypoints with 6 typed gives 6, and with 2 typed
        // gives 4. An empty box leaves points unchanged.
        String editPoint = etPoint.getText().toString().trim();
        if (!editPoint.equals("")){
            if (Integer.parseInt(editPoint)>= mPointAdapter.getCount()){
                points = editPoint;
            }else{
                points = mPointAdapter.getCount()+"";
            }
        }
        String info="用车时间："+bespeaktime+"\n\n"+
                "发货地址："+mStart.getAddress()+"（"+mStart.getCustName()+"  "+mStart.getCustPhone()+"）"+"\n\n"+
                "收货地址："+mEnd.getAddress()+"（"+mEnd.getCustName()+"  "+mEnd.getCustPhone()+"）"+"\n\n"+
                " 途径点数量："+points+"个"+"\n\n"+
                "车辆类型："+car.getName()+"（"+carType+"）";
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
                try {
                    Intent intent = new Intent(MyDelivery.this,MyDeliverySuccess.class);
                    intent.putExtra("USER_CAR_TIME", bespeaktime);
                    intent.putExtra("IS_CAR", isCar);
                    intent.putExtra("CAR", car);
                    intent.putExtra("START_ADDRESS", mStart);
                    intent.putExtra("END_ADDRESS", mEnd);
                    intent.putExtra("DISTANCE", mDistance);
                    intent.putParcelableArrayListExtra("POINTS", mPoints);
                    intent.putExtra("POINTS_NUM", points);
                    intent.putExtras(intent);
                    MyDelivery.this.startActivity(intent);
                    payDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
       // The popup fills the screen and is focusable, so it takes input until one of its handlers
       // dismisses it. It is shown centred over the my_delivery_page view.
       payDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        payDialog.setBackgroundDrawable(new BitmapDrawable());
        payDialog.showAtLocation((View) findViewById(R.id.my_delivery_page), Gravity.CENTER, 0, 0);
    }
}
