/*
 * Wraps the version check: checkupdateshop puts the version into a one-entry map and hands it to
 * the Retrofit proxy that INST creates once.
 */
package dev.sunshine.common.http.service;

import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.song.shop.data.model.Minversion;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;

/**
 * Static facade over ServiceVersion. The answer carries the host the other calls go to.
 */
public class ServiceVersionImp {

    public static final ServiceVersionImp INST = new ServiceVersionImp();

    /**
     * Built from the shared adapter, so this call reads MyRestAdapter.HOST at the moment it is
     * sent.
     */
    private final ServiceVersion service = MyRestAdapter.getRestAdapter().create(ServiceVersion.class);

    private ServiceVersionImp() {
    }

    public static void checkupdateshop(String version, Callback<ResponseT<Minversion>> cb) {
        Map<String, String> params = new HashMap<>();
        params.put("version", version);
        INST.service.checkupdateshop(params, cb);
    }
}
