package dev.sunshine.common.http.response;

/**
 * Envelope with a payload in "data".
 */
public class ResponseT<T> extends ResponseBase {

    private T data;

    public T getData() {
        return data;
    }
}
