package dev.sunshine.common.model;

import java.util.List;

/**
 * Comment page: the counts are integer strings, the list is one page of comments.
 */
public class CommentInfo {

    private List<CommentList> list;
    private MerDetail empDetail;
    private String allcount;
    private String goodcount;
    private String badcount;

    public List<CommentList> getList() {
        return list;
    }

    public MerDetail getEmpDetail() {
        return empDetail;
    }

    public String getAllcount() {
        return allcount;
    }

    public String getGoodcount() {
        return goodcount;
    }

    public String getBadcount() {
        return badcount;
    }
}
