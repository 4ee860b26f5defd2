/*
 * Shows the paged comments for the id given in the empid intent extra, with a header of details
 * and per-type counts. getData sends the empid, the selected type, skip and limit to the comment
 * service. For the first page the callback fills the header and replaces the list; for later pages
 * it appends rows and ends the load-more footer. The radio group switches the type and reloads
 * from skip 0, and onLoadMore continues from the number of rows the adapter already holds.
 * Load-more stays enabled until the adapter holds at least the count reported for the selected
 * type.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.common.api.GoogleApiClient;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.image.ImageShape;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.model.CommentInfo;
import dev.sunshine.common.model.CommentList;
import dev.sunshine.common.model.MerDetail;
import dev.sunshine.common.ui.adapter.CommentAdapter;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 评论查看
 */
public class ActivityComment extends AActivityBase implements LoadMoreListView.OnLoadMoreListener {

    @InjectView(R.id.comment_iv_head)
    ImageView headIv;
    @InjectView(R.id.comment_tv_name)
    TextView commentNameTv;
    @InjectView(R.id.comment_tv_count)
    TextView commentCountTv;
    @InjectView(R.id.comment_ratingbar)
    RatingBar commentRbar;
    @InjectView(R.id.comment_fen)
    TextView fenTv;
    @InjectView(R.id.public_listview)
    LoadMoreListView mListView;
    @InjectView(R.id.requst_tv_data)
    TextView noDataTv;
    @InjectView(R.id.comment_rg)
    RadioGroup commentRg;
    @InjectView(R.id.comment_rab_all)
    RadioButton allRab;
    @InjectView(R.id.comment_rab_good)
    RadioButton goodRab;
    @InjectView(R.id.comment_rab_negative)
    RadioButton negativeRab;

    private GoogleApiClient client;
    /**
     * Set to 1 by onLoadMore so that later requests skip the progress dialog and leave the footer
     * to show loading; only a filter change sets it back to 0.
     */
    private int isMoreData = 0;
    private int skip = 0;//分页起始
    private int limit = 20;//每页数量
    private String empid = "";//商家ID或者员工ID
    private float overallrate = 0;//总评分
    private String commentType = "0";//请求评论列表的类型 1 好评 2 差评 0 全部


    CommentInfo commentInfo;
    List<CommentList> data = new ArrayList<CommentList>();

    private CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        empid = intent.getStringExtra("empid");
        overallrate = intent.getFloatExtra("overallrate", 0);
        adapter = new CommentAdapter(this);
        adapter.setIsMer(false);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(this);

        getData(skip, limit);

        commentRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // An id that matches none of the three buttons keeps the previous type but still
                // reloads from the first page.
                if (id == allRab.getId()) {
                    commentType = "0";
                } else if (id == goodRab.getId()) {
                    commentType = "1";
                } else if (id == negativeRab.getId()) {
                    commentType = "2";
                }
                skip = 0;
                isMoreData = 0;
                getData(skip, limit);
            }
        });
    }


    /**
     * The skip parameter shadows the field, so the callback sees the value this request was made
     * with even if the field changes before the reply.
     */
    private void getData(final int skip, int limit) {
        if (isMoreData != 1) {
            showProgressDialog(R.string.loading, true);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("empid", empid);
        params.put("type", commentType);
        params.put("skip", "" + skip);
        params.put("limit", "" + limit);

        try {
            ServiceUserImp.getComment(params, new Callback<ResponseT<CommentInfo>>() {
                @Override
                public void success(ResponseT<CommentInfo> commentResponseT, Response response) {
                    dismissProgressDialog();
                    try {
                        if (commentResponseT.getCode() == ResponseBase.CODE_SUCCEED) {
                            commentInfo = commentResponseT.getData();
                            data = commentInfo.getList();
                            MerDetail merDetail = commentInfo.getEmpDetail();
                            // A first-page reply rebuilds the header and replaces the list; an
                            // empty first page hides the list and shows the no-data text instead.
                            if (skip == 0) {
                                if (merDetail != null) {
                                    MyImageLoader.display(merDetail.getAvatar(), headIv, ImageShape.CIRCLE);
                                    commentNameTv.setText(TextUtils.isEmpty(merDetail.getName()) ? "匿名" : merDetail.getName());
                                    commentCountTv.setText(merDetail.getCount() + "");
                                    fenTv.setText((TextUtils.isEmpty(merDetail.getRate()) ? "0" : merDetail.getRate()) + "分");
                                    // An empty rate shows as 0. A rate that isn't a number throws
                                    // NumberFormatException, which is caught below, so the rest of
                                    // this reply is not applied.
                                    commentRbar.setRating(TextUtils.isEmpty(merDetail.getRate()) ? 0 : Float.parseFloat(merDetail.getRate()));
                                }

                                allRab.setText("总评论(" + commentInfo.getAllcount() + ")");
                                goodRab.setText("好评(" + commentInfo.getGoodcount() + ")");
                                negativeRab.setText("差评(" + commentInfo.getBadcount() + ")");
                                if (data.size() > 0) {
                                    noDataTv.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                    adapter.setData(data);
                                } else {
                                    noDataTv.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                }
                            } else {
                                adapter.addData(data);
                                mListView.setLoadMoreComplete();
                            }

                            if (adapter != null) {
                                if (commentType.equals("0")) {
                                    // Example: with 45 comments of the selected type and pages of
                                    // 20, load-more stays enabled at 20 and 40 rows and turns off
                                    // once the third page brings the adapter to 45.
                                    mListView.setLoadMoreEnable(adapter.getCount() >= Integer.parseInt(commentInfo.getAllcount()) ? false : true);
                                } else if (commentType.equals("1")) {
                                    mListView.setLoadMoreEnable(adapter.getCount() >= Integer.parseInt(commentInfo.getGoodcount()) ? false : true);
                                } else if (commentType.equals("2")) {
                                    mListView.setLoadMoreEnable(adapter.getCount() >= Integer.parseInt(commentInfo.getBadcount()) ? false : true);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else if (skip != 0) {
                            mListView.setLoadMoreComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dismissProgressDialog();
                    if (skip != 0) {
                        mListView.setLoadMoreComplete();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        isMoreData = 1;
        // The next page starts after the rows already shown: with 20 rows loaded, skip becomes 20.
        skip = adapter.mList.size();
        getData(skip, limit);
    }
}
