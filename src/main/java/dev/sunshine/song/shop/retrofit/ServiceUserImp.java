/*
 * Wraps the ServiceUser Retrofit interface in static methods, so callers reach the merchant
 * backend without holding a service instance. A single eager instance, INST, builds the
 * RestAdapter from MyRestAdapter and creates the proxy once. Every static method forwards to
 * INST.service and passes its callback through, so replies arrive on the callback rather than as
 * return values. Many methods build a HashMap of string parameters, taking the merchant id from
 * LoginManager's current user and, for some, the MER_PARENT preference. Eight calls, covering the
 * bank card, pay password, balance payment, withdrawal and shared voucher, add a timestamp and
 * pass their map through EasyToolForMap.ConfigMap before sending.
 */
package dev.sunshine.song.shop.retrofit;

import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.model.Address;
import dev.sunshine.common.model.CommentInfo;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.data.manager.LoginManager;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class ServiceUserImp {

    /**
     * Created when the class is first initialized. The private constructor keeps it the only
     * instance, so the adapter and proxy below are built once and shared by every call.
     */
    public static final ServiceUserImp INST = new ServiceUserImp();

    /**
     * Must stay above service. Java runs field initializers from top to bottom, so restAdapter is
     * already set when the next line calls create; swapping the two lines would make that call
     * throw NullPointerException.
     */
    private final RestAdapter restAdapter = MyRestAdapter.getRestAdapter();
    /**
     * Retrofit's create returns a dynamic proxy implementing ServiceUser. Each interface method
     * turns its arguments into an HTTP request according to that interface's annotations.
     */
    private final ServiceUser service = restAdapter.create(ServiceUser.class);

    private ServiceUserImp() {
    }

    /**
     * Calls the three-argument login overload with phone, uuid and code. It reads nothing from
     * LoginManager, so it can run before a user is stored; the map-based login further down uses a
     * different overload.
     */
    public static void bind(String phone, String uuid, String code,
                            Callback<ResponseT<Merchant>> cb){
        INST.service.login(phone, uuid , code, cb);
    }

    /**
     * Goes to the logout endpoint. merid is read from LoginManager's current user at call time and
     * turned into a string, e.g. id 42 becomes "42"; if getUser() returns null, this throws
     * NullPointerException before any request is made.
     */
    public static void unbind(String phone, String uuid, Callback<ResponseBase> cb) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("uuid", uuid);
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.logout(map, cb);
    }

    /**
     * Only name and merid are sent; other profile fields go through chinfo or modifyChinfo.
     */
    public static void changeName(String name, Callback<ResponseBase> cb) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.changeName(map, cb);
    }

    public static void bindinviter(String phone, String inviter, Callback<ResponseBase> cb) {
        // The current merchant is sent as merid.
        int merid = LoginManager.getInst().getUser().getMerchantId();
        // Unlike the map-building methods, the id travels as a separate int argument alongside
        // phone and inviter.
        INST.service.bindinviter(phone, inviter, merid, cb);
    }

    /**
     * Like getHistoryAddress, getaccountinfo and share below, this reads the merchant id on each
     * call, so a change of logged-in user is picked up on the next request.
     */
    public static void score(Callback<ResponseT<ScoreResult>> cb) {
        INST.service.score(LoginManager.getInst().getUser().getMerchantId(), cb);
    }

    /**
     * type is forwarded unchanged. The reply is a plain List, not the paged ListData used by the
     * point and voucher logs.
     */
    public static void getHistoryAddress(int type, Callback<ResponseT<List<AddressHistory>>> cb) {
        INST.service.historyAddress(LoginManager.getInst().getUser().getMerchantId(), type, cb);
    }

    public static void getaccountinfo(Callback<ResponseT<AccountInfo>> cb) {
        INST.service.accountinfo(LoginManager.getInst().getUser().getMerchantId(), cb);
    }

    public static void share(Callback<ResponseBase> cb) {
        INST.service.share(LoginManager.getInst().getUser().getMerchantId(), cb);
    }

    /**
     * Page size is fixed at 20 here and in getvoucherlist; only the page number varies. For
     * example, pageno 3 asks for page 3 with 20 items per page.
     */
    public static void getpointslist(int pageno, Callback<ResponseT<ListData<Pointlistitem>>> cb){
        INST.service.pointsloglist(LoginManager.getInst().getUser().getMerchantId(), 20, pageno, cb);
    }

    public static void getvoucherlist(int pageno, Callback<ResponseT<ListData<Voucherlistitem>>> cb){
        INST.service.voucherloglist(LoginManager.getInst().getUser().getMerchantId(), 20, pageno, cb);
    }

    /**
     * Sends only the version string and reads nothing from LoginManager, so it can run before a
     * user is logged in.
     */
    public static void checkupdate(String version,Callback<ResponseT<Minversion>> cb){
        Map<String, String> params = new HashMap<>();
        params.put("version", version);
        INST.service.checkupdate(params, cb);
    }

    /**
     * The merchant id comes from the caller, not LoginManager. The same holds for chinfo,
     * favoriteemployeelist and the two common-driver calls.
     */
    public static void usecoupon(int merid, String coupon, Callback<ResponseBase> cb) {
        INST.service.usecoupon(merid, coupon, cb);
    }

    public static void chinfo(int merid, String name,  String companyname, int companytype, String cityid, String cityname,
                              Callback<ResponseBase> cb) {
        INST.service.chinfo(merid, name, companyname, companytype, cityid, cityname, cb);
    }

    /**
     * The caller sets pagesize, pageno, type and merParent; only merid is read from LoginManager.
     */
    public static void commonaddresslist(int pagesize, int pageno, int type, int merParent, Callback<ResponseT<ListData<Address>>> cb){
        INST.service.commonaddresslist(LoginManager.getInst().getUser().getMerchantId(), pagesize , pageno, type, merParent, cb);
    }

    /**
     * The "mer_parent" key is read from the stored MER_PARENT preference. The type argument
     * goes out under the "type" key.
     */
    public static void addcommonaddress(Address address, int type, Callback<ResponseBase> cb){
        // Builds the same eighteen keys as updatecommonaddress, which differs only in its
        // endpoint, so a key changed here has to be changed there too.
        HashMap<String, String> map = new HashMap<>();
        map.put("mer_parent", "" + PreferenceUtil.getInt("MER_PARENT"));
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        // Values prefixed with "" are turned into their string form, e.g. a latitude of 31.25
        // becomes "31.25"; the String getters below go in as returned.
        map.put("latitude", "" + address.getLatitude());
        map.put("longitude", "" + address.getLongitude());
        map.put("address", address.getAddress());
        map.put("custname", address.getCustName());
        map.put("custphone", address.getCustPhone());
        map.put("parkname", address.getParkname());
        map.put("parkremarks", address.getParkremarks());
        map.put("caid", address.getCaid());
        map.put("type", "" + type);
        map.put("cargoname", address.getCargoname());
        map.put("cargophone", address.getCargophone());
        map.put("woodblock", "" + address.getWoodblock());
        map.put("woodsoft", "" + address.getWoodsoft());
        map.put("grassblock", "" + address.getGrassblock());
        map.put("grasssoft", "" + address.getGrasssoft());
        // isdefault is put in as the String the Address returns, with no conversion.
        map.put("isdefault", address.getIsdefault());
        INST.service.addcommonaddress(map, cb);
    }

    /**
     * Same map as addcommonaddress, key for key, including caid and the MER_PARENT preference,
     * sent to the update endpoint instead.
     */
    public static void updatecommonaddress(Address address, int type, Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("mer_parent", "" + PreferenceUtil.getInt("MER_PARENT"));
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("latitude", "" + address.getLatitude());
        map.put("longitude", "" + address.getLongitude());
        map.put("address", address.getAddress());
        map.put("custname", address.getCustName());
        map.put("custphone", address.getCustPhone());
        map.put("parkname", address.getParkname());
        map.put("parkremarks", address.getParkremarks());
        map.put("caid", address.getCaid());
        map.put("type", "" + type);
        map.put("cargoname", address.getCargoname());
        map.put("cargophone", address.getCargophone());
        map.put("woodblock", "" + address.getWoodblock());
        map.put("woodsoft", "" + address.getWoodsoft());
        map.put("grassblock", "" + address.getGrassblock());
        map.put("grasssoft", "" + address.getGrasssoft());
        map.put("isdefault", address.getIsdefault());
        INST.service.updatecommonaddress(map, cb);
    }

    /**
     * Only caid is taken from the Address. Here merParent comes from the caller, whereas add and
     * update read it from the MER_PARENT preference.
     */
    public static void deletecommonaddress(Address address, int merParent, Callback<ResponseBase> cb){
        INST.service.deletecommonaddress(address.getCaid() ,merParent,
                LoginManager.getInst().getUser().getMerchantId(), cb);
    }

    /**
     * All four values come from the caller; nothing is read from LoginManager.
     */
    public static void favoriteemployeelist(int merid, int pagesize, int pageno, int merParent,
                                            Callback<ResponseT<ListData<DriverInfo>>> cb){
        INST.service.favoriteemployeelist(merid , pagesize, pageno, merParent, cb);
    }

    /**
     * The driver is identified by tel. deletecommondriver below takes the same three values for
     * the removal endpoint.
     */
    public static void addcommondriver(int merid, String tel, int merParent, Callback<ResponseBase> cb){
        INST.service.addfavoriteemployee(merid, tel, merParent, cb);
    }

    public static void deletecommondriver(int merid, String tel, int merParent,  Callback<ResponseBase> cb){
        INST.service.deletefavoriteemployee(merid, tel, merParent, cb);
    }

    /**
     * The sub-account phone goes out under the key subtel and pw under the key code, so the
     * request has no field named pw.
     */
    public static void addChildAccount(String tel, String name, String pw,
                                       Callback<ResponseBase> cb) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("subtel", tel);
        map.put("code", pw);
        map.put("name", name);
        INST.service.addChildAccount(map, cb);
    }

    /**
     * Sends a single key, merid, taken from LoginManager's current user.
     */
    public static void getCurrent(int merid ,Callback<ResponseT<List<ChildAccountInfo>>> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.getCurrent(map, cb);
    }

    /**
     * tel goes out as subtel, the same key addChildAccount uses, so both calls name a sub-account
     * the same way.
     */
    public static void delSub(String tel, Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("subtel", tel);
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.delSub(map, cb);
    }

    /**
     * The caller's map is sent unchanged; no merid or timestamp is added.
     */
    public static void perCharge(Map<String, String> map, Callback<ResponseT<PerChargeInfo>> cb){
        INST.service.perCharge(map, cb);
    }

    /**
     * Same single-key merid map as getCurrent, read from LoginManager.
     */
    public static void getVouchers(int merid ,Callback<ResponseT<List<CouponsInfo>>> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.getVouchers(map, cb);
    }

    public static void getRechangeActive(
            Callback<ResponseT<List<RechangeActiveInfo>>> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.getRechangeActive(map, cb);
    }

    /**
     * Unlike the other ConfigMap calls, this one takes its timestamp from the caller instead of
     * System.currentTimeMillis.
     */
    public static void bindcard(String bankname,String bank_branch_name,String bankno,
                               String bankusername, String timestamp,
                               Callback<ResponseBase> cb){

        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("bankname", bankname);
        map.put("bank_branch_name", bank_branch_name);
        map.put("bankno", bankno);
        map.put("bankusername", bankusername);
        map.put("timestamp", timestamp);
        try {
            // The map returned by ConfigMap replaces the one built above. If ConfigMap throws, the
            // stack trace is printed and the map built above is sent as is, so the request still
            // goes out.
            map = EasyToolForMap.ConfigMap(map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        INST.service.bindcard(map, cb);
    }

    /**
     * skip and limit are sent as strings, e.g. 20 and 10 become "20" and "10". merid comes from
     * LoginManager and mer_parent from the MER_PARENT preference.
     */
    public static void getSpeeding(int merid,int skip ,int limit,
                                            Callback<ResponseT<BillInfo>> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("skip", "" + skip);
        map.put("limit", "" + limit);
        map.put("mer_parent", "" + PreferenceUtil.getInt("MER_PARENT"));
        INST.service.getSpeeding(map,
                cb);
    }


    /**
     * Builds the same four keys as getSpeeding but calls getIncome and expects IncomeInfo.
     */
    public static void getIncome(int merid,int skip ,int limit,
                                Callback<ResponseT<IncomeInfo>> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("skip", "" + skip);
        map.put("limit", "" + limit);
        map.put("mer_parent", "" + PreferenceUtil.getInt("MER_PARENT"));
        INST.service.getIncome(map,
                cb);
    }

    public static void setPayPassword(String paypwd,Callback<ResponseBase> cb) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("paypwd", paypwd);
        // The timestamp is the current time in milliseconds since the epoch, written as a decimal
        // string. It is added before ConfigMap runs, so that call sees it together with the other
        // keys.
        map.put("timestamp", "" + System.currentTimeMillis());
        try {
            map = EasyToolForMap.ConfigMap(map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        INST.service.setPayPassword(map, cb);
    }

    /**
     * Sends the new paypwd and the old one as oldpaypwd in a single request, with the same
     * timestamp and ConfigMap steps as setPayPassword.
     */
    public static void modifyPayPassword(String paypwd, String oldpwd, Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("paypwd", paypwd);
        map.put("oldpaypwd", oldpwd);
        map.put("timestamp", "" + System.currentTimeMillis());
        try {
            map = EasyToolForMap.ConfigMap(map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        INST.service.modifyPayPassword(map, cb);
    }

    /**
     * Carries the phone instead of any password, but is still timestamped and passed through
     * ConfigMap.
     */
    public static void modifyPayPasswordCode(String phone, Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("phone", phone);
        map.put("timestamp", "" + System.currentTimeMillis());
        try {
            map = EasyToolForMap.ConfigMap(map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        INST.service.modifyPayPasswordCode(map, cb);
    }

    /**
     * The code and the new paypwd travel together with merid, all inside the ConfigMap-processed
     * map.
     */
    public static void resetPayPwd(String code, String paypwd, Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("code", code);
        map.put("paypwd", paypwd);
        map.put("timestamp", "" + System.currentTimeMillis());
        try {
            map = EasyToolForMap.ConfigMap(map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        INST.service.resetPayPwd(map, cb);
    }

    /**
     * orderid and paypwd are placed in one map with merid and the timestamp before ConfigMap runs.
     */
    public static void balancePay(String orderid, String paypwd, Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("orderid", orderid);
        map.put("paypwd", paypwd);
        map.put("timestamp", "" + System.currentTimeMillis());
        try {
            map = EasyToolForMap.ConfigMap(map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        INST.service.balancePay(map, cb);
    }

    /**
     * bankmoney and creditmoney arrive as Strings and are sent unchanged, so their number format
     * is whatever the caller passes.
     */
    public static void withdarwal(String paypwd, String bankmoney, String creditmoney,
                                  Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("bankmoney", bankmoney);
        map.put("paypwd", paypwd);
        map.put("creditmoney", creditmoney);
        map.put("timestamp", "" + System.currentTimeMillis());
        try {
            map = EasyToolForMap.ConfigMap(map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        INST.service.withdarwal(map, cb);
    }

    /**
     * Goes through the same timestamp and ConfigMap steps as the payment calls, though it carries
     * only merid and orderid.
     */
    public static void shareGetVoucher(String orderid, Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("orderid", orderid);
        map.put("timestamp", "" + System.currentTimeMillis());
        try {
            map = EasyToolForMap.ConfigMap(map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        INST.service.shareGetVoucher(map, cb);
    }

    /**
     * hate is an int written as a string, e.g. 1 becomes "1"; tel selects the driver.
     */
    public static void hateDriver(String tel, int hate, Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("hate", "" + hate);
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.hateDriver(map, cb);
    }

    /**
     * Sends only merid; the reply is a list of BlackInfo.
     */
    public static void shieldingDrive(Callback<ResponseT<List<BlackInfo>>> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.shieldingDrive(map, cb);
    }

    public static void productType(Callback<ResponseT<List<ProductType>>> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.productType(map, cb);
    }

    public static void getPublicads(Callback<ResponseT<ADInfo>> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        INST.service.getPublicads(map, cb);
    }

    /**
     * Every file is labelled image/png whatever its real content. type is wrapped as a
     * TypedString, e.g. 2 becomes "2", and no merid is attached.
     */
    public static void upload(File file,int type, Callback<ResponseT<UploadResult>> cb) {
        TypedFile typedFile = new TypedFile("image/png", file);
        INST.service.upload(typedFile, new TypedString(String.valueOf(type)), cb);
    }

    /**
     * Like every map-taking method from here down, this adds nothing to the map: merid and any
     * other keys must already be in the caller's map.
     */
    public static void modifyChinfo(Map<String, String> map, Callback<ResponseBase> cb){
        INST.service.modifyChinfo(map, cb);
    }

    public static void storeAddress(Map<String, String> map, Callback<ResponseBase> cb){
        INST.service.storeAddress(map, cb);
    }

    /**
     * merid comes from LoginManager, and avatar is sent under the avatar key.
     */
    public static void updateAvatar(int merid, String avatar, Callback<ResponseBase> cb){
        HashMap<String, String> map = new HashMap<>();
        map.put("merid", "" + LoginManager.getInst().getUser().getMerchantId());
        map.put("avatar", "" + avatar);
        INST.service.updateAvatar(map, cb);
    }

    /**
     * Forwards to service.invite; the wrapper's name differs from the interface method's name.
     */
    public static void inviteIn(Map<String,String>map, Callback<ResponseBase> callback){
        INST.service.invite(map,callback);
    }

    public static void getMarketMoney(Map<String,String>map,Callback<ResponseT<MarketMoney>> callback){
        INST.service.getMarketMoney(map,callback);
    }

    public static void cashMarketMoney(Map<String,String>  map, Callback<ResponseBase>  callback){
        INST.service.cashMarketMoney(map,callback);
    }

    public static void getMarketMoneys(Map<String,String>map,Callback<ResponseT<Earnings>>callback){
        INST.service.getMarketMoneys(map,callback);
    }

    public static void locationSeach(Map<String,String>  map, Callback<ResponseT<List<StopName>>>  callback){
        INST.service.locationSeach(map,callback);
    }

    public static void redEnvelope(Map<String,String>  map, Callback<ResponseT<RedInfo>>  callback){
        INST.service.redEnvelope(map,callback);
    }

    public static void getInvitePeople(Map<String,String>map, Callback<ResponseT<InvitedInfo>>callback){
        INST.service.getInvitePeople(map,callback);
    }

    public static void getMsgList(Map<String,String>map, Callback<ResponseT<Message>>callback){
        INST.service.getMsgList(map,callback);
    }

    public static void setMsgRead(Map<String,String>map, Callback<ResponseBase>callback){
        INST.service.setMsgRead(map,callback);
    }

    public static void deleteMsg(Map<String,String>map, Callback<ResponseBase>callback){
        INST.service.deleteMsg(map,callback);
    }

    public static void getComment(Map<String,String>map, Callback<ResponseT<CommentInfo>>callback){
        INST.service.getComment(map,callback);
    }

    /**
     * Uses the map overload of service.login, separate from the phone, uuid and code overload that
     * bind calls.
     */
    public static void login(Map<String,String>map, Callback<ResponseT<Merchant>>callback){
        INST.service.login(map,callback);
    }

    /**
     * Expects the same ResponseT<Merchant> reply as login.
     */
    public static void register(Map<String,String>map, Callback<ResponseT<Merchant>>callback){
        INST.service.register(map,callback);
    }

    public static void forgetPw(Map<String,String>map, Callback<ResponseBase>callback){
        INST.service.forgetPw(map,callback);
    }

    public static void modifyPw(Map<String,String>map, Callback<ResponseBase>callback){
        INST.service.modifyPw(map,callback);
    }
}
