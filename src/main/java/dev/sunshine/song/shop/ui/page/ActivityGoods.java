/*
 * Lets the user edit a list of goods and attach up to three photos to each item. The list comes
 * from the launching intent or, when that is null or empty, from a request filtered by merchant,
 * style name and category name, and is shown in a GoodsEditAdapter. Tapping a child row of an item
 * with a positive number opens a camera or gallery chooser. The returned image is scaled to at
 * most 512 px, stored in one of the item's bitmap slots, written to a cache JPEG and uploaded, and
 * the returned URL fills one of its three picture slots. groupposition carries the tapped item
 * through this chain, while pickCounts and uploadCounts, sized per item on load, rotate through
 * the slots. Submit merges the edited items into goods, posts them with the style and type ids,
 * returns them as the result and closes.
 */
package dev.sunshine.song.shop.ui.page;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.model.Goods;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.GoodsStyle;
import dev.sunshine.song.shop.eventbus.event.EventGoods;
import dev.sunshine.song.shop.ui.adapter.GoodsEditAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActivityGoods extends AActivityBase implements View.OnClickListener, GoodsEditAdapter.UriCallback {

    public static final String EXTRA_GOODS = "extra_goods";

    /**
     * These are intent extra keys. Only launch2 sets the two name extras, which become the filter
     * of requestData.
     */
    private static final String FURNITURE_TYPE = "furniture_type";
    private static final String FURNITURE_STYLE = "furniture_style";
    private static final String FURNITURE_TYPE_NAME = "furniture_type_name";
    private static final String FURNITURE_STYLE_NAME = "furniture_style_name";

    @InjectView(R.id.list)
    ExpandableListView mListV;
    @InjectView(R.id.goods_submit)
    Button btnSubmit;
    @InjectView(R.id.goods_more)
    TextView tvMore;

    private static final int REQUEST_CODE_IMAGE = 1;
    private static final int REQUEST_CODE_CAMERA = 2;

    private GoodsEditAdapter mAdapter;
    private int mClickViewId = 0;
    /**
     * Index of the item whose child row was last tapped. onActivityResult, setbitmap and the
     * upload callback all read it to know which item a photo belongs to.
     */
    private int groupposition = 0;
    Bitmap[] bitmaps;
    ImageView []imageViews;
    /**
     * Last picked image URI, handed to the adapter through Onpicselected. It becomes null when the
     * camera result carries no URI.
     */
    private Uri uri = null;
    Goods currentgoods;
    private List<Goods> goods = null;
    private List<Goods> showGoods = new ArrayList<>();
    private List<Goods> firstAddGoods = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen and replaced whenever a list is
     * loaded. It is indexed by item position.
     */
    private static int []pickCounts;//保存三张图片显示到第几张图片
    /**
     * Count of successful uploads per item, kept apart from pickCounts. Its value modulo 3 chooses
     * pic1, pic2 or pic3 for the returned URL.
     */
    private static int []uploadCounts;//保存三张图片显示到第几张图片
    /**
     * Starts at 25 but is overwritten with the list size once a list arrives. submit and setbitmap
     * compare the adapter's size against it.
     */
    private int showNum =  25;//显示数量

    private int furnitureTypeId = 0;
    private int furnitureStyleId = 0;
    private String furnitureTypeName = "";
    private String furnitureStyleName = "";
    private boolean isFirst = true;

    private GoodsStyle goodsStyle;

    /**
     * Carries the style and type names as well as their ids. When the passed list is null or
     * empty, those names become the pro_style and pro_category filter of requestData.
     */
    public static void launch2(Context context, int furnitureStyle, int furnitureType, String styleStr, String typeStr, ArrayList<Goods> goods) {
        Intent it = new Intent(context, ActivityGoods.class);
        it.putExtra(FURNITURE_TYPE, furnitureType);
        it.putExtra(FURNITURE_STYLE, furnitureStyle);
        it.putExtra(FURNITURE_STYLE_NAME, styleStr);
        it.putExtra(FURNITURE_TYPE_NAME, typeStr);
        it.putParcelableArrayListExtra(EXTRA_GOODS, goods);
        context.startActivity(it);
    }

    public static void launch(Context context, int furnitureStyle, int furnitureType, ArrayList<Goods> goods) {
        Intent it = new Intent(context, ActivityGoods.class);
        it.putExtra(FURNITURE_TYPE, furnitureType);
        it.putExtra(FURNITURE_STYLE, furnitureStyle);
        it.putExtra(EXTRA_GOODS, goods);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        initView();
    }

    @TargetApi(23)
    private void initView() {
        // Must run before the listeners and adapter are attached, since it is what fills mListV,
        // btnSubmit and tvMore.
        ButterKnife.inject(this);
        btnSubmit.setOnClickListener(this);
        mAdapter = new GoodsEditAdapter(this, this);
        mListV.setAdapter(mAdapter);

        mListV.setOnChildClickListener(listener);

        furnitureTypeId = getIntent().getIntExtra(FURNITURE_TYPE, 0);
        furnitureStyleId = getIntent().getIntExtra(FURNITURE_STYLE, 0);
        furnitureTypeName = getIntent().getStringExtra(FURNITURE_TYPE_NAME);
        furnitureStyleName = getIntent().getStringExtra(FURNITURE_STYLE_NAME);
        goods = getIntent().getParcelableArrayListExtra(EXTRA_GOODS);

        // A passed list is shown directly. Otherwise the list is fetched from the server and shown
        // in the callback.
        if (goods == null || goods.isEmpty()) {
            requestData();
        } else {
            showNum = goods.size();
            if (goods.size() > showNum) {
                imageViews = new ImageView[showNum];
                bitmaps = new Bitmap[showNum];
                pickCounts = new int[showNum];
                uploadCounts = new int[showNum];
                firstAddGoods.addAll(goods.subList(0,showNum));
            } else {
                // firstAddGoods and goods now refer to the same list. The per-item arrays get one
                // slot per item, matching the group positions used later, and the "more" label is
                // hidden.
                firstAddGoods = goods;
                imageViews = new ImageView[goods.size()];
                bitmaps = new Bitmap[goods.size()];
                pickCounts = new int[goods.size()];
                uploadCounts = new int[goods.size()];
                tvMore.setVisibility(View.GONE);
            }
            mAdapter.setData(firstAddGoods);
        }
    }


    /**
     * The tapped item is remembered before the chooser opens, because the picked image comes back
     * later through onActivityResult, which has only groupposition to tell which item it is for.
     * Items with number 0 or less get a toast asking for a quantity first.
     */
    ExpandableListView.OnChildClickListener listener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            groupposition = groupPosition;
            if(mAdapter.getData().get(groupPosition).getNumber() > 0){
                showPhotoSelectDialog();
            }else shortToast("请先选择数量");
            return false;
        }
    };


    /**
     * Toggles the given group and returns whether it is expanded afterwards, so true means it was
     * just opened.
     */
    public boolean expandGroup(int position) {
        if (!mListV.isGroupExpanded(position)) {
            mListV.expandGroup(position);
        } else {
            mListV.collapseGroup(position);
        }
        return mListV.isGroupExpanded(position);
    }

    /**
     * Filters by the logged-in merchant id and by the style and category names from the intent.
     * Both callbacks dismiss the progress dialog.
     */
    private void requestData() {
        showProgressDialog(R.string.loading_more, true);

        HashMap<String,String> body = new HashMap<String, String>();
        body.put("merid", LoginManager.getInst().getUser().getMerchantId() + "");
        body.put("pro_style", furnitureStyleName);
        body.put("pro_category", furnitureTypeName );

        Log.i("msg", "body=============>>>>>>>>>>" + body.isEmpty());

        ServiceCommonImp.getGoodsTypes(body, new Callback<ResponseT<List<Goods>>>() {
                    @Override
                    public void success(ResponseT<List<Goods>> listResponseT, Response response) {
                        dismissProgressDialog();

                        // On success the list is sized and shown the same way as in initView. An
                        // unsuccessful response shows the server's info text instead.
                        if (listResponseT.isSucceed()) {
                            goods = listResponseT.getData();
                            showNum = goods.size();
                            Log.i("msg", "===================>>>>" + goods.size());
                            if (goods.size() > showNum) {
                                imageViews = new ImageView[showNum];
                                bitmaps = new Bitmap[showNum];
                                pickCounts = new int[showNum];
                                uploadCounts = new int[showNum];
                                firstAddGoods.addAll(goods.subList(0,showNum));
                            } else {
                                firstAddGoods = goods;
                                imageViews = new ImageView[goods.size()];
                                bitmaps = new Bitmap[goods.size()];
                                pickCounts = new int[goods.size()];
                                uploadCounts = new int[goods.size()];
                                tvMore.setVisibility(View.GONE);
                            }
                            mAdapter.setData(firstAddGoods);
                        } else {
                            shortToast(listResponseT.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgressDialog();
                        shortToast(R.string.load_failed);
                    }
                }

        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_submit:
                // Merges the edited items into goods before sending. With at least showNum items
                // in the adapter, goods becomes the adapter's list; otherwise each adapter
                // position replaces the same position in goods, keeping goods' size. Example:
                // goods has 5 items and the adapter 3, so positions 0 to 2 take the adapter's
                // items and positions 3 and 4 stay.
                if(mAdapter.getData().size() >= showNum)
                {
                    goods = mAdapter.getData();
                }else if(goods.size() >= mAdapter.getData().size())
                {
                    for(int i = 0; i < mAdapter.getData().size(); i ++)
                    {
                        goods.remove(i);
                        goods.add(i,mAdapter.getData().get(i));
                    }
                }
                EventGoods eventGoods = new EventGoods();
                eventGoods.setGoodsList((ArrayList<Goods>) goods);

                goodsStyle = new GoodsStyle();
                goodsStyle.setGoodsList((ArrayList<Goods>) goods);
                goodsStyle.setStyleId(furnitureStyleId);
                goodsStyle.setTypeId(furnitureTypeId);
                eventGoods.setGoodsStyle(goodsStyle);
                // Subscribers receive the list together with the style and type ids; a caller that
                // waits for a result (ActivityOrderCreater) gets the list as that. The screen
                // closes right after posting.
                EventBusManager.post(eventGoods);
                setResult(RESULT_OK, new Intent().putExtra("extra_result", (ArrayList<Goods>) goods));
                finish();
                break;


            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                // Decodes the chosen image, scales it, stores it in the item's next bitmap slot
                // and uploads it, in that order. cutbitmap may recycle the decoded bitmap, so only
                // its return value is used afterwards.
                if (resultCode == RESULT_OK) {
                    // 针对图片选择的相应操作
                    uri = data.getData();// 获得图片的uri
                    Log.i("msg", "uri1==============>>>>>>>>>" + uri.toString());
                    InputStream is = null;
                    try {
                        is = getContentResolver().openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        if (bitmap == null) {
                            is.close();
                            shortToast("获取照片失败");
                            // break leaves the switch, so nothing is stored or uploaded for an
                            // image that cannot be decoded.
                            break;
                        }
                        bitmap = cutbitmap(bitmap);
                        Log.i("msg", "groupposition======================>>>>>>>>>>>>" + groupposition);
                        setbitmap(bitmap);
                        disposebitmap(bitmap);

                        is.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();// 获得图片的uri
                    // With no URI in the result, the photo is read as a Bitmap from the "data"
                    // extra. That extra holds the small image ACTION_IMAGE_CAPTURE returns when no
                    // output location was given.
                    if (uri == null) {
                        Bundle bundle = data.getExtras();

                        if (bundle != null) {
                            Bitmap bitmap = (Bitmap) bundle.get("data");
                            bitmap = cutbitmap(bitmap);
                            setbitmap(bitmap);
                            disposebitmap(bitmap);
                        } else {
                            shortToast("获取照片失败");
                        }
                    } else {
                        // With a URI, the camera result is handled the same way as a gallery pick.
                        InputStream is = null;
                        try {
                            is = getContentResolver().openInputStream(uri);
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            if (bitmap == null) {
                                is.close();
                                shortToast("获取照片失败");
                                break;
                            }
                            bitmap = cutbitmap(bitmap);
                            Log.i("msg", "groupposition======================>>>>>>>>>>>>" + groupposition);
                            setbitmap(bitmap);
                            disposebitmap(bitmap);

                            is.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择获取图片的方式
     */
    public void showPhotoSelectDialog() {

        LayoutInflater inflater = LayoutInflater.from(this);
        View avatarView = inflater.inflate(R.layout.vw_dialog_choose_picture, null);

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(avatarView).create();

        View mIvSample = avatarView.findViewById(R.id.img_sample);
        // The sample image in the chooser layout is not used on this screen.
        mIvSample.setVisibility(View.GONE);

        //拍照功能点击监听
        View v = avatarView.findViewById(R.id.choose_pic_camera);
        // Each option starts its activity with its own request code, which onActivityResult
        // switches on, and then closes the dialog.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                dialog.cancel();
            }
        });

        //从相册选择功能点击监听
        v = avatarView.findViewById(R.id.choose_pic_gallery);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建一个Intent意图，并为这个意图设置action为Intent.ACTION_GET_CONTENT，然后弹出chooser
                Intent intent = new Intent();
                intent.setType("image/*");//设置Intent的数据类型为image
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * First syncs goods with the adapter the same way submit does. It then picks a bitmap slot
     * from the item's pick count and increments the count. Counts 0, 3, 6… give bitmap1, remainder
     * 1 gives bitmap2 and remainder 2 gives bitmap3, so a fourth pick on one item replaces
     * bitmap1.
     */
    private void setbitmap( Bitmap bitmap ){
        if(goods != null && !goods.isEmpty() && mAdapter.getData().size() <= showNum ){
            if(goods.size() >= mAdapter.getData().size())
            {
                for(int i = 0; i < mAdapter.getData().size(); i ++)
                {
                    goods.remove(i);
                    goods.add(i,mAdapter.getData().get(i));
                }
            }
        } else {
            goods = mAdapter.getData();
        }
        // The first pick for an item writes to the item in goods; later picks write to the item in
        // the adapter's list.
        if (pickCounts[groupposition] == 0) {
            goods.get(groupposition).setBitmap1(bitmap);
        } else {
            switch (pickCounts[groupposition] % 3) {
                case 0:
                    mAdapter.getData().get(groupposition).setBitmap1(bitmap);
                    break;
                case 1:
                    mAdapter.getData().get(groupposition).setBitmap2(bitmap);
                    break;
                case 2:
                    mAdapter.getData().get(groupposition).setBitmap3(bitmap);
                    break;
            }
        }
        pickCounts[groupposition]++;
    }


    /**
     * Writes the bitmap as a quality-100 JPEG into the cache file, then uploads that file. A null
     * cache file or a write error shows an upload-failed toast and skips the upload.
     */
    private void disposebitmap(Bitmap bitmap) {
        File file = createImageFile();
        if (file == null) {
            shortToast("上传失败");
            return;
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            shortToast("上传失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            shortToast("上传失败");
            return;
        }
        uploadImage(file);
    }

    /**
     * Bitmaps with both sides at most 512 px come back unchanged. Larger ones are scaled so the
     * longer side is 512 and the other keeps the aspect ratio by integer division: 2048x1536 gives
     * 512x384, 1000x2000 gives 256x512, and a square 1024x1024 takes the else branch and gives
     * 512x512. A scaled input is recycled, so callers must use only the returned bitmap.
     */
    private Bitmap cutbitmap(Bitmap bitmap) {
        if (bitmap.getWidth() > 512 || bitmap.getHeight() > 512) {
            int wi = 512;
            int hi = 512;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                hi = bitmap.getHeight() * 512 / bitmap.getWidth();
            } else {
                wi = bitmap.getWidth() * 512 / bitmap.getHeight();
            }
            Bitmap des = Bitmap.createScaledBitmap(bitmap, wi, hi, false);
            bitmap.recycle();
            bitmap = des;
        }
        return bitmap;
    }

    /**
     * 上传图片至服务器
     */
    public void uploadImage(File path) {
        showProgressDialog("正在上传图片...", false);
        // Uploads the file as type "image" for the logged-in merchant.
        ServiceCommonImp.upload(
                path,
                "image",
                LoginManager.getInst().getUser().getMerchantId(),
                new Callback<ResponseT<UploadResult>>() {
                    @Override
                    public void success(ResponseT<UploadResult> uploadResultResponseT, Response response) {
                        // groupposition and uploadCounts are read when the response arrives. The
                        // URL without its domain goes into pic1, pic2 or pic3 by the item's upload
                        // count, and the count only advances on success, so after a failure the
                        // next URL lands in the same slot.
                        if (uploadResultResponseT.isSucceed()) {
                            String uri = uploadResultResponseT.getData().getUrl();
                            Log.i("msg", "uri====================>>>>>>>>" + uploadResultResponseT.getData().getDomain() + uri);
                            switch (uploadCounts[groupposition] %3){
                                case 0:
                                    mAdapter.getData().get(groupposition).setPic1(uri);
                                    break;
                                case 1:
                                    mAdapter.getData().get(groupposition).setPic2(uri);
                                    break;
                                case 2:
                                    mAdapter.getData().get(groupposition).setPic3(uri);
                                    break;
                            }
                            uploadCounts[groupposition]++;
                        }
                        // The dialog is dismissed and the list refreshed whether or not the server
                        // reported success. An unsuccessful response shows no message.
                        dismissProgressDialog();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("msg","error==================》》》》》》》》》"+error.toString());
                        dismissProgressDialog();
                        shortToast("上传失败");
                    }
                }
        );

    }

    /**
     * Gives the adapter the last picked image URI. It is null before any pick or after a camera
     * result without a URI.
     */
    @Override
    public Uri Onpicselected() {
        return uri;
    }

    // 在外部存储的 imagecache 目录下创建缓存文件 cache.jpg
    private File createImageFile() {
        String path = Environment.getExternalStorageDirectory().toString() + "/imagecache";
        Log.i("msg", "path====================>>>>>>>>>>" + path);
        File file = null;
        File outDor = new File(path);
        if ((outDor.exists() || outDor.mkdir())) {
            if (!outDor.isDirectory()) {
                outDor.delete();
                if (!outDor.mkdir()) {
                    return file;
                }
            }
            file = new File(path, "cache.jpg");
        }

        return file;
    }
}
