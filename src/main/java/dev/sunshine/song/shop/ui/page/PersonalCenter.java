/*
 * Shows the logged-in merchant's personal center: name, phone, rate and avatar, plus rows that
 * each open another screen. onResume calls getAccountinfo, which fetches the account, caches its
 * fields in PreferenceUtil and fills the header, so the data is refetched each time the screen
 * comes back. Tapping the avatar opens a dialog that starts a camera or gallery activity;
 * onActivityResult decodes the returned image, cutbitmap scales it, disposebitmap writes it as a
 * JPEG to a fixed file, and uploadImage sends that file before requestUpdateUserAvatar records the
 * new url. The "avatar" preference key is shared state: initView reads it, getAccountinfo and
 * uploadImage write it.
 */
package dev.sunshine.song.shop.ui.page;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dev.sunshine.common.http.response.ResponseBase;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.image.ImageShape;
import dev.sunshine.common.image.MyImageLoader;
import dev.sunshine.common.util.LogUtil;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.shop.R;
import dev.sunshine.song.shop.data.manager.LoginManager;
import dev.sunshine.song.shop.data.model.AccountInfo;
import dev.sunshine.song.shop.retrofit.ServiceUserImp;
import dev.sunshine.song.shop.ui.view.RoundImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 个人中心页面
 */
public class PersonalCenter extends AActivityBase implements View.OnClickListener {

    /**
     * The view fields are filled by ButterKnife.inject in onCreate; they are package-private
     * because PersonalCenter$$ViewInjector assigns them directly.
     */
    @InjectView(R.id.personal_tv_name)
    TextView tvName;
    @InjectView(R.id.personal_tv_phone)
    TextView tvPhone;
    @InjectView(R.id.personal_tv_score)
    TextView tvScore;
    @InjectView(R.id.personal_ll_information)
    LinearLayout llInfo;
    @InjectView(R.id.personal_ll_bill)
    LinearLayout llMyBill;
    @InjectView(R.id.personal_ll_integral)
    LinearLayout llIntegral;
    @InjectView(R.id.personal_ll_commond_address)
    LinearLayout llCommondAddress;
    @InjectView(R.id.personal_ll_commond_driver)
    LinearLayout llCommondDriver;
    @InjectView(R.id.personal_ll_my_invite)
    LinearLayout llMyInvite;
    @InjectView(R.id.personal_ll_rule)
    LinearLayout llRule;
    @InjectView(R.id.personal_ll_black)
    LinearLayout llBlack;
    @InjectView(R.id.personal_ll_set)
    LinearLayout llSet;
    @InjectView(R.id.personal_ll_share)
    LinearLayout llShare;
    @InjectView(R.id.personal_ll_about)
    LinearLayout llAbout;
    /**
     * Set from the data of each response with a success code in getAccountinfo, so it is null
     * until the first such response.
     */
    AccountInfo info;
    @InjectView(R.id.personal_iv_head)
    RoundImageView ivHead;

    /**
     * Last image Uri returned by a camera or gallery result; written and read only inside
     * onActivityResult.
     */
    private Uri uri = null;

    /**
     * Handled in onActivityResult by passing the picked Uri to startCropIntent, not by the
     * decode-and-upload path.
     */
    private static final int CODE_GALLERY = 1000; //请求码 相册

    private static final int IMAGE_SIZE = 200;

    /**
     * 照相机使用的Uri
     */
    private Uri mCameraImageUri;

    /**
     * All four request codes share one switch in onActivityResult and must stay distinct: 1 and 2
     * select decode, scale and upload, while 1000 and 1001 select the crop step.
     */
    private static final int CODE_CAMERA = 1001; // 请求码 相机
    private static final int REQUEST_CODE_IMAGE = 1; // 请求码 相册图片
    private static final int REQUEST_CODE_CAMERA = 2; // 请求码 相机

    /**
     * setContentView must run before ButterKnife.inject so the views exist to be found, and inject
     * before initView, which dereferences the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * Registers this activity as the single click listener for every row and the avatar, so
     * onClick tells them apart by view id.
     */
    private void initView() {
        llInfo.setOnClickListener(this);
        llMyBill.setOnClickListener(this);
        llIntegral.setOnClickListener(this);
        llCommondAddress.setOnClickListener(this);
        llCommondDriver.setOnClickListener(this);
        llMyInvite.setOnClickListener(this);
        llRule.setOnClickListener(this);
        llBlack.setOnClickListener(this);
        llSet.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        // The phone comes from the user held by LoginManager, not from the account request, so it
        // is shown at once.
        tvPhone.setText(LoginManager.getInst().getUser().getPhone());
        // Shows the avatar cached by an earlier account fetch or upload straight away, before the
        // request started in onResume returns a fresh one.
        String avatarUrl = PreferenceUtil.getString("avatar");
        Log.i("msg", "avatarUrl=======================>>>>>>>>>"+avatarUrl);
        MyImageLoader.display(avatarUrl, ivHead, ImageShape.CIRCLE);
    }

    @Override
    public void onClick(View v) {
        // Most rows open an activity; the invite row passes type "invite" to ActivityBindInviter,
        // the about row goes through ActivityAbout.launch with 1, and the rule row only shows a
        // toast.
        switch (v.getId()) {
            case R.id.personal_ll_information:
                startActivity(new Intent(this, ActivityProfile.class));
                break;
            case R.id.personal_iv_head:
                showPhotoSelectDialog();
                break;
            case R.id.personal_ll_bill:
                startActivity(new Intent(this, ActivityMyBill.class));
                break;
            case R.id.personal_ll_integral:
                startActivity(new Intent(this, IntegralTab.class));
                break;
            case R.id.personal_ll_commond_address:
                startActivity(new Intent(this, ActivityCommonAdress.class));
                break;
            case R.id.personal_ll_commond_driver:
                startActivity(new Intent(this, ActivityCommonDriver.class));
                break;
            case R.id.personal_ll_my_invite:
                Intent intent = new Intent(this, ActivityBindInviter.class);
                intent.putExtra("type", "invite");
                startActivity(intent);
                break;
            case R.id.personal_ll_share:
                startActivity(new Intent(this, ActivityShares.class));
                break;
            case R.id.personal_ll_rule:
                shortToast("敬请期待...");
                break;
            case R.id.personal_ll_black:
                startActivity(new Intent(this, Shielding.class));
                break;
            case R.id.personal_ll_set:
                startActivity(new Intent(this, ActivityHelp.class));
                break;
            case R.id.personal_ll_about:
                ActivityAbout.launch(this,1);
                break;

            default:
                break;
        }
    }



    /**
     * On a success code, caches the account fields under fixed preference keys for later reads,
     * then updates name, rate and avatar; any other code shows the server's info text. A network
     * failure leaves the header as it was.
     */
    private void getAccountinfo() {
        ServiceUserImp.getaccountinfo(new Callback<ResponseT<AccountInfo>>() {
            @Override
            public void success(ResponseT<AccountInfo> accountInfoResponseT, Response response) {
                if (accountInfoResponseT.getCode() == ResponseBase.CODE_SUCCEED) {
                    info = accountInfoResponseT.getData();
                    if (info != null) {
                        PreferenceUtil.saveInt("MER_TYPE", info.getMer_type());
                        PreferenceUtil.saveFloat("ALL_MONEY", info.getTotal());
                        PreferenceUtil.saveString("IS_PAY_PW", info.getPaywd());
                        PreferenceUtil.saveInt("POINTS", info.getPoints());
                        PreferenceUtil.saveString("BANK_NAME", info.getBankname());
                        PreferenceUtil.saveString("BANK_NO", info.getBankno());
                        PreferenceUtil.saveFloat("BANK_MONEY", info.getMer_bank_money());
                        PreferenceUtil.saveString("avatar", info.getAvatar());
                        PreferenceUtil.saveFloat("CREDIT_MONEY", info.getMer_credit_money());
                        // The name is set only when present, so a missing name keeps whatever text
                        // the view already had instead of clearing it.
                        if (info.getName() != null) {
                            tvName.setText(info.getName());
                        }
                        // Concatenation with an empty string makes the rate a String before it
                        // reaches setText.
                        tvScore.setText("" + info.getRate());
                        MyImageLoader.display(info.getAvatar(),ivHead,ImageShape.CIRCLE);
                    }
                } else {
                    shortToast(accountInfoResponseT.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


    /**
     * Shows a progress dialog and uploads the file as type "image" for the current merchant. Only
     * a success response with a non-empty url caches the avatar and goes on to
     * requestUpdateUserAvatar; a failed code, null data, an empty url or a network error each
     * dismiss the dialog and show a toast.
     */
    private void uploadImage(File imgFile) {
        showProgressDialog("正在上传头像...", false);
        ServiceCommonImp.upload(imgFile, "image", LoginManager.getInst().getUser().getMerchantId(), new Callback<ResponseT<UploadResult>>() {
            @Override
            public void success(ResponseT<UploadResult> up, Response response) {
                if (up.isSucceed()) {
                    UploadResult data = up.getData();
                    if (data != null) {
                        String url = data.getUrl();
                        String domain = data.getDomain();
                        if (!TextUtils.isEmpty(url)) {
                            // Dismissed here because the return below skips the shared dismiss
                            // after the block.
                            dismissProgressDialog();
                            // The cached value is the domain followed directly by the url with no
                            // separator added, while the update request carries the url alone.
                            PreferenceUtil.saveString("avatar",domain + url);
                            requestUpdateUserAvatar(data);
                            return;
                        }
                    }
                }
                dismissProgressDialog();
                shortToast(up.getInfo());
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtil.e(error.toString());
                dismissProgressDialog();
                shortToast("上传失败");
            }
        });
    }

    /**
     * Sends only the url from the upload result, without the domain; the outcome is reported by
     * toast and no view or preference changes here.
     */
    private void requestUpdateUserAvatar(UploadResult uploadResult) {
        ServiceUserImp.updateAvatar(LoginManager.getInst().getUser().getMerchantId(),
                uploadResult.getUrl(),
                new Callback<ResponseBase>() {
                    @Override
                    public void success(ResponseBase myResponse,
                                        Response response) {
                        if (myResponse.isSucceed()) {
                            shortToast("头像修改成功");
                        } else {
                            shortToast(myResponse.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        shortToast("头像上传失败！");
                    }
                });
    }



    /**
     * Every branch acts only on RESULT_OK, so a cancelled camera or picker changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
//            相册选好图片后返回
            case REQUEST_CODE_IMAGE:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                    Log.i("msg", "uri1==============>>>>>>>>>" + uri.toString());

                    try {
                        InputStream is = getContentResolver().openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        // decodeStream yields null when the content is not a decodable image; the
                        // stream is closed and the branch left with break before any upload.
                        if (bitmap == null) {
                            is.close();
                            shortToast("获取照片失败");
                            break;
                        }
//                        圆形图片太大了可压缩
                        bitmap = cutbitmap(bitmap);
                        ivHead.setImageBitmap(bitmap);
                        // Writes the file and starts the upload; the bitmap is still the one shown
                        // in ivHead, so it is not recycled here.
                        disposebitmap(bitmap);

                        is.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
//            拍照后返回
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();

                    // Without a Uri the picture arrives as a Bitmap in the extras; with a Uri it
                    // is decoded from the content stream as in the gallery case, then scaled and
                    // uploaded.
                    if (uri == null) {
//                        没有 Uri 时，照片在 extras 的 "data" 中
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Bitmap bitmap = (Bitmap) bundle.get("data");
                            bitmap = cutbitmap(bitmap);
                            ivHead.setImageBitmap(bitmap);
                            disposebitmap(bitmap);
                        } else {
                            shortToast("获取照片失败");
                        }
                    } else {
                        try {
                            InputStream is = getContentResolver().openInputStream(uri);
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            if (bitmap == null) {
                                is.close();
                                shortToast("获取照片失败");
                                break;
                            }
                            bitmap = cutbitmap(bitmap);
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

            // Passes the picked Uri to startCropIntent; nothing is decoded or uploaded in this
            // branch.
            case CODE_GALLERY:
                if (resultCode == RESULT_OK) {
                    Uri newUri = data.getData();
                    startCropIntent(newUri);
                }
                break;
            case CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The crop step runs only when a camera Uri has been stored in
                    // mCameraImageUri.
                    if (mCameraImageUri != null) {
                        startCropIntent(mCameraImageUri);
                    }
                }
                break;


        }

    }

    /**
     * Shrinks the longer side to 512 and the other in proportion using integer division; images
     * within 512 on both sides come back unchanged. Example: 2000x1000 becomes 512x256
     * (1000*512/2000), and 800x1200 becomes 341x512 (409600/1200 = 341.33, truncated). A square
     * larger than 512 takes the else branch and becomes 512x512. The source is recycled, so
     * callers must use only the returned bitmap.
     */
    private Bitmap cutbitmap(Bitmap bitmap) {
        if (bitmap.getWidth() > 512 || bitmap.getHeight() > 512) {
            int width = 512;
            int height = 512;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                height = bitmap.getHeight() * 512 / bitmap.getWidth();
            } else {
                width = bitmap.getWidth() * 512 / bitmap.getHeight();
            }
            Bitmap des = Bitmap.createScaledBitmap(bitmap, width, height, false);
            bitmap.recycle();
            bitmap = des;
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the file from createImageFile, overwriting any
     * earlier avatar.jpg, then uploads it. A missing directory or a write error ends with a toast
     * and no upload.
     */
    private void disposebitmap(Bitmap bitmap) {
        File file = createImageFile();
        if (file == null) {
            shortToast("上传失败");
            return;
        }
        // A failure here is only logged; opening the FileOutputStream below also creates the file,
        // and its failure is what stops the upload.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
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



    private void startCropIntent(Uri data) {
    }

    /**
     * Inflates the chooser layout with its sample image hidden; each option starts its activity
     * with a request code that onActivityResult recognises, then cancels the dialog.
     */
    public void showPhotoSelectDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.vw_dialog_choose_picture, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view).create();

        view.findViewById(R.id.img_sample).setVisibility(View.GONE);
        view.findViewById(R.id.choose_pic_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//              拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // No EXTRA_OUTPUT is set, so the camera app returns a small Bitmap in the result
                // extras under "data" rather than writing a full-size file.
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                dialog.cancel();
            }
        });

//        相册读取
        view.findViewById(R.id.choose_pic_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
                dialog.cancel();

            }
        });

        dialog.show();

    }

    /**
     * Returns avatar.jpg inside a song1 folder at the root of external storage, creating the
     * folder when needed. A plain file already holding that name is deleted and replaced by a
     * directory; null means the directory could not be made, which disposebitmap reports with a
     * toast.
     */
    private File createImageFile() {
        String path = Environment.getExternalStorageDirectory().toString() + "/song1";
        Log.i("msg", "path====================>>>>>>>>>>" + path);
        File dir = new File(path);
        if (dir.exists() || dir.mkdir()) {
            if (!dir.isDirectory()) {
                dir.delete();
                if (!dir.mkdir()) {
                    return null;
                }
            }
            return new File(path,"avatar.jpg");
        }
        return null;
    }

    /**
     * Fetching here rather than in onCreate refreshes the header and cached preferences every time
     * the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAccountinfo();
    }
}
