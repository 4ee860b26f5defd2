/*
 * Declares the merchant app's HTTP API as a Retrofit 1 interface: each method maps one server path
 * to a POST request, and the callback passed last receives the parsed reply. Requests are built in
 * one of three ways: a Map sent as the body through the adapter's converter, form-encoded fields
 * named by @Field, or multipart parts for the avatar upload. Replies come back as ResponseT
 * wrapping a typed payload, or as ResponseBase when only a status matters. Several paths are
 * reached by two methods with different encodings and reply types, so the caller chooses a shape
 * by choosing the method.
 */
package dev.sunshine.song.shop.retrofit;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.CommentInfo;
import dev.sunshine.song.shop.data.model.ADInfo;
import dev.sunshine.song.shop.data.model.AccountInfo;
import dev.sunshine.song.shop.data.model.AddressHistory;
import dev.sunshine.song.shop.data.model.BillInfo;
import dev.sunshine.song.shop.data.model.BlackInfo;
import dev.sunshine.song.shop.data.model.ChildAccountInfo;
import dev.sunshine.song.shop.data.model.CouponsInfo;
import dev.sunshine.song.shop.data.model.DriverInfo;
import dev.sunshine.song.shop.data.model.Earnings;
import dev.sunshine.song.shop.data.model.IncomeInfo;
import dev.sunshine.song.shop.data.model.InvitedInfo;
import dev.sunshine.song.shop.data.model.ListData;
import dev.sunshine.song.shop.data.model.MarketMoney;
import dev.sunshine.song.shop.data.model.Merchant;
import dev.sunshine.song.shop.data.model.Message;
import dev.sunshine.song.shop.data.model.Minversion;
import dev.sunshine.song.shop.data.model.PerChargeInfo;
import dev.sunshine.song.shop.data.model.Pointlistitem;
import dev.sunshine.song.shop.data.model.ProductType;
import dev.sunshine.song.shop.data.model.RechangeActiveInfo;
import dev.sunshine.song.shop.data.model.RedInfo;
import dev.sunshine.song.shop.data.model.ScoreResult;
import dev.sunshine.song.shop.data.model.StopName;
import dev.sunshine.song.shop.data.model.Voucherlistitem;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Retrofit builds the implementation at runtime from these annotations when a RestAdapter creates
 * it, so the interface holds no state. Every method returns void, so each call is asynchronous: it
 * returns at once, and the outcome is delivered later to the Callback's success or failure method,
 * with network and conversion errors going to failure. Paths are relative to the endpoint set on
 * the adapter. For Map-body methods the keys are not checked at compile time, so the caller must
 * supply exactly what the server expects. For form methods, int values such as merid, pageSize and
 * pageNo are sent as decimal text, for example merid 42 becomes merid=42.
 */
public interface ServiceUser {

    /**
     * 获取子账号列表
     */
    @POST("/subaccount/getcurrent")
    void getCurrent(@Body Map<String, String> params , Callback<ResponseT<List<ChildAccountInfo>>> callback);

    /**
     * merchant_new/accountinfo
     */
    @FormUrlEncoded
    @POST("/merchant_new/accountinfo")
    void accountinfo(@Field("merid") int merid, Callback<ResponseT<AccountInfo>> callback);

    /**
     * 请求积分列表
     */
    @FormUrlEncoded
    @POST("/merchant/pointsloglist")
    void pointsloglist(
            @Field("merid") int merid,
            @Field("pageSize") int pageSize,
            @Field("pageNo") int pageNo,
            Callback<ResponseT<ListData<Pointlistitem>>> callback
    );

    /**
     * 请求代金券列表
     */
    @FormUrlEncoded
    @POST("/merchant/voucherloglist")
    void voucherloglist(
            @Field("merid") int merid,
            @Field("pageSize") int pageSize,
            @Field("pageNo") int pageNo,
            Callback<ResponseT<ListData<Voucherlistitem>>> callback
    );

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/money/backmoney")
    void withdrawal(
            @Field("merid") int merid,
            @Field("mermoney") String mermoney,
            Callback<ResponseT<PerChargeInfo>> callback
    );


    /**
     *  /money/backmoney
     */

    @POST("/money/backmoney")
    void withdarwal(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 获取收益记录
     */
    @POST("/common/getMarketMoney")
    void getMarketMoney(@Body Map<String, String> params, Callback<ResponseT<MarketMoney>> callback);

    /**
     * 获取收益总记录
     */
    @POST("/common/getMarketMoneys_new")
    void getMarketMoneys(@Body Map<String, String> params, Callback<ResponseT<Earnings>> callback);

    /**
     * 获取现金券
     */
    @POST("/money/getvouchers")
    void getVouchers(@Body Map<String, String> params, Callback<ResponseT<List<CouponsInfo>>> callback);

    /**
     * 获取消息列表
     */
    @POST("/merchant_new/getMsgList")
    void getMsgList(@Body Map<String, String> params, Callback<ResponseT<Message>> callback);

    /**
     * 删除消息
     */
    @POST("/merchant_new/deleteMsg")
    void deleteMsg(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 获取红包
     */
    @POST("/activity/getRedEnve")
    void redEnvelope(@Body Map<String, String> params, Callback<ResponseT<RedInfo>> callback);


    /**
     * 设置消息已读
     */
    @POST("/merchant_new/setMsgRead")
    void setMsgRead(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 获取公告
     */
    @POST("/common/getpublicads")
    void getPublicads(@Body Map<String, String> params, Callback<ResponseT<ADInfo>> callback);

    /**
     * 获取收入
     */
    @POST("/money/get_charges")
    void getIncome(@Body Map<String, String> params, Callback<ResponseT<IncomeInfo>> callback);

    /**
     * 获取消费记录
     */
    @POST("/money/get_consumes")
    void getSpeeding(@Body Map<String, String> params, Callback<ResponseT<BillInfo>> callback);


    /**
     * 获取充值
     */
    @POST("/money/pre_charge")
    void perCharge(@Body Map<String, String> params, Callback<ResponseT<PerChargeInfo>> callback);

    /**
     * 获取充值活动
     */
    @POST("/money/get_charge_activitys")
    void getRechangeActive(@Body Map<String, String> params, Callback<ResponseT<List<RechangeActiveInfo>>> callback);

    /**
     * 屏蔽单个司机
     */
    @POST("/merchant_new/hateone")
    void hateDriver(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 获取已屏蔽的司机
     */
    @POST("/merchant_new/gethate")
    void shieldingDrive(@Body Map<String, String> params, Callback<ResponseT<List<BlackInfo>>> callback);

    /**
     * 邀请好友
     */
    @POST("/common/inviteIn")
    void invite(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 获取 邀请的好友
     */
    @POST("/common/getInvitePeople_new")
    void getInvitePeople(@Body Map<String, String> params, Callback<ResponseT<InvitedInfo>> callback);

    /**
     * 获取 商品类别
     */
    @POST("/common/producttype")
    void productType(@Body Map<String, String> params, Callback<ResponseT<List<ProductType>>> callback);


    /**
     * 修改商家信息
     */
    @FormUrlEncoded
    @POST("/merchant/chinfo")
    void chinfo(@Field("merid") int merid
            , @Field("name") String name
            , @Field("companyname") String companyname
            , @Field("companytype") int companytype
            , @Field("cityid") String cityid
            , @Field("cityname") String cityname
            , Callback<ResponseBase> callback);

    /**
     * 修改商家信息
     */
    @POST("/merchant_new/chinfo")
    void modifyChinfo(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 解绑
     */
    @POST("/merchant/unbind")
    void logout(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 获取个人常用地址
     */
    @FormUrlEncoded
    @POST("/merchant/pop/address")
    void historyAddress(@Field("merid") int merid, @Field("type") int type, Callback<ResponseT<List<AddressHistory>>> callback);

    /**
     * 绑定 上级
     */
    @FormUrlEncoded
    @POST("/merchant/inviter")
    void bindinviter(@Field("phone") String phone
            , @Field("inviter") String inviter
            , @Field("merid") int merid, Callback<ResponseBase> callback);


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/merchant_new/bind")
    void login(@Field("phone") String phone
            , @Field("uuid") String uuid
            , @Field("code") String code
            , Callback<ResponseT<Merchant>> callback);

    /**
     * 登录
     */
    @POST("/merchant_new/login")
    void login(@Body Map<String, String> params, Callback<ResponseT<Merchant>> callback);

    /**
     * 邀请
     */
    @FormUrlEncoded
    @POST("/merchant/share")
    void share(@Field("merid") int merid, Callback<ResponseBase> callback);


    @FormUrlEncoded
    @POST("/merchant/score")
    void score(@Field("merid") int merid, Callback<ResponseT<ScoreResult>> callback);


    /**
     * 获取 评论
     */
    @POST("/employee/getComment")
    void getComment(@Body Map<String, String> params, Callback<ResponseT<CommentInfo>> callback);


    /**
     * 添加 最常用地址
     */
    @POST("/merchant/addcommonaddress")
    void addcommonaddress(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 最常用地址列表
     * */
    @FormUrlEncoded
    @POST("/merchant/commonaddresslist")
    void commonaddresslist(
            @Field("merid") int merid,
            @Field("pageSize") int pageSize,
            @Field("pageNo") int pageNo,
            @Field("type") int type,
            @Field("mer_parent") int mer_parent,
            Callback<ResponseT<ListData<Address>>> callback
    );

    /**
     * 删除最常用地址
     * */
    @FormUrlEncoded
    @POST("/merchant/deletecommonaddress")
    void deletecommonaddress(
            @Field("caid") String caid,
            @Field("mer_parent") int mer_parent,
            @Field("merid") int merid,
            Callback<ResponseBase> callback
    );

    /**
     * Unlike the neighbouring add and delete address calls, this one sends a caller-built Map as
     * the request body rather than named form fields. The set of fields sent therefore depends
     * entirely on which keys the caller puts in the map. Only a status is returned, so the updated
     * address is not sent back to the caller and the list must be fetched again to see it.
     */
    @POST("/merchant/updatecommonaddress")
    void updatecommonaddress(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 添加授权司机
     * */
    @FormUrlEncoded
    @POST("/merchant/addfavoriteemployee")
    void addfavoriteemployee(
            @Field("merid") int merid,
            @Field("phone") String phone,
            @Field("mer_parent") int mer_parent,
            Callback<ResponseBase> callback
    );

    /**
     * 解绑司机
     */
    @FormUrlEncoded
    @POST("/merchant/deletefavoriteemployee")
    void deletefavoriteemployee(
            @Field("merid") int merid,
            @Field("phone") String phone,
            @Field("mer_parent") int mer_parent,
            Callback<ResponseBase> callback
    );

    /**
     * 司机列表
     * */
    @FormUrlEncoded
    @POST("/merchant/favoriteemployeelist")
    void favoriteemployeelist(
            @Field("merid") int merid,
            @Field("pageSize") int pageSize,
            @Field("pageNo") int pageNo,
            @Field("mer_parent") int mer_parent,
            Callback<ResponseT<ListData<DriverInfo>>> callback
    );

    /**
     * 注册
     */
    @POST("/merchant_new/register")
    void register(
            @Body Map<String, String> params
            , Callback<ResponseT<Merchant>> callback
    );


    /**
     * 忘记密码
     */
    @POST("/merchant_new/findpassword")
    void forgetPw(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 修改密码
     */
    @POST("/merchant_new/modifypassword")
    void modifyPw(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 使用代金卷
     */
    @FormUrlEncoded
    @POST("/merchant/coupon")
    void usecoupon(
            @Field("merid") int merid,
            @Field("coupon") String coupon,
            Callback<ResponseBase> callback
    );

    @POST("/merchant_new/updateavatar")
    void updateAvatar(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 上传头像
     */
    @Multipart
    @POST("/merchant_new/updateavatar")
    void upload(
            @Part("image") TypedFile image,
            @Part("merid") TypedString merid,
            Callback<ResponseT<UploadResult>> callback
    );

    /**
     * 创建子账号
     */
    @POST("/subaccount/createsub")
    void addChildAccount(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 删除子账号
     */
    @POST("/subaccount/delSub")
    void delSub(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 提取收益
     */
    @POST("/common/cashMarketMoney")
    void cashMarketMoney(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 修改名称
     */
    @POST("/merchant/chname")
    void changeName(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 搜索地点
     */
    @POST("/common/location_search")
    void locationSeach(@Body Map<String, String> params, Callback<ResponseT<List<StopName>>> callback);

    /**
     * 保存地点
     */
    @POST("/common/location_stop_add")
    void storeAddress(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 分享券
     */
    @POST("/voucher/share_getvoucher")
    void shareGetVoucher(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 检查更新
     */
    @POST("/merchant/appversion_android")
    void checkupdate(@Body Map<String, String> params, Callback<ResponseT<Minversion>> callback);

    /**
     * 余额支付
     */
    @POST("/money/consume")
    void balancePay(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 设置支付密码
     */
    @POST("/money/setpaypwd")
    void setPayPassword(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 修改支付密码
     */
    @POST("/money/modifypaypwd")
    void modifyPayPassword(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 重置支付密码验证码
     */
    @POST("/money/resetpaypwd_sendcode")
    void modifyPayPasswordCode(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 重置支付密码
     */
    @POST("/money/resetpaypwd")
    void resetPayPwd(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * 绑定银行卡
     */
    @POST("/money/bindcard")
    void bindcard(@Body Map<String, String> params, Callback<ResponseBase> callback);


}
