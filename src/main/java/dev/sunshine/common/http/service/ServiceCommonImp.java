package dev.sunshine.common.http.service;

import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.model.Bank;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Static facade over ServiceCommon. Each method returns at once; the answer arrives on the
 * Callback.
 */
public class ServiceCommonImp {

    public static final ServiceCommonImp INST = new ServiceCommonImp();

    private final ServiceCommon service = MyRestAdapter.getRestAdapter().create(ServiceCommon.class);

    private ServiceCommonImp() {
    }

    /** Sends an SMS captcha to the phone. */
    public static void getCaptcha(String phone, Callback<ResponseBase> cb) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        INST.service.getCaptcha(map, cb);
    }

    /** Sends an SMS captcha to the phone of a sub-account the merchant adds. */
    public static void getChildCaptcha(int merid, String phone, Callback<ResponseBase> cb) {
        Map<String, String> map = new HashMap<>();
        map.put("merid", "" + merid);
        map.put("phone", phone);
        INST.service.getChildCaptcha(map, cb);
    }

    public static void getCarTypes(Map<String, String> map, Callback<ResponseT<List<Car>>> cb) {
        INST.service.getCarTypes(map, cb);
    }

    public static void getGoodsTypes(HashMap<String, String> map, Callback<ResponseT<List<Goods>>> cb) {
        INST.service.getGoodsTypes(map, cb);
    }

    public static void feedback(HashMap<String, String> map, Callback<ResponseBase> cb) {
        INST.service.feedback(map, cb);
    }

    public static void banklist(Callback<ResponseT<List<Bank>>> cb) {
        INST.service.banklist(new HashMap<String, String>(), cb);
    }

    /** Uploads a picture; the file goes as "image/png" whatever it holds. */
    public static void upload(File file, String type, int merid, Callback<ResponseT<UploadResult>> cb) {
        INST.service.upload(new TypedFile("image/png", file), new TypedString(type),
                new TypedString("" + merid), cb);
    }
}
