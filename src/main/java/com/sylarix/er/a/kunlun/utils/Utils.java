package com.sylarix.er.a.kunlun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * 图片选择工具: picks images from the album with PictureSelector, or takes one with the system
 * camera. PopUtils offers the two choices; the results come back through the callbacks below.
 */
public class Utils {

    /**
     * Request code of the camera capture; the calling activity handles it in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * 相册选择结果
     */
    public interface onClick {
        void callback(List<LocalMedia> images);
    }

    /**
     * 拍照文件: called with the file the camera will write, before the camera opens.
     */
    public interface onClickUri {
        void callback(File uri);
    }

    /**
     * 从相册选择图片
     *
     * @param maxNum 最多可选张数; 1 picks a single image
     */
    public static void selectImages(Activity activity, int maxNum, onClick onClick) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .isCamera(false)
                // The result comes through the listener; the request code only keeps the
                // activity's own onActivityResult from mistaking it for the camera.
                .forResult(PictureConfig.CHOOSE_REQUEST, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        onClick.callback(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 拍照: the photo is written to aiRecorder/attachmentImg/&lt;uuid&gt;.jpg and the activity gets
     * the result under REQUEST_CAMERA.
     */
    public static void takePhoto(Activity activity, onClickUri onClickUri) {
        File dir = new File(CommonUtils.getAppFileDir(activity, "aiRecorder").getAbsolutePath() + File.separator + "attachmentImg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File imageFile = new File(dir, UUID.randomUUID().toString() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The file is handed over first, so the caller knows it when the result arrives.
        onClickUri.callback(imageFile);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * PictureSelector 加载图片用的 Glide 引擎
     */
    private static class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
