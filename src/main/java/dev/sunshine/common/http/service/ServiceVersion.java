package dev.sunshine.common.http.service;

import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.shop.data.model.Minversion;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit interface of the version check made before anything else.
 */
public interface ServiceVersion {

    @POST("/merchant/appversion_android")
    void checkupdateshop(@Body Map<String, String> params, Callback<ResponseT<Minversion>> callback);
}
