package dev.sunshine.common.http;

import com.google.gson.Gson;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Holds the server address and the one RestAdapter all services share. HOST may be changed at any
 * time (the version check answers with the real host); the endpoint reads it at each call, so
 * services created earlier follow the change.
 */
public class MyRestAdapter {

    /** Server root; the first value points at this machine. */
    public static String HOST = "http://127.0.0.1:8080/";

    private static RestAdapter sRestAdapter;

    private MyRestAdapter() {
    }

    public static synchronized RestAdapter getRestAdapter() {
        if (sRestAdapter == null) {
            sRestAdapter = new RestAdapter.Builder()
                    .setEndpoint(new Endpoint() {
                        @Override
                        public String getUrl() {
                            return HOST;
                        }

                        @Override
                        public String getName() {
                            return "default";
                        }
                    })
                    .setConverter(new GsonConverter(new Gson()))
                    .build();
        }
        return sRestAdapter;
    }
}
