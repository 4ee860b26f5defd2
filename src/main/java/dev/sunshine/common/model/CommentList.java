/*
 * One row of the comment list, filled by Gson from the server; rate is numeric, while createtime
 * stays as the server's text.
 */
package dev.sunshine.common.model;

/**
 * One comment row.
 */
public class CommentList {

    private String mername;
    private String avatar;
    private String content;
    private double rate;
    private String createtime;

    public String getMername() {
        return mername;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public double getRate() {
        return rate;
    }

    public String getCreatetime() {
        return createtime;
    }
}
