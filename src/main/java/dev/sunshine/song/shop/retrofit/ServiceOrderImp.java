/*
 * Static front for ServiceOrder. One eagerly built instance holds the Retrofit proxy. Each static
 * method fills a parameter map before calling the matching endpoint, usually adding the logged-in
 * user's merchant id as merid. Methods that read merid need LoginManager to have a user at call
 * time.
 */
package dev.sunshine.song.shop.retrofit;

import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.common.model.Status;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.MoneyPayInfo;
import dev.sunshine.song.shop.data.model.OrderTypeCountInfo;
import dev.sunshine.song.shop.data.model.PerChargeInfo;
import dev.sunshine.song.shop.data.model.Priceinfo;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;

public class ServiceOrderImp {

	private ServiceOrderImp() {
		
	}
	
	/**
	 * Field initializers run in order, so the adapter exists before the proxy is created from it.
	 */
	private final RestAdapter restAdapter = MyRestAdapter.getRestAdapter();
	private final ServiceOrder service = restAdapter.create(ServiceOrder.class);

	public static final ServiceOrderImp INST = new ServiceOrderImp();
	
	public static void createOrder(Map<String, String> options, 
			Callback<ResponseT<Order>> callback) {
		INST.service.createOrder(options, callback);
	}
	
	public static void orderList(int status, int page, 
								 String starttime, String endtime,
								 String keyword,
								 Callback<ResponseT<OrderList>> cb) {
		// Leaves out status for Status.ALL so the server returns every status. The page size is
		// fixed at 100, and the time range and keyword are sent as given, even when null.
		HashMap<String, String> map = new HashMap<>();
		map.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
		if (status != Status.ALL) {
			map.put("status", status + "");
		}
		map.put("pageNo", page + "");
		map.put("pageSize", "100");
		map.put("startTime",starttime);
		map.put("endTime",endtime);
		map.put("keyword",keyword);
		INST.service.orderList(map, cb);
	}
	
	public static void order(String orderId, Callback<ResponseT<Order>> callback) {
		Map<String, String> map = new HashMap<>();
		map.put("orderid", orderId);
		map.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
		
		INST.service.order(map, callback);
	}
	
	public static void moneyPay(String orderId, Callback<ResponseT<MoneyPayInfo>> callback) {
		HashMap<String, String> map = new HashMap<>();
		map.put("orderid", orderId);
		map.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
		// The timestamp is added before signing, so it becomes part of the MD5 input.
		map.put("timestamp", System.currentTimeMillis() + "");
		
		try {
			// Replaces map with the signed copy. If signing throws, the unsigned map is sent
			// instead.
			map = EasyToolForMap.ConfigMap(map, true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		INST.service.moneyPay(map, callback);
	}
	
	public static void cancel(String orderId, 
			String reason, 
			Callback<ResponseT<OrderActionResult>> callback) {
		Map<String, String> map = new HashMap<>();
		map.put("orderid", orderId);
		map.put("reason", reason);
		map.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
		
		INST.service.cancel(map, callback);
	}
	
	public static void republish(String orderId, 
			int ordertype, 
			int carType, 
			Callback<ResponseBase> callback) {
		Map<String, String> map = new HashMap<>();
		map.put("orderid", orderId);
		map.put("ordertype", ordertype + "");
		map.put("cartype", carType + "");
		map.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
		
		INST.service.republish(map, callback);
	}
	
	public static void confirm(String orderId, 
			Callback<ResponseT<OrderActionResult>> callback) {
		Map<String, String> map = new HashMap<>();
		map.put("orderid", orderId);
		map.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
		
		INST.service.confirm(map, callback);
	}
	
	public static void evaluate(String orderId, int rate, String content, Callback<ResponseBase> callback) {
		// The merchant id goes as an int form field, not a string.
		INST.service.evaluate(orderId,
							  LoginManager.getInst().getUser().getMerchantId(),
							  rate,
							  content,
							  callback);
	}

	public static void calcprice(Map<String, String> map,
								 Callback<ResponseT<Priceinfo>> callback){
		// The map is passed through unchanged, so the caller must include merid and any other
		// fields itself; rateemp and creatSubOrder below work the same way.
		INST.service.calcprice(map, callback);
	}

	public static void rateemp(Map<String, String> map,
								 Callback<ResponseBase> callback){
		INST.service.rateemp(map, callback);
	}

	public static void creatSubOrder(Map<String, String> map,
									 Callback<ResponseT<PerChargeInfo>> callback){
		INST.service.creatSubOrder(map, callback);
	}

	public static void peekGoods(String orderId,
								 Callback<ResponseT<OrderActionResult>> callback){
		Map<String, String> map = new HashMap<>();
		map.put("orderid", orderId);
		map.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");

		INST.service.peekGoods(map, callback);
	}

    /**
     *各个类型订单的数量
     * @param callback
     */
    public static void orderTypeCount(Callback<ResponseT<OrderTypeCountInfo>> callback){
        // Only merid is sent.
        Map<String, String> map = new HashMap<>();
        map.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");

        INST.service.orderTypeCount(map, callback);
    }
}
