/*
 * Declares the shared server calls for Retrofit: each method takes its arguments plus a Callback
 * and returns nothing, and Retrofit hands the decoded envelope to the Callback. Map bodies go out
 * as JSON through the shared Gson converter. upload is the one multipart call.
 */
package dev.sunshine.common.http.service;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.model.Bank;
import dev.sunshine.common.model.Car;
import dev.sunshine.common.model.Goods;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Retrofit interface of the calls shared by the apps: captchas, catalogues, feedback, uploads.
 */
public interface ServiceCommon {

    @POST("/common/getcaptcha")
    void getCaptcha(@Body Map<String, String> params, Callback<ResponseBase> callback);

    @POST("/common/getchildcaptcha")
    void getChildCaptcha(@Body Map<String, String> params, Callback<ResponseBase> callback);

    /**
     * The car list arrives in the data field of the envelope, and the ResponseT type argument
     * tells Gson to decode it into Car objects.
     */
    @POST("/common/cartype")
    void getCarTypes(@Body Map<String, String> params, Callback<ResponseT<List<Car>>> callback);

    @POST("/common/goodstype")
    void getGoodsTypes(@Body Map<String, String> params, Callback<ResponseT<List<Goods>>> callback);

    @POST("/common/feedback")
    void feedback(@Body Map<String, String> params, Callback<ResponseBase> callback);

    @POST("/common/banklist")
    void banklist(@Body Map<String, String> params, Callback<ResponseT<List<Bank>>> callback);

    @Multipart
    @POST("/common/upload")
    void upload(@Part("image") TypedFile image,
                @Part("type") TypedString type,
                @Part("merid") TypedString merid,
                Callback<ResponseT<UploadResult>> callback);
}
