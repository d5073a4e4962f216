/*
 * Shows the saved attachments of one type and lets each row's image be replaced by a camera shot
 * or a gallery pick. The picked file is uploaded to Tencent COS, and the growing list of uploaded
 * entries is then sent to the presenter. initData requests the attachment list, starts the
 * upload-credential request through getSign, and prepares infoBean. A row tap builds dataBean2 and
 * opens the picker popup. Gallery picks upload at once, while camera shots come back through
 * onActivityResult. Uploads need mData from onGetSignSuccess. onUploadSuccess moves the pending
 * bean into infoBean and reports the list.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.adapter.ListofattachmentsDetailsAdapter;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.AttachInfoImageListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoBean;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.PermissionUtil;
import com.sylarix.er.a.kunlun.utils.PopUtils;
import com.sylarix.er.a.kunlun.utils.TencentUploadUtil;
import com.sylarix.er.a.kunlun.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附件详情
 */
public class ListofattachmentsDetailsActivity extends BaseActivity<ListofattachmentsPresenter, ListofattachmentsModel> implements ListofattachmentsView, TencentUploadUtil.UploadListener {

    @BindView(R.id.ig_back_listofattachments_details)
    ImageView igBackListofattachmentsDetails;
    @BindView(R.id.txt_listofattachments)
    TextView txtListofattachments;
    @BindView(R.id.txt_listofattachments_add)
    TextView txtListofattachmentsAdd;
    @BindView(R.id.rv_listofattachments)
    RecyclerView rvListofattachments;
    /**
     * size and maxNum are copied from the reply on a row tap, so they stay null until some row has
     * been tapped. text, busiNo and type come from the launching intent.
     */
    private String text, busiNo, type, maxNum, size;
    private ListofattachmentsDetailsAdapter recAdapter, listofattachmentsDetailsAdapter;
    private String path;
    private TencentUploadUtil tencentUploadUtil;
    private Uri uri;
    /**
     * After a reply, this holds the sort value of the last row, or keeps its earlier value (0 at
     * first) when the list is empty. It is forwarded to AdditionalActivity.
     */
    private int length;
    private String cosPath;//上传到cos容器的路径
    private ReformPersonSignEntity.DataBean mData;
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2; // 相册
    /**
     * The camera path needs state that outlives the popup: imageUri and mPaths come from the
     * onClickUri callback, and mImage comes from the popup's boolean callback. onActivityResult
     * reads all three.
     */
    private Uri mImageUri;
    private File imageUri;
    private ImageView mImage;
    private String mPaths, mPath;
    /**
     * Rebuilt on every row tap. uploadTxCosImagSingolo keeps it under its object path until that
     * upload succeeds, then it is appended to infoBean.
     */
    private UploadAttachInfoBean.DataBean dataBean2;
    /**
     * Pending beans are keyed by cosPath, so uploads still in flight keep their own bean even
     * after a later tap replaces dataBean2.
     */
    private final Map<String, UploadAttachInfoBean.DataBean> uploadingBeans = new HashMap<>();
    private UploadAttachInfoBean infoBean;
    private File mPhotoFile;
    private final static int QRCODE_PERMISSION = 123;
    /**
     * Requested together before the picker opens, and only on Android M and later.
     */
    private String[] permissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    @Override
    public int setLayout() {
        return R.layout.activity_listofattachments_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        text = intent.getStringExtra("text");
        busiNo = intent.getStringExtra("busiNo");
        type = intent.getStringExtra("type");
        txtListofattachments.setText(text);
    }

    @Override
    public void initData() {
        // busiNo is passed twice to the presenter, followed by the type taken from the intent.
        mPresenter.getAttachInfoData(busiNo, busiNo, type);
        Log.i("11111", "initData: " + busiNo + "-----" + busiNo + "-----" + type);
        // getSign fills mData asynchronously, and uploads attempted before that reply are refused
        // with a toast.
        getSign();
        // infoBean must exist before any upload succeeds, because onUploadSuccess appends to its
        // data list.
        initinputBean();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handled here, because gallery picks arrive through the
        // popup's selection callback instead.
        if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (resultCode == RESULT_OK && imageUri != null && mImage != null) {
                Glide.with(this)
                        .load(imageUri)
                        .into(mImage);
                try {
                    // The camera file is uploaded under the row file name that the onClickUri
                    // callback stored in mPaths.
                    uploadTxCosImagSingolo(imageUri.getPath(), mPaths);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onListofattachmentsDataSuccess(AttachInfoImageListEntity data) {
        List<AttachInfoImageListEntity.DataBeanX.DataBean> dataList = data.getData().getData();
        // url is null for an empty list. This url is only logged.
        String url = dataList.isEmpty() ? null : dataList.get(0).getUrl();
        for (int i = 0; i < dataList.size(); i++) {
            String sort = dataList.get(i).getSort();
            // Each sort must be numeric text, or Integer.valueOf throws. For sorts "1", "2", "3",
            // length ends at 3.
            length = Integer.valueOf(sort);
            Log.i("图片sort", "onListofattachmentsDataSuccess: " + sort + "-----" + length);
        }
        Log.i("图片", "onListofattachmentsDataSuccess: " + url);
        recAdapter = new ListofattachmentsDetailsAdapter(dataList);
        rvListofattachments.setAdapter(recAdapter);
        rvListofattachments.setLayoutManager(new LinearLayoutManager(this));
        recAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // data is the whole reply captured by this listener, so size and maxNum come from
                // the reply that built this adapter.
                AttachInfoImageListEntity.DataBeanX data1 = data.getData();
                size = data1.getSize();
                maxNum = data1.getMaxNum();
                // Rows are numbered from 1. For busiNo "B7", type "4" and position 2, the name
                // becomes "B7_4_3" and the sort becomes "3".
                int index = position + 1;
                dataBean2 = new UploadAttachInfoBean.DataBean();
                    dataBean2.setName(busiNo + "_" + type + "_" + index);
                    dataBean2.setSort(index + "");
                // Below Android M, permissions are granted at install time, so the else branch
                // opens the same popup without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionUtil.premissionCustomer(ListofattachmentsDetailsActivity.this, permissions,QRCODE_PERMISSION,new PermissionUtil.PermissionRequestListener() {
                    @Override
                    public void OnSuccess() {
                    PopUtils.showPop(ListofattachmentsDetailsActivity.this, 1, new Utils.onClick() {
                        @Override
                        public void callback(List<LocalMedia> selectList) {
                            // The picked image is previewed in the tapped row and then uploaded
                            // under that row's fileName.
                            Glide.with(view)
                                    .load(selectList.get(0).getRealPath())
                                    .into((ImageView) view.findViewById(R.id.img_listofattachmentsdetails));
                            try {
                                uploadTxCosImagSingolo(selectList.get(0).getRealPath(), dataList.get(position).getFileName());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new PopUtils.onClick() {
                        @Override
                        public void callBack(boolean b) {
                            if (b) {
                                // When the popup reports true, the row's image view is remembered
                                // so onActivityResult can show the camera shot in it.
                                mImage = view.findViewById(R.id.img_listofattachmentsdetails);
                            }
                        }
                    }, new Utils.onClickUri() {
                        @Override
                        public void callback(File imageUri) {
                            ListofattachmentsDetailsActivity.this.imageUri = imageUri;
                            mPaths = dataList.get(position).getFileName();
                        }
                    });

            }

        });
          }else{
                    // Same popup and callbacks as the branch above, without the runtime permission
                    // request.
                    PopUtils.showPop(ListofattachmentsDetailsActivity.this, 1, new Utils.onClick() {
                        @Override
                        public void callback(List<LocalMedia> selectList) {
                            Glide.with(view)
                                    .load(selectList.get(0).getRealPath())
                                    .into((ImageView) view.findViewById(R.id.img_listofattachmentsdetails));
                            try {
                                uploadTxCosImagSingolo(selectList.get(0).getRealPath(), dataList.get(position).getFileName());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new PopUtils.onClick() {
                        @Override
                        public void callBack(boolean b) {
                            if (b) {
                                mImage = view.findViewById(R.id.img_listofattachmentsdetails);
                            }
                        }
                    }, new Utils.onClickUri() {
                        @Override
                        public void callback(File imageUri) {
                            ListofattachmentsDetailsActivity.this.imageUri = imageUri;
                            mPaths = dataList.get(position).getFileName();
                        }
                    });
                }
            }
        });
    }

    /**
     * One entry is added per successful upload and the list never shrinks, so each report resends every
     * earlier entry too.
     */
    private void initinputBean() {
        infoBean = new UploadAttachInfoBean();
        infoBean.setBusiNo(busiNo);
        // contNo is sent as an empty string, while busiNo and type come from the intent.
        infoBean.setContNo("");
        infoBean.setType(type);
        List<UploadAttachInfoBean.DataBean> data = new ArrayList<>();
        infoBean.setData(data);
    }

    @OnClick({R.id.txt_listofattachments_add, R.id.ig_back_listofattachments_details, R.id.txt_listofattachments})
    public void onClick(View view) {
        // txt_listofattachments is bound to this method but has no case here, so clicks on it do
        // nothing.
        switch (view.getId()) {
            case R.id.txt_listofattachments_add:
                Intent intent = new Intent(this, AdditionalActivity.class);
                intent.putExtra("text", text);
                intent.putExtra("busiNo", busiNo);
                intent.putExtra("type", type);
                intent.putExtra("size", size);
                intent.putExtra("maxNum", maxNum);
                // length goes as an int extra, unlike the string extras around it.
                intent.putExtra("length", length);
                startActivity(intent);
                break;
            case R.id.ig_back_listofattachments_details:
                finish();
                break;
        }
    }

    @Override
    public void onIdTypeFail() {

    }

    private void getSign() {

        // The zip path is <app files dir>/aiRecorder/credentialNewContractZipPath/<busiNo>.zip.
        // Any existing file is deleted and an empty one created, and if creation fails the
        // credential request is never sent.
        String dir = CommonUtils.getAppFileDir(this, "aiRecorder").getAbsolutePath() +
                File.separator + "credentialNewContractZipPath";
        File parentFile = new File(dir);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        File zipFile = new File(dir + File.separator + busiNo + ".zip");
        if (zipFile.exists()) {
            zipFile.delete();
        }

        try {
            zipFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "文件处理异常", Toast.LENGTH_SHORT).show();
            return;
        }
        String fileName = busiNo + ".zip";
        mPresenter.getSignNewContract(fileName, busiNo);
    }



    @Override
    public void onGetSignSuccess(ReformPersonSignEntity data) {
        if (data == null) {
            Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // mData supplies the COS region, app id, secret id and key, bucket name and filePath used
        // by every upload.
        mData = data.getData();


    }

    private void uploadTxCosImagSingolo(String path, String urlName) throws FileNotFoundException {
        // This guards uploads made before the credential reply arrives, or after an empty reply.
        if (mData == null) {
            Toast.makeText(mContext, "上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        String cosRegion = mData.getCosRegion();
        String appId = mData.getAppId();
        String cloudSecretId = mData.getCloudSecretId();
        String cloudSecretKey = mData.getCloudSecretKey();
        String bucketName = mData.getBucketName();
        String filePath = mData.getFilePath();

        // The extension is the text after the last dot: "/s/img.1.jpg" gives "jpg". A path with no
        // dot yields the whole path, and only a path made entirely of dots gives length 0.
        String[] split2 = path.split("\\.");
        if (split2.length == 0) {
            return;
        }
        cosPath = urlName + "." + split2[split2.length - 1];
        String pathL = "";
        // Only filePath's directory part is kept: "docs/2/x.zip" gives "docs/2/", so cosPath
        // becomes "docs/2/<urlName>.jpg".
        String[] split = filePath.split("/");
        for (int i = 0; i < split.length; i++) {
            if (i != split.length - 1) {
                pathL += split[i] + "/";
            }
        }
        cosPath = pathL + cosPath;
        if (tencentUploadUtil != null) {
            tencentUploadUtil = null;
        }
        // A fresh uploader is built for each call, with this activity as its listener.
        tencentUploadUtil = new TencentUploadUtil(this);
        tencentUploadUtil.setUploadListener(this);
        // The url field marks only paths ending in "jpg": "a.jpg" gives "jpg", while "a.jpeg" or
        // "a.png" give "".
        if (path.endsWith("jpg")) {
            dataBean2.setUrl("jpg");
        } else {
            dataBean2.setUrl("");
        }
        // The bean is stored before the upload starts, so the success callback can find it by the
        // same path.
        uploadingBeans.put(cosPath, dataBean2);
        tencentUploadUtil.upload(cosRegion, appId, cloudSecretId, cloudSecretKey, bucketName, cosPath, path);
        Log.i("图片", "uploadTxCosImagSingolo111: "+path+"----"+cosPath);
        // The list is reported in onUploadSuccess. onUploadFail only logs.
    }

    @Override
    public void onProgress(long bytesSent, long totalBytes) {
    }

    @Override
    public void onUploadSuccess(String message) {
        Log.d("ttt", "任务上传成功");
        // The message is used as the key, so the entry moved is the one stored under that cosPath.
        // The whole accumulated list is then sent again.
        infoBean.getData().add(uploadingBeans.remove(message));
        mPresenter.getUploadAttachInfoImageListData(infoBean);
    }

    @Override
    public void onUploadFail(String message) {
        // No retry is made, and the pending bean stays in uploadingBeans.
        Log.d("ttt", "任务上传失败");
    }


    /**
     * The callbacks below have empty bodies, so this screen ignores type dictionaries, failures
     * and the upload report's reply.
     */
    @Override
    public void onIdTypeSuccess(IdTypeEntity data) {

    }

    @Override
    public void onListofattachmentsDataFial() {

    }

    @Override
    public void onGetSignFial() {

    }

    @Override
    public void onUploadAttachInfoImageListSuccess(UploadAttachInfoEntity data) {

    }

    @Override
    public void onUploadAttachInfoImageListFail() {

    }



    private void modificaImage() {

    }
}
