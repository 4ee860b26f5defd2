package dev.sunshine.common.http.response;

/**
 * Envelope of every server answer: {"code":..,"info":..}. Code 2000 means success.
 */
public class ResponseBase {

    public static final int CODE_SUCCEED = 2000;

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public boolean isSucceed() {
        return code == CODE_SUCCEED;
    }
}
