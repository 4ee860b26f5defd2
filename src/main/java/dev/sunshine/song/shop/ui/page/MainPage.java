/*
 * Main screen activity that binds its views through the generated injector and turns each tile
 * into a click target that opens another screen. It also fetches product types, account data and
 * ads from the server. The ad response fills the scrolling notice text and the parallel banner
 * arrays imgList and imgLink. initData then creates the dot list, Handler, runnable and adapter,
 * and setImgUrlData builds one dot per image, installs a pager adapter with an effectively
 * unbounded page count, and starts AutoRollRunnable, which moves the pager forward every 3000 ms.
 * Account info is fetched again on every onResume and stored in preferences.
 */
package dev.sunshine.song.shop.ui.page;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.ui.ActivityWebview;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.SaveInform;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.ADInfo;
import dev.sunshine.song.shop.data.model.AccountInfo;
import dev.sunshine.song.shop.data.model.ProductType;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.page.create.FurnitureInstall;
import dev.sunshine.song.shop.ui.page.create.MoveInsatll;
import dev.sunshine.song.shop.ui.page.create.MyDelivery;
import dev.sunshine.song.shop.ui.page.create.PickUpGoods;
import dev.sunshine.song.shop.ui.view.AutoScrollTextView;
import dev.sunshine.song.shop.ui.view.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 主界面
 *
 */
public class MainPage extends AActivityBase implements View.OnClickListener {

    /**
     * Tile views bound by the injector; initView registers each one with this activity as its
     * click listener, and onClick tells them apart by id.
     */
    @InjectView(R.id.main_rl_delivery)
    LinearLayout rlDelivery;
    @InjectView(R.id.main_rl_take_goods)
    LinearLayout rlTakeGoods;
    @InjectView(R.id.main_rl_install)
    LinearLayout rlInstall;
    @InjectView(R.id.main_rl_move_install)
    LinearLayout rlMoveInstall;
    @InjectView(R.id.main_rl_study)
    LinearLayout rlStudy;
    @InjectView(R.id.main_rl_whew)
    LinearLayout llWhew;
    @InjectView(R.id.main_rl_recruitment)
    LinearLayout rlRecruitment;
    @InjectView(R.id.main_rl_job)
    LinearLayout rlJob;
    // 滚动第一条信息
    @InjectView(R.id.scroll_textview)
    AutoScrollTextView autoScrollTextView;

    // 滚动新闻内容
    String news = "";
    /**
     * Link of the first notice from the ad response; while it is empty, tapping the scrolling text
     * does nothing.
     */
    String newsLink = "";
    // 滚动图片及点
    @InjectView(R.id.vp)
    ViewPager mViewPager;
    @InjectView(R.id.ll_dot)
    LinearLayout mDotLl;

    @InjectView(R.id.main_ll_message)
    LinearLayout llMessage;

    /**
     * Banner image URLs and their click-through links, kept index-aligned: imgLink[i] belongs to
     * imgList[i]. Both start empty and are replaced when ads arrive.
     */
    private String[] imgList = {};
    private String[] imgLink = {};

    /**
     * These four stay null until initData runs in the ad callback, so the pager listener and the
     * roll methods depend on ads having loaded.
     */
    private List<ImageView> dotList = null;
    private MyAdapter mAdapter = null;
    private List<String> mUrlList;
    private Handler mHandler = null;
    private AutoRollRunnable mAutoRollRunnable = null;
    /**
     * Raw ad list from the last successful response, used to rebuild both arrays.
     */
    private List<ADInfo.AdsBean> adv;

    /**
     * Fixed page opened in the in-app web view when the study tile is tapped.
     */
    private String learUrl = "http://mp.weixin.qq.com/s?__biz=MzIwMjEwMDk4Mw==&mid=2651383164&idx=1&sn=192546188b14daf2583ced4cb01e3679&scene=1&srcid=08169YGN0tem0WSSbW4docwY#rd";

    /**
     * Context used to create dot and banner ImageViews and to convert dp to pixels.
     */
    private Context mContext;
    // 强制不使用屏幕旋转适配
    @Override
    public Resources getResources() {
        // Each call overwrites the shared Resources with a default Configuration, so settings such
        // as a user font scale are reset to their defaults whenever resources are read.
        Resources res = super.getResources();
        Configuration config= new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        // Injection must come before initView, which dereferences every bound field.
        ButterKnife.inject(this);


        initView();
        // Assigned after initView, which does not use it; the ad callback that builds dots and
        // pages runs later and needs it.
        mContext = this;
        getProductType();
        getAdv();
        // A failure while refreshing the score is caught and printed so that onCreate still
        // completes.
        try {
            if (LoginManager.getInst().isLogin()) {
                LoginManager.getInst().refreshScore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the notice scroller with its initial text, registers every clickable tile and the
     * scrolling text, and keeps the highlighted dot in step with the pager.
     */
    private void initView() {

        autoScrollTextView.init(getWindowManager());
        autoScrollTextView.startScroll();

        rlDelivery.setOnClickListener(this);
        rlTakeGoods.setOnClickListener(this);
        rlInstall.setOnClickListener(this);
        rlMoveInstall.setOnClickListener(this);
        rlStudy.setOnClickListener(this);
        llWhew.setOnClickListener(this);
        rlRecruitment.setOnClickListener(this);
        rlJob.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        autoScrollTextView.setOnClickListener(this);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions run far past the dot count, so they are reduced with %. For
                // example, with 3 dots, page 10005 highlights dot 10005 % 3 = 0. prePosition
                // remembers which dot to reset on the next change.
                dotList.get(prePosition).setBackgroundResource(R.drawable.banner_dot_normal);
                dotList.get(position % dotList.size()).setBackgroundResource(R.drawable.banner_dot_select);
                prePosition = position % dotList.size();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The study, whew, recruitment and job tiles record
        // an analytics event before starting their screen.
        switch (v.getId()) {
            case R.id.main_ll_message:
                startActivity(new Intent(this, SystemMessage.class));
                break;
            case R.id.main_rl_delivery:
                // 我要配送
                startActivity(new Intent(this, MyDelivery.class));
                break;
            case R.id.main_rl_take_goods:
                // 我要取货
                startActivity(new Intent(this, PickUpGoods.class));
                break;
            case R.id.main_rl_install:
                // 我要安装
                startActivity(new Intent(this, FurnitureInstall.class));
                break;
            case R.id.main_rl_move_install:
                // 安装搬运
                startActivity(new Intent(this, MoveInsatll.class));
                break;
            case R.id.scroll_textview:
                // Opens the notice link in an external viewer only when the ad response supplied a
                // non-empty link.
                if (!TextUtils.isEmpty(newsLink)) {
                    Uri uri = Uri.parse(newsLink);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
                break;
            case R.id.main_rl_study:
                // 赚学分数
                MobclickAgent.onEvent(mActivity,"MyWantLearn");
                Intent intentLearn = new Intent(this, ActivityWebview.class);
                intentLearn.putExtra("url", learUrl);
                startActivity(intentLearn);
                break;
            case R.id.main_rl_whew:
                // 咻一咻
                MobclickAgent.onEvent(mActivity,"xiuyixiu");
                startActivity(new Intent(this, RedEnvelope.class));
                break;
            case R.id.main_rl_recruitment:
                // 转发地址码
                MobclickAgent.onEvent(mActivity,"addressRecommend");
                startActivity(new Intent(this, RecommendedTab.class));
                break;
            case R.id.main_rl_job:
                // 赚积分赚钱
                MobclickAgent.onEvent(mActivity,"makeMoney");
                startActivity(new Intent(this, MakeMoney.class));
                break;

            default:
                break;
        }
    }

    /**
     * Caches the server's product types in SaveInform.productTypes. A null data field keeps the
     * previous cache, and a failure is only logged.
     */
    private void getProductType() {
        ServiceUserImp.productType(new Callback<ResponseT<List<ProductType>>>() {
            @Override
            public void success(ResponseT<List<ProductType>> productTypeResponseT, Response response) {
                ArrayList<ProductType> info = (ArrayList<ProductType>) productTypeResponseT.getData();
                if (info != null) {
                    SaveInform.productTypes = info;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("msg", error.toString());
            }
        });
    }

    /**
     * Runs only for a logged-in user. It copies the account fields into preferences under fixed
     * keys, where other screens can read them.
     */
    private void getAccountinfo() {
        LoginManager.getInst().getUser().getMerchantId();
        if (LoginManager.getInst().isLogin()) {
            ServiceUserImp.getaccountinfo(new Callback<ResponseT<AccountInfo>>() {
                @Override
                public void success(ResponseT<AccountInfo> accountInfoResponseT, Response response) {
                    AccountInfo info = accountInfoResponseT.getData();
                    if (info != null) {
                        PreferenceUtil.saveInt("MER_TYPE", info.getMer_type());
                        PreferenceUtil.saveFloat("ALL_MONEY", info.getTotal());
                        PreferenceUtil.saveString("IS_PAY_PW", info.getPaywd());
                        PreferenceUtil.saveInt("POINTS", info.getPoints());
                        PreferenceUtil.saveString("BANK_NAME", info.getBankname());
                        PreferenceUtil.saveString("BANK_NO", info.getBankno());
                        PreferenceUtil.saveFloat("BANK_MONEY", info.getMer_bank_money());
                        PreferenceUtil.saveFloat("CREDIT_MONEY", info.getMer_credit_money());

                        List<AccountInfo.VouchersBean> vochers;
                        vochers = info.getVouchers();
                        // Remaining vouchers are the sum of num minus used over all entries. For
                        // example, entries (5, 2) and (3, 3) give 3 + 0 = 3. The sum is stored as
                        // a float.
                        int vochersTotal = 0;
                        if (vochers != null) {
                            for (int i = 0; i < vochers.size(); i++) {
                                AccountInfo.VouchersBean vb = vochers.get(i);
                                int num = vb.getMer_v_num();
                                int useNum = vb.getMer_v_isused();
                                vochersTotal = vochersTotal + (num - useNum);
                            }
                        }
                        PreferenceUtil.saveFloat("VOCHER_TOTAL", vochersTotal);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.i("msg", error.toString());
                }
            });
        }
    }

    private void getAdv() {
        ServiceUserImp.getPublicads(new Callback<ResponseT<ADInfo>>() {
            @Override
            public void success(ResponseT<ADInfo> listResponseT, Response response) {
                // Only a response whose code equals CODE_SUCCEED is processed; a network failure
                // is ignored silently.
                if (listResponseT.getCode() == ResponseBase.CODE_SUCCEED) {
                    ADInfo info = listResponseT.getData();
                    if (info != null) {
                        List<ADInfo.NotifiesBean> notifies = info.getNotifies();
                        if (notifies != null && !notifies.isEmpty()) {
                            // Only the first notice is shown, even when the server returns
                            // several.
                            ADInfo.NotifiesBean notice = notifies.get(0);
                            news = notice.getTitle();
                            newsLink = notice.getLink();
                            autoScrollTextView.setText(news);
                            // The scroller is re-initialised after its text changes, and any
                            // exception is caught so the banner setup below still runs.
                            try {
                                autoScrollTextView.init(getWindowManager());
                                autoScrollTextView.startScroll();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        adv = info.getAds();
                        if (adv != null && !adv.isEmpty()) {
                            // 构造图片地址、链接数组
                            imgList = new String[adv.size()];
                            imgLink = new String[adv.size()];
                            for (int i = 0; i < adv.size(); i++) {
                                ADInfo.AdsBean ad = adv.get(i);
                                imgList[i] = ad.getImageurl();
                                imgLink[i] = ad.getLink();
                            }
                            // initData must run before setImgUrlData, which uses dotList, mHandler
                            // and mAutoRollRunnable.
                            initData();
                            setImgUrlData(Arrays.asList(imgList));
                        }

                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Creates new instances each time it is called, so every ad response starts with a fresh dot
     * list, handler and runnable.
     */
    private void initData() {
        dotList = new ArrayList<ImageView>();
        mAutoRollRunnable = new AutoRollRunnable();
        mHandler = new Handler();
        mAdapter = new MyAdapter();
    }

    /**
     * 添加图片资源
     *
     * @param urlList
     */
    public void setImgUrlData(List<String> urlList) {

        mUrlList = urlList;

        // Dots are built only for a non-empty list. The first dot starts selected, which matches
        // prePosition's initial 0.
        if (mUrlList != null && !mUrlList.isEmpty()) {
            dotList.clear();
            mDotLl.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < mUrlList.size(); i++) {
                ImageView dotIv = new ImageView(mContext);
                if (i == 0) {
                    dotIv.setBackgroundResource(R.drawable.banner_dot_select);
                } else {
                    dotIv.setBackgroundResource(R.drawable.banner_dot_normal);
                }
                // One LayoutParams object is shared by all dots and gives each a 5 dp right
                // margin.
                params.setMargins(0, 0, DisplayUtil.dip2px(mContext, 5), 0);
                dotIv.setLayoutParams(params);
                mDotLl.addView(dotIv);

                dotList.add(dotIv);
            }

        }
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        // 从较大的索引开始，便于向两个方向无限滑动
        mViewPager.setCurrentItem(urlList.size() + 10000);
        startRoll();
    }


    /**
     * 开始自动轮播
     */
    public void startRoll() {
        // Does nothing when the roll is already running.
        mAutoRollRunnable.start();
    }

    public void stopRoll() {
        if (mAutoRollRunnable != null) {
            mAutoRollRunnable.stop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the roll so the handler posts no more page changes once the window is gone.
        stopRoll();
    }

    /**
     * Reports Integer.MAX_VALUE pages and maps every position onto the image list with %.
     * ImageViews removed in destroyItem are kept in imgCache and reused by instantiateItem.
     */
    private class MyAdapter extends PagerAdapter {

        private List<ImageView> imgCache = new ArrayList<ImageView>();

        // 无限轮播
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv;
            // A cached view is reused when one is available, so only as many ImageViews exist as
            // the pager has held at one time.
            if (imgCache.size() > 0) {
                iv = imgCache.remove(0);
            } else {
                iv = new ImageView(mContext);
            }
            iv.setScaleType(ImageView.ScaleType.FIT_XY);


            // Pauses auto-roll while the finger is down and resumes it on up or cancel. v.getX()
            // is the page's position, not the touch point, so an unchanged X means the page did
            // not slide. A release within 500 ms without movement counts as a tap and opens the ad
            // link.
            iv.setOnTouchListener(new View.OnTouchListener() {
                private int downX = 0;
                private long downTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mAutoRollRunnable.stop();
                            downX = (int) v.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            mAutoRollRunnable.start();
                            break;
                        case MotionEvent.ACTION_UP:
                            mAutoRollRunnable.start();
                            int moveX = (int) v.getX();
                            long moveTime = System.currentTimeMillis();
                            // 未移动的短按视为点击，打开广告链接
                            if (downX == moveX && (moveTime - downTime) < 500) {

                                int pos = position % mUrlList.size();
                                String u = imgLink[pos];
                                // Links that are null or 9 characters or shorter are ignored.
                                if(u != null && u.length() > 9){
                                    Uri uri = Uri.parse(imgLink[pos]);
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(it);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning true consumes the sequence, so this listener also receives the up
                    // event it needs.
                    return true;
                }
            });
            // Loads the image for position % count, so far-apart positions share the same URL.
            MyImageLoader.display(mUrlList.get(position % mUrlList.size()), iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only ImageViews go back into the cache, and a null object is skipped.
            if (object == null) {
                return;
            }
            if (object instanceof ImageView) {
                ImageView iv = (ImageView) object;
                container.removeView(iv);
                imgCache.add(iv);
            }
        }
    }

    /**
     * Drives the banner on mHandler. start clears any pending post before scheduling, so at most
     * one post is queued. run advances the pager by one and reposts itself for as long as
     * isRunning stays true, and stop removes the pending post.
     */
    private class AutoRollRunnable implements Runnable {
        boolean isRunning = false;

        public void start() {
            if (!isRunning) {
                isRunning = true;
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 3000);
            }
        }

        public void stop() {
            if (isRunning) {
                mHandler.removeCallbacks(this);
                isRunning = false;
            }
        }

        @Override
        public void run() {
            if (isRunning) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, 3000);
            }
        }
    }

    /**
     * Index of the dot currently highlighted, always in the range 0 to dot count - 1 after
     * reduction with %.
     */
    private int prePosition = 0;

    @Override
    protected void onResume() {
        // Account info is fetched again each time the screen comes back, so the values in
        // preferences follow changes made elsewhere.
        super.onResume();
        getAccountinfo();
    }
}
