/*
 * Retrofit interface for the order endpoints. Each method sends a POST to its path and returns
 * void. The parsed response is delivered asynchronously to the given Callback. All methods but
 * evaluate send a string map as the request body, serialized by the adapter's converter.
 * ServiceOrderImp builds these maps.
 */
package dev.sunshine.song.shop.retrofit;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.OrderActionResult;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.OrderList;
import dev.sunshine.song.shop.data.model.MoneyPayInfo;
import dev.sunshine.song.shop.data.model.OrderTypeCountInfo;
import dev.sunshine.song.shop.data.model.PerChargeInfo;
import dev.sunshine.song.shop.data.model.Priceinfo;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ServiceOrder {

	/**
	 * Replies with the created Order inside a ResponseT wrapper.
	 */
	@POST("/order1/createOrder")
	void createOrder(@Body Map<String, String> options,
					 Callback<ResponseT<Order>> cb);

	@POST("/order1/mer_list")
	void orderList(@Body Map<String, String> options,
				   Callback<ResponseT<OrderList>> cb);

	@POST("/order1/orderdetail_mer")
	void order(@Body Map<String, String> options,
			   Callback<ResponseT<Order>> cb);

	/**
	 * The body is expected to carry sign and appkey as added by EasyToolForMap.ConfigMap; the
	 * reply holds MoneyPayInfo.
	 */
	@POST("/money/pay")
	void moneyPay(@Body Map<String, String> options,
				  Callback<ResponseT<MoneyPayInfo>> cb);

	@POST("/order1/cancleOrder")
	void cancel(@Body Map<String, String> options,
				Callback<ResponseT<OrderActionResult>> cb);

	/**
	 * Unlike most endpoints, this one sits under /order rather than /order1 and returns only the
	 * ResponseBase status.
	 */
	@POST("/order/republish")
	void republish(@Body Map<String, String> options,
				   Callback<ResponseBase> cb);

	@POST("/order1/affirm")
	void confirm(@Body Map<String, String> options,
				 Callback<ResponseT<OrderActionResult>> cb);

	/**
	 * The only form-encoded call: each argument becomes a named form field rather than part of a
	 * body map.
	 */
	@FormUrlEncoded
	@POST("/order/rate")
	void evaluate(@Field("orderid") String orderId,
				  @Field("merid") int merId,
				  @Field("rate") int rate,
				  @Field("ratecontent") String rateContent,
				  Callback<ResponseBase> cb);

	/**
	 * The caller builds the whole map; the reply holds the computed Priceinfo.
	 */
	@POST("/order1/calcprice")
	void calcprice(@Body Map<String, String> mapParam,
				  Callback<ResponseT<Priceinfo>> callback);

	@POST("/order/rateemp")
	void rateemp(@Body Map<String, String> mapParam,
				   Callback<ResponseBase> callback);

	/**
	 * Replies with PerChargeInfo for the new sub-order.
	 */
	@POST("/order1/creatSubOrder")
	void creatSubOrder(@Body Map<String, String> mapParam,
				 Callback<ResponseT<PerChargeInfo>> callback);

	@POST("/order1/mer_getgoods")
	void peekGoods(@Body Map<String, String> mapParam,
					 Callback<ResponseT<OrderActionResult>> callback);

    /**
     * 各个类型订单的数量
     * @param mapParam
     * @param callback
     */
    @POST("/order1/pendingTreatmentCount_mer")
    void orderTypeCount(@Body Map<String, String> mapParam,
                       Callback<ResponseT<OrderTypeCountInfo>> callback);
}
