/*
 * Holds a host string, two float version numbers, a download URL string and a list of image
 * strings. Only the host, the URL and the images have setters.
 */
package dev.sunshine.song.shop.data.model;

import java.util.List;

public class Minversion {
    private String host;
    private float minVersion;
    private float newVersion;
    /**
     * Starts as an empty string, so the getter returns non-null unless setAppADownLoadUrl(null) is
     * called.
     */
    private String appADownLoadUrl = "";
    private List<String> imgs;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Returns the minVersion field even though the method name uses a lower-case v.
     */
    public float getMinversion() {
        return minVersion;
    }

    public float getNewVersion() {
        return newVersion;
    }

    public String getAppADownLoadUrl() {
        return appADownLoadUrl;
    }

    public void setAppADownLoadUrl(String appADownLoadUrl) {
        this.appADownLoadUrl = appADownLoadUrl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }


}
