/*
 * Shows a list of addresses as markers on a Baidu map, asks the Baidu route planner for a driving
 * route through them, and hands navigation off to an installed Baidu or Gaode map app. onCreate
 * reads the points from the launching Intent. initView draws the markers and centres the map on
 * the current fix. requestPlan then picks the route's first and last points and runs the search on
 * a worker thread, and the listener draws the returned route. Tapping a marker stores its address
 * in markAddress and opens the info panel. The panel's go button and the start and end rows build
 * deep-link URLs for the map apps.
 */
package dev.sunshine.song.shop.ui.page.create;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.common.util.MapUtil;
import dev.sunshine.song.shop.MyApplication;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.location.MyLocationManager;
import dev.sunshine.song.shop.ui.page.AActivityBase;

import java.io.File;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PointNavMap extends AActivityBase implements OnClickListener{
	/**
	 * Looked up by id in initView rather than injected; the activity forwards its pause, resume
	 * and destroy calls to it, and onDestroy sets it to null.
	 */
	MapView mMapView;

	@InjectView(R.id.title_bar)
	TitleBar titleBar;
	@InjectView(R.id.map_info_layout)
	LinearLayout infoLayout;
	@InjectView(R.id.map_info_address)
	TextView infoAddressTv;
	@InjectView(R.id.map_info_name)
	TextView infoNameTv;
	@InjectView(R.id.map_info_phone)
	TextView infoPhoneTv;
	@InjectView(R.id.map_info_go)
	TextView infoGoTv;
	@InjectView(R.id.point_ll_start)
	LinearLayout llStart;
	@InjectView(R.id.point_ll_end)
	LinearLayout llEnd;

	private Address mStart, mEnd;
	/**
	 * Both descriptors are built once, when the activity is constructed; initOverlay gives the
	 * start pin to the first drawn point and the plain pin to every later one.
	 */
	private BitmapDescriptor mPin = BitmapDescriptorFactory.fromResource(R.drawable.map_pin);
	private BitmapDescriptor mStartPin = BitmapDescriptorFactory.fromResource(R.drawable.v3_icon_qidian);
	private BaiduMap mBaiduMap;
	// 搜索相关
	private RoutePlanSearch mSearch;
	/**
	 * Replaced in onCreate by the "POINTS" extra, which can be null; initOverlay and requestPlan
	 * check for null before using it.
	 */
	private List<Address> mPoints = new ArrayList<Address>();
	/**
	 * Holds the markers added by initOverlay, so that a later call can remove them before it
	 * redraws.
	 */
	private List<Overlay> mOverlays = new ArrayList<Overlay>();
	private InfoWindow mInfoWindow;
	/**
	 * Set only by requestPlan, and only when there are at least two points; otherwise they stay
	 * null, and intentMap reports that with a toast.
	 */
	Address startAddress, endAddress;
	/**
	 * The address shown in the info panel. A tapped marker sets it, and requestPlan defaults it to
	 * the first point; the showMapInfo listeners read it at tap time.
	 */
	private Address markAddress = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main_map);
		// Must run after setContentView so the views exist, and before the row listeners below
		// dereference llStart and llEnd.
		ButterKnife.inject(this);

		mStart = getIntent().getParcelableExtra("START");
		mEnd = getIntent().getParcelableExtra("END");
		// Read before initView, because initOverlay draws these points as markers.
		mPoints = getIntent().getParcelableArrayListExtra("POINTS");
		llStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intentMap(0);
			}
		});
		llEnd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intentMap(1);
			}
		});

		// Runs before requestPlan so that mBaiduMap exists when the route result arrives and is
		// drawn.
		initView();

		// 初始化搜索模块，注册事件监听
		mSearch = RoutePlanSearch.newInstance();
		OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
			@Override
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
			}

			@Override
			public void onGetTransitRouteResult(TransitRouteResult result) {
			}

			// A null or failed result shows a toast and stops; otherwise only the first route line
			// is drawn, and zoomToSpan fits the camera around it.
			@Override
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(PointNavMap.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
					// 起终点或途经点地址有岐义
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					DrivingRouteOverlay overlay = new DrivingRouteOverlay(
							mBaiduMap);
					overlay.setData(result.getRouteLines().get(0));
					overlay.addToMap();
					overlay.zoomToSpan();
				}
			}
		};
		// The listener is attached before requestPlan starts the search, so the result has
		// somewhere to go.
		mSearch.setOnGetRoutePlanResultListener(listener);
		requestPlan();

	}

	// 0 导航到起点，其他导航到终点
	private void intentMap(int num){
		// Builds two URLs. The Baidu direction URL runs from the current fix to the chosen address
		// in its stored coordinates. The Gaode navi URL targets the address at
		// bd_decrypt-converted coordinates. Whichever app is installed is then launched. Any
		// exception, such as a URISyntaxException from Intent.getIntent, is printed and the tap
		// ends there.
		try{

			// Gaode gets the start or end coordinates as converted by MapUtil.bd_decrypt.
			double[] latlng;
			String baiduDestination;
			String gaodeDestination;
			// 0 targets startAddress, and any other value targets endAddress; both are null until
			// requestPlan has seen at least two points.
			if(num==0){
				if(startAddress==null){
					shortToast("没有提供起点位置");
					return;
				}
				latlng = MapUtil.bd_decrypt(startAddress.getLatitude(), startAddress.getLongitude());
				// The address is passed through Uri.encode so that spaces or & in it cannot split
				// the query, giving for example latlng:31.2,121.4|name:<encoded address>.
				baiduDestination = "latlng:" + startAddress.getLatitude() + "," + startAddress.getLongitude() + "|name:" + Uri.encode(startAddress.getAddress());
				gaodeDestination = Uri.encode(startAddress.getAddress()) + "&lat=" + latlng[0] + "&lon=" + latlng[1];
			}else{
				if(endAddress==null){
					shortToast("没有提供终点位置");
					return;
				}
				latlng = MapUtil.bd_decrypt(endAddress.getLatitude(), endAddress.getLongitude());
				baiduDestination = "latlng:" + endAddress.getLatitude() + "," + endAddress.getLongitude() + "|name:" + Uri.encode(endAddress.getAddress());
				gaodeDestination = Uri.encode(endAddress.getAddress()) + "&lat=" + latlng[0] + "&lon=" + latlng[1];
			}
			// The origin is the location manager's current fix, labelled with a fixed display name
			// instead of an address.
			Double latStart = MyApplication.getLocateManager().getLocation().getLatitude();
			Double lonStart = MyApplication.getLocateManager().getLocation().getLongitude();
			String adrressStr = "我的位置";
			String baiduUrl = "intent://map/direction?" +
					"origin=" + "latlng:" + latStart+","+lonStart+"|name:"+adrressStr +
					"&destination=" + baiduDestination +
					"&mode=driving&src=送货神器货主端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
			String gaodeUrl = "androidamap://navi?sourceApplication=送货神器货主端&poiname=" + gaodeDestination + "&dev=0";
			// Both apps installed opens the chooser popup, only Baidu launches its intent, only
			// Gaode launches its intent, and neither shows a toast.
			if (isAppInstalled("com.baidu.BaiduMap") && isAppInstalled("com.autonavi.minimap")) {
				showMap(baiduUrl, gaodeUrl);
			} else if (isAppInstalled("com.baidu.BaiduMap")) {
				Intent intent = Intent.getIntent("intent://map/direction?" +
						"origin=" + "latlng:" + latStart+","+lonStart+"|name:"+adrressStr +
						"&destination=" + baiduDestination +
						"&mode=driving&src=送货神器货主端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				startActivity(intent); // 启动调用

			} else if (isAppInstalled("com.autonavi.minimap")) {
				Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=送货神器货主端&poiname=" + gaodeDestination + "&dev=0");
				// Pins the intent to the Gaode package, so the androidamap scheme resolves only to
				// that app.
				intent.setPackage("com.autonavi.minimap");
				startActivity(intent); // 启动调用

			} else {
				shortToast("没有安装百度地图/高德地图客户端");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	//判断应用是否安装
	@SuppressLint("SdCardPath")
	private boolean isAppInstalled(String packageName) {
		// Treats a package as installed when a directory with its name exists under /data/data.
		return new File("/data/data/" + packageName).exists();
	}

	/**
	 * Enables the location layer, zooms to level 12, and draws the markers. It then moves the map
	 * to the location manager's current fix through showLocation and turns the location layer off
	 * again.
	 */
	private void initView() {
		mMapView = (MapView) findViewById(R.id.point_map_map);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);

		// 缩放比例
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(12);
		// showLocation later pans with newLatLng, which moves only the centre, so this zoom level
		// stays in effect.
		mBaiduMap.animateMapStatus(u);

		mBaiduMap.setOnMapStatusChangeListener(mMapStatusChangeListener);

		initOverlay();

		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");

		MyLocationManager manager = MyApplication.getLocateManager();
		showLocation(manager.getLocation());
		mBaiduMap.setMyLocationEnabled(false);
	}

	/**
	 * Removes any markers left from an earlier call, then adds one draggable marker per point with
	 * nonzero coordinates. Each marker carries its Address in an extra-info Bundle under
	 * "address". A drawing exception is printed, and the click handler is still installed
	 * afterwards.
	 */
	public void initOverlay() {
		try {
			// 清除已有覆盖物
			mBaiduMap.hideInfoWindow();
			// Draining the list removes each marker from the map, so that calling this again does
			// not stack duplicate markers.
			while (!mOverlays.isEmpty()) {
				Overlay overlay = mOverlays.remove(0);
				overlay.remove();
			}

			// 添加标注覆盖物
			if(mPoints==null)return;
			int drawnCount = 0;
			for (Address address : mPoints) {
				double lat = address.getLatitude(), lon = address.getLongitude();
				// A point with a zero latitude or longitude gets no marker, so (0, 121.5) draws
				// nothing and does not use up the start pin.
				if (lat == 0 || lon == 0) {
					continue;
				}
				LatLng ll = new LatLng(lat, lon);
				OverlayOptions oo;
				MarkerOptions markerOptions = new MarkerOptions();
				Bundle bundle = new Bundle();
				bundle.putParcelable("address", address);
				markerOptions.extraInfo(bundle);
				// drawnCount counts only drawn points, so if the first address is skipped the next
				// valid one gets the start pin.
				if(drawnCount==0){//用来标记出起点样式
					// 定义Maker坐标点
					oo = markerOptions.position(ll).icon(mStartPin)
							.zIndex(9).draggable(true);
				}else{
					oo = markerOptions.position(ll).icon(mPin)
							.zIndex(9).draggable(true);
				}
				drawnCount++;
				Overlay o = mBaiduMap.addOverlay(oo);
				mOverlays.add(o);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Resolves the tapped marker to an Address, stores it in markAddress, and opens
				// the info panel. It returns false, leaving the click unhandled, only when
				// markAddress is still null afterwards.
				try {

					Bundle bundle = marker.getExtraInfo();
					// A marker without extra info is matched by coordinates formatted with
					// "#.000". For example, 31.23456 and 31.2349 both format as "31.235", so
					// nearby points match, and the first match in mPoints wins.
					if (bundle == null) {
						String pLat = new DecimalFormat("#.000").format(marker
								.getPosition().latitude);
						String pLng = new DecimalFormat("#.000").format(marker
								.getPosition().longitude);
						for (Address point : mPoints) {
							String aLat = new DecimalFormat("#.000")
									.format(point.getLatitude());
							String aLng = new DecimalFormat("#.000")
									.format(point.getLongitude());
							if (pLat.equals(aLat) && pLng.equals(aLng)) {
								markAddress = point;
								break;
							}
						}

					} else {
						markAddress = bundle.getParcelable("address");
					}
					// markAddress is not cleared before the lookup, so a failed coordinate match
					// keeps the address selected earlier.
					if (markAddress == null) {
						return false;
					}
					showMapInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
		});
	}

	/**
	 * Shows the panel for markAddress and re-registers the phone and go listeners. Those listeners
	 * read markAddress when tapped, not when they were set, so they always act on the latest
	 * selection.
	 */
	private void showMapInfo() {
		infoLayout.setVisibility(View.VISIBLE);
		infoAddressTv.setText(markAddress.getAddress());
		infoNameTv.setText(markAddress.getCustName());
		// The two leading spaces are only for display; the dial intent below uses the raw number.
		infoPhoneTv.setText("  " + markAddress.getCustPhone());
		infoPhoneTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials straight away; an empty or null phone number shows a toast
				// instead.
				if (!TextUtils.isEmpty(markAddress.getCustPhone())) {
					startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ markAddress.getCustPhone())));
				} else {
					shortToast("未提供电话");
				}
			}
		});

		infoGoTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same URL building and app choice as intentMap, but for markAddress; only
					// URISyntaxException is caught here.
					double[] latlngSource = MapUtil.bd_decrypt(markAddress.getLatitude(), markAddress.getLongitude());
					String baiduDestination = "latlng:" + markAddress.getLatitude() + "," + markAddress.getLongitude() + "|name:" + Uri.encode(markAddress.getAddress());
					Double latStart = MyApplication.getLocateManager().getLocation().getLatitude();
					Double lonStart = MyApplication.getLocateManager().getLocation().getLongitude();
					String adrressStr = "我的位置";
					String baiduUrl = "intent://map/direction?" +
							"origin=" + "latlng:" + latStart+","+lonStart+"|name:"+adrressStr +
							"&destination=" + baiduDestination +
							"&mode=driving&src=送货神器货主端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
					String gaodeUrl = "androidamap://navi?sourceApplication=送货神器货主端&poiname=" + Uri.encode(markAddress.getAddress()) + "&lat=" + latlngSource[0] + "&lon=" + latlngSource[1] + "&dev=0";
					if (isAppInstalled("com.baidu.BaiduMap") && isAppInstalled("com.autonavi.minimap")) {
						showMap(baiduUrl, gaodeUrl);
					} else if (isAppInstalled("com.baidu.BaiduMap")) {
						Intent intent = Intent.getIntent("intent://map/direction?" +
								"origin=" + "latlng:" + latStart+","+lonStart+"|name:"+adrressStr +
								"&destination=" + baiduDestination +
								"&mode=driving&src=送货神器货主端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
						startActivity(intent); // 启动调用

					} else if (isAppInstalled("com.autonavi.minimap")) {
						Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=送货神器货主端&poiname=" + Uri.encode(markAddress.getAddress()) + "&lat=" + latlngSource[0] + "&lon=" + latlngSource[1] + "&dev=0");
						intent.setPackage("com.autonavi.minimap");
						startActivity(intent); // 启动调用

					} else {
						shortToast("没有安装百度地图/高德地图客户端");
					}
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}

			}
		});
	}

	private PopupWindow mapWindow = null;

	/**
	 * Inflates the map chooser into a full-screen PopupWindow centred over map_page. Each app
	 * button turns its URI string into an Intent with Intent.getIntent, starts it, and dismisses
	 * the popup; cancel only dismisses. The listeners can only fire after showAtLocation, by which
	 * point mapWindow is already assigned.
	 */
	private void showMap(String bd, String gd) {
		LayoutInflater layoutInflater = (LayoutInflater) PointNavMap.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = getLayoutInflater().inflate(R.layout.select_map, null);
		TextView tvBaiDu = (TextView) view
				.findViewById(R.id.map_baidu);
		TextView tvGaoDe = (TextView) view
				.findViewById(R.id.map_gaode);
		TextView tvCancel = (TextView) view
				.findViewById(R.id.map_cancel);
		tvBaiDu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = null;
				try {
					intent = Intent.getIntent(bd);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				startActivity(intent);
				mapWindow.dismiss();
			}
		});
		tvGaoDe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = null;
				try {
					intent = Intent.getIntent(gd);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				startActivity(intent);
				mapWindow.dismiss();
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mapWindow.dismiss();
			}
		});
		// The final true makes the popup focusable, so it receives key and touch input ahead of
		// the activity.
		mapWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mapWindow.setBackgroundDrawable(new BitmapDrawable());
		mapWindow.showAtLocation((View) findViewById(R.id.map_page), Gravity.CENTER, 0, 0);
	}

	/**
	 * 定位成功后，具体位置
	 */
	private void showLocation(BDLocation location) {
		// Feeds the fix's radius, direction and position to the map's location layer, then pans
		// the camera to that position without changing the zoom.
		MyLocationData locData = new MyLocationData.Builder()
		.accuracy(location.getRadius())
		// 设置方向信息
		.direction(location.getDirection())
		.latitude(location.getLatitude())
		.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);

		LatLng ll = new LatLng(location.getLatitude(),
				location.getLongitude());
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mBaiduMap.animateMapStatus(u);
	}

	private BaiduMap.OnMapStatusChangeListener mMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
		@Override
		public void onMapStatusChangeStart(MapStatus status) {
		}

		@Override
		public void onMapStatusChange(MapStatus status) {
		}

		@Override
		public void onMapStatusChangeFinish(MapStatus status) {
		}
	};

	private class MyPoiOverlay extends PoiOverlay {
		public MyPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			return true;
		}
	}

	/**
	 * Picks the start, end and waypoints from a copy of mPoints and starts a driving search on a
	 * new thread; with fewer than two points, no search runs. In every case, markAddress becomes
	 * the first point when any point exists.
	 */
	public void requestPlan() {
		// Working on a copy lets the removals below leave mPoints unchanged, which initOverlay and
		// the marker lookup still rely on.
		List<Address> pointList = mPoints == null ? new ArrayList<Address>() : new ArrayList<Address>(mPoints);
		if (pointList == null || pointList.size() <= 1) {
		} else {
			startAddress = pointList.get(0);
			LatLng start = new LatLng(startAddress.getLatitude(), startAddress.getLongitude());
			pointList.remove(0);
			// The first point is the start and the second is the provisional end; the list keeps
			// only the remaining points as candidate waypoints.
			endAddress = pointList.get(0);
			int postionVal = -1;
			pointList.remove(0);
			LatLng end = new LatLng(endAddress.getLatitude(), endAddress.getLongitude());
			if (!pointList.isEmpty()) {
				// distanceStar is the start-to-second-point distance and is never updated.
				// postionVal therefore ends as the last index farther from the start than that.
				// For example, with A,B,C,D where C and D are both farther from A than B, the end
				// becomes D and the waypoints become [C, B].
				double distanceStar = DistanceUtil.getDistance(start, end);
				double distanceTem;
				LatLng temEnd;
				for(int i=0;i<pointList.size();i++){
					temEnd = new LatLng(pointList.get(i).getLatitude(),pointList.get(i).getLongitude());
					distanceTem = DistanceUtil.getDistance(start, temEnd);
					if(distanceStar<distanceTem){
						end = temEnd;
						postionVal = i;
					}
				}
				// The chosen point becomes endAddress, and the old second point is appended as the
				// last waypoint; if no point was farther, the second point stays the end.
				if(postionVal>=0 && postionVal<pointList.size()){
					Address farAddress = pointList.remove(postionVal);
					pointList.add(endAddress);
					endAddress = farAddress;
				}
			}

			final PlanNode stNode = PlanNode.withLocation(start);
			final PlanNode enNode = PlanNode.withLocation(end);
			// drivingSearch runs on a background thread, and its result comes back through the
			// listener registered in onCreate; the Runnable captures pointList, which is never
			// reassigned.
			new Thread(new Runnable() {
				@Override
				public void run() {
					DrivingRoutePlanOption option = new DrivingRoutePlanOption()
					.from(stNode).to(enNode);
					if (pointList != null && !pointList.isEmpty()) {
						List<PlanNode> list = new ArrayList<PlanNode>();
						for (Address address : pointList) {
							LatLng latLng = new LatLng(address.getLatitude(),
									address.getLongitude());
							PlanNode node = PlanNode.withLocation(latLng);
							list.add(node);
						}
						option.passBy(list);
						// The distance-first policy is applied only when waypoints are present.
						option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
					}
					mSearch.drivingSearch(option);

				}
			}).start();
		}
		if (mPoints != null && !mPoints.isEmpty()) {
			markAddress = mPoints.get(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;

		}

	}

	@Override
	public void onPause() {
		// The MapView needs the activity's pause and resume forwarded to it to suspend and restore
		// its rendering.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Unregisters from the event bus and turns off the location layer. It then destroys the
		// map view before dropping the reference, and releases the route search, all before the
		// base class tears down.
		EventBusManager.unregister(this);
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		mSearch.destroy();
		super.onDestroy();
	}
}
