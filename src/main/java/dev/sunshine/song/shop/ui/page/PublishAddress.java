/*
 * Collects one delivery address and its details, then hands them back to the calling screen as an
 * Address under EXTRA_RESULT. onCreate reads the incoming address, start flag, order type and edit
 * mode from the intent, and shows or hides sections for that mode. Typing in the address box
 * starts a merchant stop-name search and a city POI search. onEventMainThread receives POI lists
 * from the event bus and shows them with the stop-name results first. Picking a row, an often-used
 * address or a map location fills mAddress and the boxes. Tapping the title bar validates the
 * input, copies it into mAddress and finishes with RESULT_OK.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.DataUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.common.util.ViewScoreUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.SaveInform;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.GoodsStyle;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.data.model.ProductType;
import dev.sunshine.song.shop.data.model.StopName;
import dev.sunshine.song.shop.location.MyLocationManager;
import dev.sunshine.song.shop.location.PoiUtil;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.adapter.CommonAdressAdapter;
import dev.sunshine.song.shop.ui.adapter.POIAdapter;
import dev.sunshine.song.shop.ui.adapter.ProductTypeAdapter;
import dev.sunshine.song.shop.ui.page.create.FurnitureType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is the click listener for the title bar, the map icon and the goods row. It is also
 * the item listener for the POI result list mListV.
 */
public class PublishAddress extends AActivityBase implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    @InjectView(R.id.publish_address_et_address)
    EditText etAddress;//地址
    @InjectView(R.id.publish_address_iv_map)
    ImageView ivMap;
    @InjectView(R.id.publish_address_et_inform)
    EditText etInform;//停车信息
    @InjectView(R.id.publish_address_et_user_name)
    EditText etUserName;
    @InjectView(R.id.publish_address_user_phone)
    EditText etUserPhone;
    @InjectView(R.id.publish_address_et_plate_number)
    EditText etPlateNumber;
    @InjectView(R.id.publish_address_et_soft_number)
    EditText etSoftNumber;
    @InjectView(R.id.publish_address_ll_furniture_type)
    LinearLayout llFurnitureType;
    @InjectView(R.id.publish_address_ll_delivery)
    LinearLayout llDelivery;
    @InjectView(R.id.publish_address_listview)
    ListView listview;
    @InjectView(R.id.publish_address_ll_style)
    LinearLayout llStyle;
    @InjectView(R.id.publish_address_btn_submit)
    Button btnSubmit;
    @InjectView(R.id.poi_list)
    ListView mListV;
    @InjectView(R.id.often_address_list_view)
    ListView mOftenAddressLv; //常用地址列表
    @InjectView(R.id.publish_address_et_own)
    EditText ownRemarkEdt;
    @InjectView(R.id.publish_address_check_add_address)
    CheckBox saveAddressCbox;
    @InjectView(R.id.publish_address_check_add_often)
    CheckBox oftenAddressCbox;
    @InjectView(R.id.address_save_address_ll)
    LinearLayout llSaveAddress;
    @InjectView(R.id.publish_address_no_furniture_show)
    TextView noFurnitureShowTv;
    @InjectView(R.id.publish_address_ll_no_furniture)
    LinearLayout llNoFurniture;
    @InjectView(R.id.publish_address_ll_shop)
    LinearLayout llShop;

    private ArrayList<Goods> goodsList = null;
    /**
     * Passed as it is to FurnitureType.launch2 when a goods style row is tapped.
     */
    private ArrayList<GoodsStyle> goodsStyleList = new ArrayList<>();
    /**
     * Holds one entry per distinct product style, filled by getProduceList. Each entry has empty
     * content.
     */
    private List<ProductType> proList = new ArrayList<ProductType>();

    private ProductTypeAdapter mAdapter;
    /**
     * The same key is used for the result this screen returns and for the address that
     * onActivityResult reads back from the map screen.
     */
    public static final String EXTRA_RESULT = "extra_result";
    public static final String EXTRA_ADDRESS = "extra_address";
    public static final String EXTRA_ADDRESS_IS_START = "extra_address_is_start";
    private static final int REQUEST_CODE_HISTORY = 100;
    /**
     * onActivityResult does not compare request codes. Any RESULT_OK reply that carries an
     * EXTRA_RESULT address is applied to this screen.
     */
    private static final int REQUEST_CODE_CHOOSE_LOCATION = 101;
    /**
     * The address being built. It stays null until an address arrives by intent, a POI row, an
     * often-used address, a map pick or the goods popup. Several handlers therefore create it on
     * demand.
     */
    private Address mAddress;
    private int OrderType = 2;
    private PopupWindow floorWindow = null;
    private String floor_haslift = "0";
    private String floorInfo = "0";
    /**
     * False only while setAddress writes the box from code, so the text watcher does not start a
     * search for text the user did not type.
     */
    private boolean mTextChanging = true;
    private boolean mIsStart = false;
    /**
     * These two flags hold "1" or "0" to mirror the two checkboxes. sureHandle copies them into
     * the address as the default flag and the save flag.
     */
    private String isOften = "1"; //是否常用
    private String isSave = "1";  //是否保存常用
    public static final String EXTRA_ORDER_TYPE = "order_type";
    List<Address> addressList = new ArrayList<Address>(); //常用地址集合
    /**
     * mpage is the last often-used address page loaded. mtype is 0 for a start address and 1
     * otherwise, and is sent as the list type.
     */
    private int mpage = 0, mtype = 0;
    private CommonAdressAdapter addressAdapter;
    private PopupWindow NoFurnWindow = null;
    public static final int TYPE_EDIT = 1000;
    public static final int TYPE_ADD = 1001;
    /**
     * 0 means new, 1 means modify, 2 and 3 are further modes, and TYPE_EDIT or TYPE_ADD mean the
     * common-address flow. It drives both section visibility and whether the contact fields are
     * required.
     */
    private int pageEdit = 0;
    public static final String EXTRA_EDIT_TYPE = "edit_type";
    private POIAdapter poiAdapter;
    /**
     * Cleared by setInitVal before it writes the address box. The next afterTextChanged then skips
     * its search once and sets the flag back to true.
     */
    private Boolean isPointSear = true;  //点选poi地址或者列表
    /**
     * poiSearch and stopAddressList are parallel lists. Index i of each comes from the same
     * stop-name result, and onItemClick relies on that match.
     */
    List<PoiInfo> poiSearch = new ArrayList<>();
    private List<Address> stopAddressList = new ArrayList<>();//停车点数据集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_address);
        EventBusManager.register(this);
        ButterKnife.inject(this);
        mAddress = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        // A missing start flag counts as a start address. Missing order type and edit mode default
        // to 0, which is the new-address case.
        mIsStart = getIntent().getBooleanExtra(EXTRA_ADDRESS_IS_START, true);
        OrderType = getIntent().getIntExtra(PublishAddress.EXTRA_ORDER_TYPE, 0);
        pageEdit = getIntent().getIntExtra(PublishAddress.EXTRA_EDIT_TYPE, 0);
        // initView runs before the visibility rules below. Boxes that setInitVal fills are
        // therefore populated even when their section is then hidden.
        initView();
        // New address: the shop row stays hidden. Goods rows show only for stop and end points,
        // not for the start.
        if (pageEdit == 0) {//新建时
            llShop.setVisibility(View.GONE);
            if (mIsStart) {//起点时
                llNoFurniture.setVisibility(View.GONE);
                llFurnitureType.setVisibility(View.GONE);
            } else {          //经过点和终点是
                llNoFurniture.setVisibility(View.VISIBLE);
                llFurnitureType.setVisibility(View.VISIBLE);
            }


        } else if (pageEdit == 1) {//修改
            // When modifying, the start address shows the shop and goods rows, and stop points
            // hide all three.
            if (mIsStart) {//起点
                llShop.setVisibility(View.VISIBLE);
                llNoFurniture.setVisibility(View.VISIBLE);
                llFurnitureType.setVisibility(View.VISIBLE);
            } else {//经过点
                llShop.setVisibility(View.GONE);
                llNoFurniture.setVisibility(View.GONE);
                llFurnitureType.setVisibility(View.GONE);

            }
        } else if (pageEdit == 2 || pageEdit == 3 || pageEdit == TYPE_EDIT || pageEdit == TYPE_ADD) {//修改
            // pageEdit 2 and 3 hide the goods rows, the save options and the often-used list.
            // TYPE_EDIT and TYPE_ADD (the common addresses screen) keep only the default option.
            llNoFurniture.setVisibility(View.GONE);
            llFurnitureType.setVisibility(View.GONE);
            // TYPE_EDIT and TYPE_ADD are the only modes at or above 1000, so only they keep the
            // save-options row.
            llSaveAddress.setVisibility(pageEdit >= TYPE_EDIT ? View.VISIBLE : View.GONE);
            saveAddressCbox.setVisibility(View.GONE);
            mOftenAddressLv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so no event bus events reach the activity
        // after it is destroyed.
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    private void initView() {
        titleBar.setOnClickListener(this);
        ivMap.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        llNoFurniture.setOnClickListener(this);
        llStyle.setVisibility(View.VISIBLE);
        mAdapter = new ProductTypeAdapter(this);
        listview.setAdapter(mAdapter);
        // listen() attaches the text watcher before setInitVal writes the address box. setInitVal
        // clears isPointSear first, so that first write starts no search.
        listen();
        poiAdapter = new POIAdapter(this);
        mListV.setAdapter(poiAdapter);
        mListV.setOnItemClickListener(this);

        setInitVal(true);
        //获取常用地址
        addressAdapter = new CommonAdressAdapter(this, addressList);
        // The often-used list shows addresses only. Tapping a row is handled by the item listener
        // set in listen().
        addressAdapter.setOnlyshow(true);
        mOftenAddressLv.setAdapter(addressAdapter);
        mtype = mIsStart ? 0 : 1;
        // Loads page 0 of the often-used addresses for the start or other type. On success it
        // replaces the adapter data.
        requestData(mtype, mpage);
        DataUtil.setEditText(etPlateNumber);
        DataUtil.setEditText(etSoftNumber);
    }

    private void listen() {
        oftenAddressCbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps the string flag in step with the checkbox. setInitVal's setChecked calls
                // pass through here too.
                isOften = b ? "1" : "0";
            }
        });
        saveAddressCbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isSave = b ? "1" : "0";
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A skipped change re-arms the flag, so only the one write right after setInitVal
                // goes unsearched. Later user edits search as usual.
                if (!isPointSear) { //不处理
                    isPointSear = true;
                } else {
                    // False only inside setAddress, so POI picks and map results do not start a
                    // new search.
                    if (mTextChanging) {
                        // Runs first and clears the previous stop results right away. Its new
                        // results arrive asynchronously, before or after the POI list.
                        searchStopName(editable.toString());

                        // The POI search needs a location manager, a last known location and a
                        // non-empty city. If any of them is missing, only the stop-name search
                        // runs for this text.
                        MyLocationManager manager = MyApplication.getLocateManager();
                        if (manager != null) {
                            BDLocation location = manager.getLocation();
                            if (location != null) {
                                String current_city = location.getCity();
                                if (!TextUtils.isEmpty(current_city)) {
                                    PoiUtil.getInst().requestPoi(current_city, editable.toString());
                                }
                            }
                        }

                    }
                }
            }
        });

        //常用地址点击 把对应的地址和常用联系人设置进输入框
        mOftenAddressLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Replaces the whole address with the tapped one. Passing false keeps the current
                // goods counts, remarks and goods summary on screen, and refills only the address
                // and contact boxes and the checkboxes.
                mAddress = (Address) addressAdapter.getItem(i);
                setInitVal(false);
            }
        });


    }

    /**
     * Sends the merchant id and keyword to the stop-name search. For each StopName it adds one
     * display PoiInfo and one Address with the contact name and phone, at the same index. These
     * results appear only when the next non-empty POI list arrives in onEventMainThread.
     */
    private void searchStopName(String editable) {
        stopAddressList.clear();
        poiSearch.clear();
        HashMap<String, String> params = new HashMap<String, String>();//地址设置
        params.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
        params.put("keyword", editable);
        ServiceUserImp.locationSeach(params, new Callback<ResponseT<List<StopName>>>() {
            @Override
            public void success(ResponseT<List<StopName>> listResponseT, Response response) {
                // Any code other than success shows the server's message and leaves both lists
                // empty, as the earlier clear() left them.
                if (listResponseT.getCode() == ResponseBase.CODE_SUCCEED) {
                    List<StopName> info = listResponseT.getData();
                    if (!info.isEmpty()) {
                        for (int i = 0; i < info.size(); i++) {
                            PoiInfo poi = new PoiInfo();
                            Address stopAddress = new Address();
                            StopName data = info.get(i);
                            poi.address = data.getStopaddress();
                            LatLng latlng = new LatLng(data.getLatitude(), data.getLongitude());
                            poi.location = latlng;
                            poi.name = data.getStopname();
                            // The display row takes the tel value. The contact phone copied into
                            // the box on selection comes from the phone value instead.
                            poi.phoneNum = data.getTel();
                            stopAddress.setCustPhone(data.getPhone() + "");
                            stopAddress.setAddress(data.getStopaddress() + "");
                            stopAddress.setLatitude(data.getLatitude());
                            stopAddress.setLongitude(data.getLongitude());
                            stopAddress.setCustName(data.getConnname());
                            poiSearch.add(poi);
                            stopAddressList.add(stopAddress);
                        }
                    }

                } else {
                    shortToast(listResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shortToast(error.toString());
            }
        });
    }

    /**
     * Writes mAddress into the form and sets the save and often flags. isFirst is true only from
     * initView, which also fills goods counts, remarks and the goods summary.
     */
    private void setInitVal(Boolean isFirst) {
        if (mAddress != null) {
            isPointSear = false;
            // The address and contact boxes are filled only for modes 0–3 and for values of 1000
            // and above. Any other pageEdit value leaves them as they are.
            if (pageEdit == 0 || pageEdit == 1 || pageEdit == 2 || pageEdit == 3 || pageEdit >= TYPE_EDIT) {
                etAddress.setText(mAddress.getAddress());
                etUserPhone.setText(mAddress.getCustPhone());
                etUserName.setText(mAddress.getCustName());
                etInform.setText(mAddress.getParkremarks());
            }
            if (isFirst) {
                // A count shows only when it is positive, and it is truncated to an int. For
                // example, 3.0 shows "3", 2.7 shows "2" and 0 leaves the box empty.
                etPlateNumber.setText("" + ((int) mAddress.getBlock_num() > 0 ? (int) mAddress.getBlock_num() : ""));
                etSoftNumber.setText("" + ((int) mAddress.getSoft_num() > 0 ? (int) mAddress.getSoft_num() : ""));
                //备注信息拼接
                ownRemarkEdt.setText("" + (TextUtils.isEmpty(mAddress.getRemarks()) ? "" : mAddress.getRemarks()));
                // Each non-empty goods field adds a labelled part, and each empty one adds a
                // single space. For example, name and number set with volume and weight empty
                // gives the two labelled parts followed by two spaces.
                String noFurnitureShow = "" + (TextUtils.isEmpty(mAddress.getName()) ? " " : " 品名:" + mAddress.getName())
                        + (TextUtils.isEmpty(mAddress.getNumber()) ? " " : " 数量:" + mAddress.getNumber())
                        + (TextUtils.isEmpty(mAddress.getVolume()) ? " " : " 体积:" + mAddress.getVolume())
                        + (TextUtils.isEmpty(mAddress.getWeight()) ? " " : " 重量:" + mAddress.getWeight());
                noFurnitureShowTv.setText(noFurnitureShow);
            }
            // An id that is present and not "0" marks an address that is already stored, so both
            // save options start unchecked. Otherwise saving is checked by default and the often
            // flag stays off.
            if (!TextUtils.isEmpty(mAddress.getId()) && !mAddress.getId().equals("0")) {
                isSave = "0";
                isOften = "0";
                oftenAddressCbox.setChecked(false);
                saveAddressCbox.setChecked(false);
            } else {
                isSave = "1";
                isOften = "0";
                oftenAddressCbox.setChecked(false);
                saveAddressCbox.setChecked(true);
            }

        } else {
            isSave = "1";
            isOften = "0";
            oftenAddressCbox.setChecked(false);
            saveAddressCbox.setChecked(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击poi
        // The row text becomes name(address), for example "Park(1 Road)", or just the name when
        // the POI has no address.
        PoiInfo poi = (PoiInfo) poiAdapter.getItem(position);
        String qAddress = null;
        if (TextUtils.isEmpty(poi.address)) {
            qAddress = poi.name;
        } else {
            qAddress = poi.name + "(" + poi.address + ")";
        }
        // Goes through setAddress so the text change starts no new search. The list is then hidden
        // because a choice was made.
        setAddress(qAddress);
        mListV.setVisibility(View.GONE);
        if (mAddress == null) {
            mAddress = new Address();
        }
        mAddress.setAddress(qAddress);
        // Coordinates are copied only when the POI has a location. Otherwise mAddress keeps any
        // coordinates it had.
        if (poi.location != null) {
            mAddress.setLatitude(poi.location.latitude);
            mAddress.setLongitude(poi.location.longitude);
        }
        //搜索的本地地址集合中填入名字和电话
        if (stopAddressList != null && position < stopAddressList.size() && position < poiSearch.size() && poiSearch.get(position) == poi) {
            Address stopAddress = stopAddressList.get(position);
            if (stopAddress != null) {
                // Only non-empty stop contacts overwrite the boxes, so anything the user already
                // typed stays when the stop has none.
                if (!TextUtils.isEmpty(stopAddress.getCustName())) {
                    etUserName.setText(stopAddress.getCustName());
                }
                if (!TextUtils.isEmpty(stopAddress.getCustPhone())) {
                    etUserPhone.setText(stopAddress.getCustPhone());
                }
            }
        }

    }

    /**
     * 设置家具类型
     */
    private void setProduceType() {
        try {

            // Adds any styles from SaveInform.productTypes that are not yet listed, then rebinds a
            // fresh adapter over proList. Each item tap opens FurnitureType for that position and
            // style name. Any exception is printed and the list keeps its previous state.
            getProduceList();
            mAdapter = new ProductTypeAdapter(this);
            mAdapter.setData(proList);
            listview.setAdapter(mAdapter);
            ViewScoreUtil.setListViewHeightBasedOnChildren(listview);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                    String styleName = proList.get(postion).getPro_style();


                    chooseFurnType(postion, styleName);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes duplicate styles by name and keeps the first-seen order. For example, styles A, B, A
     * give A, B. Calling it again adds nothing already present, because each style is checked
     * against proList.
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
     * 修改家具数量
     *
     * @param stylesId
     * @param styleName
     */
    private void chooseFurnType(int stylesId, String styleName) {
        // The row position is passed as the style id, together with the style name and the shared
        // goodsStyleList.
        FurnitureType.launch2(this, stylesId, 0, styleName, goodsStyleList);
    }

    /**
     * Builds a new list with the stored stop-name rows first, then the POI rows. For example, 2
     * stops and 5 POIs give 7 rows, with the stops at positions 0 and 1. An empty POI list changes
     * nothing, even if stop results exist.
     */
    public void onEventMainThread(List<PoiInfo> poiInfoList) {
        List<PoiInfo> poinList = new ArrayList<>();
        if (poiInfoList.size() > 0) {
            mListV.setVisibility(View.VISIBLE);
            if (!poiSearch.isEmpty()) {
                poinList.addAll(poiSearch);
            }
            poinList.addAll(poiInfoList);
            poiAdapter.setData(poinList);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar acts as the confirm action.
            case R.id.title_bar:
                sureHandle();
                break;
            case R.id.publish_address_iv_map:
                Intent intent = new Intent(this, ActivityChooseLocation.class);
                // The current address goes to the map screen only when both coordinates are
                // positive. Otherwise the map screen starts without one.
                if (mAddress != null && mAddress.getLatitude() > 0 && mAddress.getLongitude() > 0) {
                    intent.putExtra(EXTRA_ADDRESS, mAddress);
                }
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_LOCATION);
                break;
            case R.id.publish_address_ll_no_furniture:
                showNoFurn();
                break;
        }

    }

    private void sureHandle() {
        Boolean isNeedUserInform = true;

        // Contact name and phone are optional only for a non-start address in mode 0 or 3. In
        // every other case both are required.
        if (!mIsStart && (pageEdit == 0 || pageEdit == 3)) {
            isNeedUserInform = false;
        }
        // Without an address text nothing is saved and the screen stays open.
        if (mAddress == null || TextUtils.isEmpty(mAddress.getAddress())) {
            shortToast(R.string.address_hint);
        } else {
            String userPhone = etUserPhone.getText().toString();
            // The typed phone is stored before validation. A failed check still leaves it on
            // mAddress, and a later confirm reads it from there.
            mAddress.setCustPhone(userPhone);
            String userName = etUserName.getText().toString();
            if (isNeedUserInform && TextUtils.isEmpty(userName)) {//联系姓名
                shortToast(R.string.address_cust_name);
            } else if (isNeedUserInform && TextUtils.isEmpty(mAddress.getCustPhone())) {//联系方式
                shortToast(R.string.address_cust_phone);
            } else {
                String addressInform = etInform.getText().toString();
                if (TextUtils.isEmpty(addressInform)) {
                    addressInform = "";
                }
                mAddress.setAddress(mAddress.getAddress());
                mAddress.setParkremarks(addressInform);
                mAddress.setCustName(userName);
                // An empty box becomes "0", so the count is 0.0 rather than a missing value.
                String plate = etPlateNumber.getText().toString().trim();
                if (TextUtils.isEmpty(plate)) {
                    plate = "0";
                }
                mAddress.setBlock_num(Double.parseDouble(plate));
                String soft = etSoftNumber.getText().toString().trim();
                if (TextUtils.isEmpty(soft)) {
                    soft = "0";
                }
                mAddress.setSoft_num(Double.parseDouble(soft));
                // The often-used flag is sent as the address's default flag.
                mAddress.setIsdefault(isOften);
                mAddress.setIsSave(isSave);
                mAddress.setRemarks(ownRemarkEdt.getText().toString().trim());
                Intent intent1 = new Intent();
                intent1.putExtra(PublishAddress.EXTRA_RESULT, mAddress);
                intent1.putExtra("isadd", false);
                setResult(RESULT_OK, intent1);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed replies are ignored. Only a RESULT_OK reply with an EXTRA_RESULT
        // address changes the form.
        if (resultCode == RESULT_OK) {
            Address location = data.getParcelableExtra(EXTRA_RESULT);
            if (location != null) {
                // With no address yet, the returned object is used whole. Otherwise only the
                // coordinates, caid, address text, name and phone are copied. The goods, counts,
                // remarks and id already on mAddress are kept.
                if (mAddress == null) {
                    mAddress = location;
                } else {
                    mAddress.setLongitude(location.getLongitude());
                    mAddress.setLatitude(location.getLatitude());
                    mAddress.setCaid(location.getCaid());
                    mAddress.setAddress(location.getAddress());
                    try {
                        mAddress.setCustName(location.getCustName());

                    } catch (Exception e) {
                        mAddress.setCustName("");
                    }
                    try {
                        mAddress.setCustPhone(location.getCustPhone());
                    } catch (Exception e) {
                        mAddress.setCustPhone("");
                    }
                }
                try {
                    // setAddress keeps the watcher from searching the returned text. Null contact
                    // values are shown as empty boxes.
                    setAddress(location.getAddress());
                    etUserName.setText(mAddress.getCustName() == null ? "" : mAddress.getCustName());
                    etUserPhone.setText(mAddress.getCustPhone() == null ? "" : mAddress.getCustPhone());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Android calls the text watcher synchronously inside setText. The false flag is therefore
     * seen by afterTextChanged for exactly this write.
     */
    private void setAddress(String address) {
        mTextChanging = false;
        etAddress.setText(address);
        mTextChanging = true;
    }

    private void requestData(int type, final int page) {
        showProgressDialog(R.string.loading, true);
        // Requests 20 addresses per page for the given page and type, scoped by the MER_PARENT
        // preference value. The progress dialog is dismissed in both callbacks.
        ServiceUserImp.commonaddresslist(20, page, type, PreferenceUtil.getInt("MER_PARENT"), new Callback<ResponseT<ListData<Address>>>() {
            @Override
            public void success(ResponseT<ListData<Address>> listDataResponseT, Response response) {
                dismissProgressDialog();
                if (listDataResponseT.isSucceed()) {
                    // mpage advances only on success. Page 0 replaces the list and later pages are
                    // appended. addressList is reassigned to the newest page only.
                    mpage = page;
                    addressList = listDataResponseT.getData().getList();
                    if (mpage == 0) {
                        addressAdapter.setMdata(addressList);
                    } else {
                        addressAdapter.addMdata(addressList);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Sizes the list to its rows after the data changes.
                    ViewScoreUtil.setListViewHeightBasedOnChildren(mOftenAddressLv);
                } else {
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
     * Shows a full-screen goods form (name, count, volume, weight) in a popup over the page. On
     * confirm the values are written to mAddress and summarised in noFurnitureShowTv.
     */
    private void showNoFurn() {
        try {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View NoFurView = getLayoutInflater().inflate(R.layout.no_furniture, null);
            final EditText F_et_name = (EditText) NoFurView.findViewById(R.id.publish_address_et_goods_name);
            final EditText F_et_count = (EditText) NoFurView.findViewById(R.id.publish_address_et_goods_number);
            final EditText F_et_vl = (EditText) NoFurView.findViewById(R.id.publish_address_et_volume);
            final EditText F_et_kg = (EditText) NoFurView.findViewById(R.id.publish_address_et_kg);

            DataUtil.setEditText(F_et_vl, 2);
            DataUtil.setEditText(F_et_kg, 2);
            Button bt_sure = (Button) NoFurView.findViewById(R.id.publish_address_btn_sure);
            Button bt_cancel = (Button) NoFurView.findViewById(R.id.publish_address_btn_cancel);
            bt_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty name is stored as "", and an empty count, volume or weight is
                    // stored as "0". For example, only the name filled gives the name with count
                    // 0, volume 0 and weight 0 in the summary.
                    String noFurnitureStr = "";
                    try {
                        String goodsName = F_et_name.getText().toString().trim();
                        if (TextUtils.isEmpty(goodsName)) {
                            goodsName = "";
                        }
                        // Creates the address if needed, so goods can be entered before any
                        // location. sureHandle still refuses to finish without an address text.
                        if (mAddress == null) {
                            mAddress = new Address();
                        }
                        mAddress.setName(goodsName);
                        noFurnitureStr = noFurnitureStr + " 品名:" + goodsName;
                        String goodsNumber = F_et_count.getText().toString().trim();
                        if (TextUtils.isEmpty(goodsNumber)) {
                            goodsNumber = "0";
                        }
                        mAddress.setNumber(goodsNumber);
                        noFurnitureStr = noFurnitureStr + "  数量:" + goodsNumber;
                        String volume = F_et_vl.getText().toString().trim();
                        if (TextUtils.isEmpty(volume)) {
                            volume = "0";
                        }
                        mAddress.setVolume(volume);
                        noFurnitureStr = noFurnitureStr + "  体积:" + volume;
                        String wight = F_et_kg.getText().toString().trim();
                        if (TextUtils.isEmpty(wight)) {
                            wight = "0";
                        }
                        noFurnitureStr = noFurnitureStr + "  重量:" + wight;
                        mAddress.setWeight(wight);
                        noFurnitureShowTv.setText(noFurnitureStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try, so the popup closes even if filling the fields failed.
                    NoFurnWindow.dismiss();
                }
            });
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoFurnWindow.dismiss();

                }
            });
            // The fourth argument makes the popup focusable, so its edit boxes can take keyboard
            // input. The background drawable lets PopupWindow handle outside touches and back
            // presses on older platforms.
            NoFurnWindow = new PopupWindow(NoFurView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            NoFurnWindow.setBackgroundDrawable(new BitmapDrawable());
            // Centred over the page's root view, publish_address_page.
            NoFurnWindow.showAtLocation((View) findViewById(R.id.publish_address_page), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
