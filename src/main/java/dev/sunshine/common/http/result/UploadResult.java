package dev.sunshine.common.http.result;

/**
 * Answer of an upload: where the stored file is served (domain + url).
 */
public class UploadResult {

    private String domain;
    private String url;

    public String getDomain() {
        return domain;
    }

    public String getUrl() {
        return url;
    }
}
