/*
 * Picks images for one business number and uploads them. initView reads the extras, requests
 * attachment info that sets size and maxNum, and seeds imageBeans with a trailing add tile;
 * initData shows that list in a three-column grid whose add and delete clicks edit it. The submit
 * button calls getSign, which recreates an empty zip file and requests upload credentials;
 * onGetSignSuccess starts one TencentUploadUtil per image and appends a matching entry to
 * infoBean. onUploadSuccess counts finished uploads and, once the count equals the image count,
 * sends infoBean to the presenter.
 */
package com.sylarix.er.a.kunlun.business.home.lookup.attachments;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.sylarix.er.a.kunlun.R;
import com.sylarix.er.a.kunlun.base.BaseActivity;
import com.sylarix.er.a.kunlun.business.home.homeentity.IdTypeEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.adapter.SelectImageAdapter;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.AttachInfoImageListEntity;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.SelectImageBean;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoBean;
import com.sylarix.er.a.kunlun.business.home.lookup.attachments.entity.UploadAttachInfoEntity;
import com.sylarix.er.a.kunlun.business.home.reform.reformpersoninfo.entity.ReformPersonSignEntity;
import com.sylarix.er.a.kunlun.utils.CommonUtils;
import com.sylarix.er.a.kunlun.utils.DialogUtil;
import com.sylarix.er.a.kunlun.utils.PermissionUtil;
import com.sylarix.er.a.kunlun.utils.PopUtils;
import com.sylarix.er.a.kunlun.utils.TencentUploadUtil;
import com.sylarix.er.a.kunlun.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 附加资料页
 */
public class AdditionalActivity extends BaseActivity<ListofattachmentsPresenter, ListofattachmentsModel> implements ListofattachmentsView, TencentUploadUtil.UploadListener {


	private final static String TAG = "AdditionalActivity";

	@BindView(R.id.ig_back_listofattachments_additionalActivity)
	ImageView igBackListofattachmentsAdditionalActivity;
	@BindView(R.id.txt_additionalActivity)
	TextView txtAdditionalActivity;
	@BindView(R.id.rlt_toolbar)
	RelativeLayout rltToolbar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.btn_add)
	Button btnAdd;
	/**
	 * Request body for the final save: busiNo and type are copied in by initinputBean, and its
	 * data list gets one entry per image started in uploadTxCosImagSingolo.
	 */
	private UploadAttachInfoBean infoBean;
	private String size;
	private String type;
	private String busiNo;
	/**
	 * Limit passed to the image picker: first the server's maxNum from the attachment info, later
	 * recomputed as 5 minus the images in imageBeans after picks, captures and removals.
	 */
	private int maxNum;
	private Dialog loadingDialog, mDialog;
	private DialogUtil mDialogUtil;
	private TencentUploadUtil tencentUploadUtil;
	private final List<TencentUploadUtil> uploadUtils = new ArrayList<>();
    private String cosPath;
	/**
	 * Count from the "length" extra that offsets each image's sort number, so new names continue
	 * after it; 0 means no offset.
	 */
	private int length;
	private String uri;

	private ArrayList<SelectImageBean> imageBeans;
	//图片选择适配器
	private SelectImageAdapter imageAdapter;
	/**权限申请码*/
	private static final int QRCODE_PERMISSION = 123;
	private String[] permissions = {Manifest.permission.RECORD_AUDIO,
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};
	private String currentImgPathLocal = ""; //当前图片存储路径
	private String applicantImagePathLocal = "";
	private File imageUri; //拍照保存图片路径定义
	/**
	 * Uploads finished in the current submission; reset to 0 by the submit button and compared
	 * with getNub in onUploadSuccess.
	 */
	private int mNub = 0;

	@Override
	public int setLayout() {
		return R.layout.activity_additional;
	}


	@Override
	public void initView() {
		//接收busiNo
		Intent intent = getIntent();
		String text = intent.getStringExtra("text");
		busiNo = intent.getStringExtra("busiNo");
		type = intent.getStringExtra("type");
		// getInt returns 0 when the extra is absent, which leaves sort numbers unshifted.
		length = intent.getExtras().getInt("length");
		// The reply arrives in onListofattachmentsDataSuccess; until then maxNum stays 0.
		mPresenter.getAttachInfoData(busiNo,busiNo,type);
		txtAdditionalActivity.setText(text);
		imageBeans = new ArrayList<>();
		//初始化增加选项
		imageBeans.add(new SelectImageBean(true, ""));
		mDialogUtil = new DialogUtil(this);
		loadingDialog = mDialogUtil.loadingDialog();
		// Runs after busiNo and type are read above, since it copies both into infoBean.
		initinputBean();
		mDialogUtil = new DialogUtil(this);
		// mDialog is the dialog that getSign shows and the upload callbacks dismiss.
		mDialog = mDialogUtil.loadingDialog();
	}

	@Override
	public void initData() {
		imageAdapter = new SelectImageAdapter(imageBeans);
		//设置布局
		recyclerView.setAdapter(imageAdapter);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		//6.0权限处理机制及监听事件
		imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter,  View view, int position) {
				switch (view.getId()) {
					// API 23 and above get the permission request first and open the picker only
					// on success; older versions open it directly with the same three callbacks.
					case R.id.addimage:
						//检测6.0权限并申请
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							PermissionUtil.premissionCustomer(AdditionalActivity.this, permissions, QRCODE_PERMISSION, new PermissionUtil.PermissionRequestListener() {
								@Override
								public void OnSuccess() {
									PopUtils.showPop(AdditionalActivity.this, maxNum, new Utils.onClick() {
										@Override
										public void callback(List<LocalMedia> images) {
											//回调成功后设置图片并通知更新
											//先移除最后一张ic_add
											if (imageBeans.size() > 1) {
												imageBeans.remove(imageBeans.size() - 1);
											} else {
												imageBeans.clear();
											}
											for (LocalMedia img : images) {
												imageBeans.add(new SelectImageBean(false, img.getRealPath()));
											}
											//最后再加入ic_add
											if (imageBeans.size() < 5) {
												maxNum = 5 - imageBeans.size();
												imageBeans.add(new SelectImageBean(true, ""));
											}
											imageAdapter.notifyDataSetChanged();
										}
									}, new PopUtils.onClick() {
										@Override
										public void callBack(boolean error) {

										}
									}, new Utils.onClickUri() {
										// Stores the camera file that onActivityResult later adds
										// to the list.
										@Override
										public void callback(File uri) {
											//回传拍照文件地址
											imageUri = uri;
										}
									});
								}
							});
						} else {
							PopUtils.showPop(AdditionalActivity.this, maxNum, new Utils.onClick() {
								@Override
								public void callback(List<LocalMedia> images) {
									//回调成功后设置图片并通知更新
									//先移除最后一张ic_add
									if (imageBeans.size() > 1) {
										imageBeans.remove(imageBeans.size() - 1);
									} else {
										imageBeans.clear();
									}
									for (LocalMedia img : images) {
										imageBeans.add(new SelectImageBean(false, img.getRealPath()));
									}
									//最后再加入ic_add
									if (imageBeans.size() < 5) {
										maxNum = 5 - imageBeans.size();
										imageBeans.add(new SelectImageBean(true, ""));
									}
									imageAdapter.notifyDataSetChanged();
								}
							}, new PopUtils.onClick() {
								@Override
								public void callBack(boolean error) {

								}
							}, new Utils.onClickUri() {
								@Override
								public void callback(File uri) {
									//回传拍照文件地址
									imageUri = uri;
								}
							});
						}
						break;
					case R.id.imageView:
						//移除选项
						imageBeans.remove(position);
						// Example: [A, B, C, D, E] with C removed leaves four images, so maxNum
						// becomes 1, and since E is last the tile is appended: [A, B, D, E, +].
						maxNum = 5 - getNub();
						// position must match the list index. The placeholder is put back only if
						// the last entry is not already one. maxNum is set to the free slots.
						if (imageBeans.size() < 5) {
							if (!imageBeans.get(imageBeans.size() - 1).isAdd()) {
								imageBeans.add(new SelectImageBean(true, ""));
							}
						}
						imageAdapter.notifyDataSetChanged();
						break;
					default:
						break;
				}
			}
		});
	}


	/**
	 * Shows mDialog, recreates an empty busiNo.zip in the credentialNewContractZipPath folder
	 * under the aiRecorder app directory, and passes that file name with busiNo to
	 * getSignNewContract; the answer comes back in onGetSignSuccess or onGetSignFial.
	 */
	private void getSign() {
		//获取验签
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
		File file = CommonUtils.getAppFileDir(this, "aiRecorder");
		String path1 = file.getAbsolutePath() + File.separator + "credentialNewContractZipPath";
		File path1File = new File(path1);
		if (!path1File.exists()) {
			path1File.mkdirs();
		}
		File zipfile = new File(path1 + File.separator + busiNo + ".zip");
		// Deleting first makes createNewFile produce a fresh empty file; nothing is written into
		// it here.
		if (zipfile.exists()) {
			zipfile.delete();
		}
		try {
			zipfile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			Toast.makeText(mContext, "文件处理异常", Toast.LENGTH_SHORT).show();
			return;
		}
		String apiName = busiNo + ".zip";
		mPresenter.getSignNewContract(apiName, busiNo);
	}

	/**
	 * Request code 1 is taken as the camera capture. imageUri is set by the picker's onClickUri
	 * callback; a result that comes to a recreated screen, without it, is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == RESULT_OK && imageUri != null) {
				//先移除最后一张ic_add
				if (imageBeans.size() > 1) {
					imageBeans.remove(imageBeans.size() - 1);
				} else {
					imageBeans.clear();
				}
				currentImgPathLocal = imageUri.getPath();
				imageBeans.add(new SelectImageBean(false, imageUri.getPath()));
				//最后再加入ic_add
				if (imageBeans.size() < 5) {
					maxNum = 5 - imageBeans.size();
					imageBeans.add(new SelectImageBean(true, ""));
				}
				imageAdapter.notifyDataSetChanged();
                applicantImagePathLocal = currentImgPathLocal;
			}
		}
	}


	@Override
	public void onListofattachmentsDataSuccess(AttachInfoImageListEntity entity) {
			// A null entity or data leaves size and maxNum unchanged; a maxNums string that is not
			// a decimal integer makes Integer.valueOf throw NumberFormatException.
			if(entity!=null) {
				AttachInfoImageListEntity.DataBeanX dataBeanX = entity.getData();
				if (dataBeanX!=null) {
					size = dataBeanX.getSize();
					String maxNums = dataBeanX.getMaxNum();
					if (maxNums!=null) {
						maxNum = Integer.valueOf(maxNums);
					}
				}
			}
	}

	@Override
	public void onListofattachmentsDataFial() {

	}

	@Override
	public void onUploadAttachInfoImageListSuccess(UploadAttachInfoEntity entity) {
		Log.i(TAG, "onUploadAttachInfoImageListSuccess: 上传数据成功");
		// The success dialog appears only while mDialog is still showing; its button opens
		// ListofattachmentsActivity with busiNo and type without finishing this screen.
		if (mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
			mDialogUtil.oneMessageOneButtonDialog("  上传成功  ", "确定", new DialogUtil.OneButtonClickListener() {
				@Override
				public void onCancelClick(Dialog dialog) {
					dialog.dismiss();
					Intent intent = new Intent(AdditionalActivity.this,ListofattachmentsActivity.class);
					intent.putExtra("busiNo",busiNo);
					intent.putExtra("type",type);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void onUploadAttachInfoImageListFail() {
		Log.i(TAG, "onUploadAttachInfoImageListFail: 上传失败");
		mDialog.dismiss();
	}

	@Override
	public void onIdTypeSuccess(IdTypeEntity entity) {

	}

	@Override
	public void onIdTypeFail() {

	}

	@Override
	public void onGetSignSuccess(ReformPersonSignEntity entity) throws FileNotFoundException {
		//腾讯云上传
		if (entity == null) {
			Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
			return;
		}
		uploadTxCosImag(entity);
	}


	/*===================================================================================================以下是腾讯云单独上传部分===================================================================================================*/
	private void uploadTxCosImag(ReformPersonSignEntity entity) throws FileNotFoundException {
		// sort is index + 1; with the tile last, images get 1 to n in list order. Example: [A, B,
		// +] uploads A as 1 and B as 2.
		for (int i = 0; i < imageBeans.size(); i++) {
			if (!imageBeans.get(i).isAdd()) {
				uploadTxCosImagSingolo(entity, imageBeans.get(i).getUri(),i+1);
			}
		}
	}

	private void uploadTxCosImagSingolo(ReformPersonSignEntity entity, String imagePath,int sort) throws FileNotFoundException {
		ReformPersonSignEntity.DataBean dataBean = entity.getData();
		// Without data this returns before starting an upload or adding an entry to infoBean.
		if (dataBean == null) {
			return;
		}
        String cosRegion = dataBean.getCosRegion();
        String txCosAppId = dataBean.getAppId();
        String txCloudSecretId = dataBean.getCloudSecretId();
        String txCloudSecretKey = dataBean.getCloudSecretKey();
        String bucketName = dataBean.getBucketName();
        String key = dataBean.getFilePath();//腾讯云存储路径
		// The extension is the text after the last dot, e.g. "/p/img.jpg" gives "jpg"; a path with
		// no dot yields the whole path.
		String[] nameParts = imagePath.split("\\.");
		if (nameParts.length == 0) {
			return;
        }
		//文件后缀
		String extension = nameParts[nameParts.length - 1];
		// Object name is busiNo_type_sort.extension, with sort shifted by length: busiNo "B1",
		// type "T", length 3, sort 2 gives "B1_T_5.jpg".
		if (length > 0) {
			int newSort = length + sort;
			cosPath = busiNo + "_" + type + "_" + newSort + "." + extension;
			Log.i("图片sort", "uploadTxCosImagSingolo: "+newSort);
		}else {
			cosPath = busiNo + "_" + type + "_" + sort + "." + extension;
		}
		// Keeps the directory part of the server's filePath: every segment but the last, each with
		// a trailing slash, so "a/b/c.zip" gives prefix "a/b/" and a path without a slash gives an
		// empty prefix.
		String[] split = key.split("/");
		String cosPath1 = "";
		for(int i =0;i < split.length;i++) {
			if (i != split.length - 1){
				cosPath1 += split[i] + "/";
			}
		}
		cosPath = cosPath1 + cosPath;
		// The field keeps only the latest uploader. Every uploader started here still reports to
		// this activity and is kept in uploadUtils, all of which onDestroy cancels.
		if (tencentUploadUtil != null) {

			tencentUploadUtil = null;
		}
		tencentUploadUtil = new TencentUploadUtil(this);
		tencentUploadUtil.setUploadListener(this);
		uploadUtils.add(tencentUploadUtil);
		tencentUploadUtil.upload(cosRegion, txCosAppId, txCloudSecretId, txCloudSecretKey, bucketName, cosPath, imagePath);
		Log.i("图片aaa", "uploadTxCosImagSingolo腾讯云: "+imagePath+"---"+cosPath );
		// The entry's url holds "jpg" only when the path ends with "jpg", else an empty string;
		// name is the object name without extension, and sort is the same number as a string.
		UploadAttachInfoBean.DataBean imag = new UploadAttachInfoBean.DataBean();
		if (length > 0) {
			//sort
			if (imagePath.endsWith("jpg")) {
				imag.setUrl("jpg");
			}else {
				imag.setUrl("");
			}
			int newSort = length + sort;
			imag.setName(busiNo + "_" + type + "_" + newSort);
			imag.setSort(String.valueOf(newSort));
		}else {

			if (imagePath.endsWith("jpg")) {
				imag.setUrl("jpg");
			}else {
				imag.setUrl("");
			}
			imag.setName(busiNo + "_" + type + "_" + sort);
			imag.setSort(sort+"");
		}
		// Entries are appended in start order, so data follows list order whatever order the
		// uploads finish in.
		infoBean.getData().add(imag);
	}

	@Override
	public void onProgress(long progress, long max) {

	}

	@Override
	public void onGetSignFial() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		Toast.makeText(mContext, "获取验签失败", Toast.LENGTH_SHORT).show();
	}

	@OnClick({R.id.ig_back_listofattachments_additionalActivity, R.id.btn_add})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ig_back_listofattachments_additionalActivity:
				this.finish();
				break;
			case R.id.btn_add:
				// More than one entry means at least one image besides the tile; mNub and infoBean
				// data are reset so a repeated submission starts its count and entries anew.
				if (imageBeans.size() > 1) {
					mNub = 0;
					infoBean.getData().clear();
					getSign();
				}else {
					Toast.makeText(AdditionalActivity.this, "请正确上传证件照", Toast.LENGTH_SHORT).show();
				}
				break;


			default:
		}
	}

	private void initinputBean(){
		infoBean = new UploadAttachInfoBean();
		infoBean.setBusiNo(busiNo);
		infoBean.setContNo("");
		infoBean.setType(type);
		ArrayList<UploadAttachInfoBean.DataBean> dataPageList = new ArrayList<>();
		infoBean.setData(dataPageList);
	}

	@Override
	public void onUploadSuccess(String filePath) {
		Log.d("ttt","任务上传成功");
		// Each success adds one; the save request goes out when the count equals the images now in
		// the list, so with three images the third success sends infoBean.
		mNub += 1;
		if (getNub() == mNub){
			mPresenter.getUploadAttachInfoImageListData(infoBean);
		}

	}
	/**
	 * Counts entries that are not the add tile.
	 */
	public int getNub(){
		int num = 0;
		for(SelectImageBean b : imageBeans){
			if(!b.isAdd()){
				num+=1;
			}
		}
		return num;
	}
	@Override
	public void onUploadFail(String msg) {
		// Closes the dialog and shows a toast without cancelling the other uploaders or resetting
		// mNub.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		Log.d("ttt","任务上传失败");
		Toast.makeText(mContext, "上传任务失败", Toast.LENGTH_SHORT).show();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every uploader started by this screen.
		for (TencentUploadUtil util : uploadUtils) {
			util.cancelUpload();
		}
		uploadUtils.clear();
		if (tencentUploadUtil != null) {
			tencentUploadUtil.cancelUpload();
			tencentUploadUtil = null;
		}
	}
}
