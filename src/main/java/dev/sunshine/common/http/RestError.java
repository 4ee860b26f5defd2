package dev.sunshine.common.http;

/**
 * Error body of a failed call, read with RetrofitError.getBodyAs; same shape as ResponseBase.
 */
public class RestError {

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
