/*
 * Static helpers for the recording and policy-entry code: JSON request bodies, device and app
 * info, broadcasts of record, upload and token events, recording folders and zip packages, photo
 * decoding and rotation, and reshaping of talking-point and policy data. No instance state is
 * kept. The only shared values are the private constants for broadcast actions, the 1 MB video
 * threshold and the ID-card type code. The talking-point lookups compare results against "Y", and
 * convertNewLocalWord resets those results to "N", so a freshly converted list reports its first
 * point as not passed.
 */
package com.sylarix.er.a.kunlun.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.gson.Gson;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.InsuredPersonEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractNetEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.NewContractTalkListEntity;
import com.sylarix.er.a.kunlun.business.home.newcontract.orderentity.RiskLocalEntity;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;
import com.sylarix.er.a.kunlun.global.Constant;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * App 通用工具：请求体、设备信息、文件、图片、话术要点和保单数据的转换
 */
public class CommonUtils {

    /**
     * 外部唤醒（resource 为 "0"）时发给调用方 App 的广播
     */
    private static final String ACTION_TOKEN_EXPIRED = "com.sylarix.er.a.kunlun.action.TOKEN_EXPIRED";
    /**
     * The record-finish and upload-success broadcasts both carry the business number in the
     * "busiNo" extra.
     */
    private static final String ACTION_RECORD_FINISH = "com.sylarix.er.a.kunlun.action.RECORD_FINISH";
    private static final String ACTION_UPLOAD_SUCCESS = "com.sylarix.er.a.kunlun.action.UPLOAD_SUCCESS";

    /**
     * 视频校验的最小文件大小 1M
     */
    private static final long MIN_VIDEO_SIZE = 1024 * 1024;

    /**
     * 身份证的证件类型代码
     */
    private static final String CREDENTIAL_TYPE_ID_CARD = "4";

    /**
     * 视频校验结果回调
     */
    public interface VideoCallBack {
        void success();

        /**
         * message is the reason text, either the missing-file text or the under-1M text from
         * checkVideo(String, VideoCallBack).
         */
        void failed(String message);
    }

    /**
     * 视频校验结果回调（通过 / 不通过）
     */
    public interface CheckVideoListener {
        void onVideoSuccess();

        /**
         * Unlike VideoCallBack, no reason is passed on failure, so a missing file and a too-small
         * file look the same to the listener.
         */
        void onVideoFail();
    }

    /**
     * 参数 map 转为 JSON 请求体，例如 {"type":"IdentityType"}
     */
    public static RequestBody convertMapToRequestBody(Map<String, Object> map) {
        // Gson serialises each value by its runtime type, so nested maps or beans become nested
        // JSON objects.
        String json = new Gson().toJson(map);
        // The charset is added to the media type so that RequestBody.create encodes the string as
        // UTF-8 and the Content-Type says so.
        return RequestBody.create(MediaType.parse(Constant.REQUEST_MEDIA_TYPE_JSON + "; charset=utf-8"), json);
    }

    /**
     * 应用版本名，取不到时为 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data; the version name comes from the manifest and
            // can itself be null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On NameNotFoundException the trace is printed and "" is returned, so callers never
            // get an exception from this lookup.
            return "";
        }
    }

    /**
     * 手机操作系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机唯一设备识别码：Android 10 以下且有电话权限时取 IMEI，否则取 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceID(Context context) {
        String deviceId = null;
        // IMEI is tried only below Android 10 (Q) and only once READ_PHONE_STATE is granted,
        // because Android 10 and later withhold that identifier from ordinary apps. The permission
        // check is what backs the suppressed MissingPermission lint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSystemService can return null, and the check keeps the ANDROID_ID fallback
            // reachable in that case.
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
        }
        // The fallback runs both when IMEI was not tried and when it came back null or empty, so
        // the result is the IMEI on older devices with the permission and ANDROID_ID everywhere
        // else.
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * MD5 加密，32 位小写，例如 "123456" -> "e10adc3949ba59abbe56e057f20f883e"
     */
    public static String md5Encrypt(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The input is hashed as UTF-8 bytes, so non-ASCII text gives the same digest as other
            // UTF-8 MD5 tools; a null str throws NullPointerException.
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0–255 so negative bytes don't print
                // as ffffffxx. For example, byte -16 becomes 240, which prints as "f0".
                String hex = Integer.toHexString(b & 0xff);
                // Single-digit values get a leading zero so every one of the 16 digest bytes
                // yields two characters and the result is 32 long; for example, 0x0a gives "0a"
                // and not "a".
                if (hex.length() == 1) {
                    builder.append("0");
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * activity 为空、正在结束或已销毁时返回 true
     */
    public static boolean isActivityDestroy(Activity activity) {
        // The null test comes first, so a null activity returns before any method is called on it.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 通知调用方 App 登录已过期
     */
    public static void sendTokenExpired(Context context) {
        // The expired-token tip goes in the "message" extra; receivers register for
        // ACTION_TOKEN_EXPIRED to get it.
        Intent intent = new Intent(ACTION_TOKEN_EXPIRED);
        intent.putExtra("message", Constant.TIPS_TOKEN_EXPIRED);
        context.sendBroadcast(intent);
    }

    /**
     * 通知调用方 App 视频录制完成
     */
    public static void sendRecordFinish(Context context, String busiNo) {
        // busiNo is passed through unchanged, so the receiver can tell which business the finished
        // recording belongs to; sendUploadSuccess does the same for uploads.
        Intent intent = new Intent(ACTION_RECORD_FINISH);
        intent.putExtra("busiNo", busiNo);
        context.sendBroadcast(intent);
    }

    /**
     * 通知调用方 App 视频上传成功
     */
    public static void sendUploadSuccess(Context context, String busiNo) {
        Intent intent = new Intent(ACTION_UPLOAD_SUCCESS);
        intent.putExtra("busiNo", busiNo);
        context.sendBroadcast(intent);
    }

    /**
     * App 外部存储私有目录下的文件夹，例如 getAppFileDir(context, "aiRecorder")，不存在时创建
     */
    public static File getAppFileDir(Context context, String dirName) {
        // getExternalFilesDir(null) is the app's own external folder, which needs no storage
        // permission and is removed on uninstall. If it returns null because storage is
        // unavailable, new File(null, dirName) resolves dirName as a relative path.
        File dir = new File(context.getExternalFilesDir(null), dirName);
        if (!dir.exists()) {
            // mkdirs also creates missing parents, but its result is ignored, so the returned File
            // may not exist if creation failed.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 删除文件，或清空文件夹（其中所有内容删除，文件夹本身保留，录制随后写入其中）；不存在时不做处理
     */
    public static void deleteDirWihtFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // A directory is emptied child by child and the directory itself is kept. For dir/a.mp4
        // and dir/sub/b.jpg, only the empty dir remains.
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error or a denied read, and then nothing inside is
            // deleted.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDirWihtFile(child);
                    // For a plain child, the recursive call has already deleted it and this delete
                    // just returns false. For a sub-directory, this removes the folder after the
                    // recursion has emptied it, since File.delete only removes empty directories.
                    child.delete();
                }
            }
            return;
        }
        // A plain-file argument is deleted outright, unlike a directory argument, which survives.
        file.delete();
    }

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(File file) {
        // Null and missing files both report 0, so 0 does not tell an absent file from an empty
        // one.
        if (file == null || !file.exists()) {
            return 0;
        }
        return file.length();
    }

    /**
     * 校验录制的视频：文件存在且不小于 1M 才通过
     */
    public static void checkVideo(String path, VideoCallBack callBack) {
        // path must not be null, because new File((String) null) throws NullPointerException.
        File file = new File(path);
        if (!file.exists()) {
            callBack.failed("视频文件不存在");
            return;
        }
        // MIN_VIDEO_SIZE is 1,048,576 bytes. A file of exactly that size passes, and one byte less
        // fails with the under-1M message.
        if (file.length() < MIN_VIDEO_SIZE) {
            callBack.failed("视频小于1M");
            return;
        }
        // Exactly one callback method runs per call, synchronously on the caller's thread.
        callBack.success();
    }

    /**
     * 视频大小校验（不小于 1M），结果交给 listener
     */
    public static void checkVideo(File file, CheckVideoListener listener) {
        // Uses the same 1 MB rule as the path overload, but both failure cases go to onVideoFail,
        // and file must be non-null.
        if (file.exists() && file.length() >= MIN_VIDEO_SIZE) {
            listener.onVideoSuccess();
        } else {
            listener.onVideoFail();
        }
    }

    /**
     * 计时器时间转秒数，例如 "01:02:03" -> "3723"，"02:05" -> "125"
     */
    public static String transFromTime(String time) {
        // Each colon-separated part multiplies the running total by 60 before being added, so
        // mm:ss and hh:mm:ss both work: "01:02:03" gives (1*60+2)*60+3 = 3723. A value with no
        // colon is read as plain seconds, and an empty or non-numeric part throws
        // NumberFormatException.
        long seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return String.valueOf(seconds);
    }

    /**
     * index 之后第一个未通过（结果不是 "Y"）的要点下标，没有时返回 -1；index 传 -1 从头找
     */
    public static int nextNotPassTalkIndex(int index, List<NewLocalWordEntity> list) {
        if (list == null) {
            return -1;
        }
        // Starting at index + 1 lets callers pass the current point to get the next one, and index
        // -1 scans from 0. Null entries are skipped rather than counted as unpassed. For example,
        // results [Y, N, Y, N] with index 1 return 3.
        for (int i = index + 1; i < list.size(); i++) {
            NewLocalWordEntity entity = list.get(i);
            // A null check result counts as not passed, because the "Y" literal is the receiver of
            // equals.
            if (entity != null && !"Y".equals(entity.getPointAiCheckResult())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 第一个未阅读完成（结果不是 "Y"）的文件下标，全部读完时返回 -1
     */
    public static int firstNotPassFileIndex(List<NewLocalWordEntity.FileOnScreenData> list) {
        // list must be non-null here, whereas nextNotPassTalkIndex returns -1 for null. For
        // example, results [Y, Y, N] give 2 and [Y, Y] give -1.
        for (int i = 0; i < list.size(); i++) {
            NewLocalWordEntity.FileOnScreenData data = list.get(i);
            if (data != null && !"Y".equals(data.getCheckResult())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 已阅读（结果为 "Y"）文件的 id，用逗号连接，例如 "a,b"；没有时为 ""
     */
    public static String getPassedFileId(List<NewLocalWordEntity.FileOnScreenData> list) {
        StringBuilder ids = new StringBuilder();
        for (NewLocalWordEntity.FileOnScreenData data : list) {
            if (data != null && "Y".equals(data.getCheckResult())) {
                // A comma goes before every id except the first, so there is no trailing
                // separator. For a (Y), b (N), c (Y) the result is "a,c".
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(data.getFileId());
            }
        }
        return ids.toString();
    }

    /**
     * 话术列表转为录制用的要点列表：每个要点带上录制流水号，质检结果置为未检测、次数清零。
     * 没有话术时提示并返回空列表。
     */
    public static List<NewLocalWordEntity> convertNewLocalWord(Context context, NewContractTalkListEntity talkListEntity) {
        List<NewLocalWordEntity> result = new ArrayList<>();
        // Any missing level of the response, or an empty point list, shows the empty-talk toast,
        // and the caller still gets a non-null empty list.
        if (talkListEntity == null || talkListEntity.getData() == null
                || talkListEntity.getData().getPointList() == null || talkListEntity.getData().getPointList().isEmpty()) {
            Toast.makeText(context, Constant.TIPS_GET_TALK_LIST_EMPTY, Toast.LENGTH_SHORT).show();
            return result;
        }
        // The point objects from the response are changed in place and added to the result, so
        // talkListEntity shows the reset values afterwards.
        String recordNo = talkListEntity.getData().getRecordNo();
        for (NewLocalWordEntity point : talkListEntity.getData().getPointList()) {
            if (point == null) {
                continue;
            }
            // Every point gets the response-level recordNo so that it carries the number itself
            // once it is taken out of the response.
            point.setRecordNo(recordNo);
            point.setActualPersonCount("0");
            point.setCurrentSameCheckTimes("0");
            point.setCurrentPointAiCheckTimes("0");
            // Results start at "N" and counters at "0", the values the "Y" lookups above treat as
            // not passed.
            point.setPointAiCheckResult("N");
            point.setPointAiCheckResultDescription("未检测");
            // Policy titles, QR entries and on-screen files get the same N/0 reset. Each sub-list
            // may be null, and null items inside a sub-list are left as they are.
            if (point.getPolicyTitles() != null) {
                for (NewLocalWordEntity.PolicyTitlesBean bean : point.getPolicyTitles()) {
                    if (bean != null) {
                        bean.setCheckResult("N");
                        bean.setCheckActualTimes("0");
                    }
                }
            }
            if (point.getQrInfos() != null) {
                for (NewLocalWordEntity.QrInfosBean bean : point.getQrInfos()) {
                    if (bean != null) {
                        bean.setCheckResult("N");
                        bean.setCheckActualTimes("0");
                    }
                }
            }
            if (point.getFileOnScreenList() != null) {
                for (NewLocalWordEntity.FileOnScreenData bean : point.getFileOnScreenList()) {
                    if (bean != null) {
                        bean.setCheckResult("N");
                        bean.setCheckActualTimes("0");
                    }
                }
            }
            // Null points were skipped earlier, so the result never contains null entries, even if
            // the response did.
            result.add(point);
        }
        return result;
    }

    /**
     * 按目标宽高取样解码图片，例如 4000x3000 的图片按 200x200 解码为 1/15 大小
     */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // Integer division takes the larger side ratio, so the decoded image fits inside the
            // target. For 4000x3000 at 200x200 this is max(20, 15) = 20, which BitmapFactory
            // rounds down to a power of two, 16.
            sampleSize = Math.max(options.outWidth / width, options.outHeight / height);
        }
        // An image smaller than the target gives a ratio of 0, and a failed bounds decode leaves
        // the sizes at -1. Clamping to at least 1 means full size in both cases, as it does when
        // width or height is not positive.
        options.inSampleSize = Math.max(sampleSize, 1);
        options.inJustDecodeBounds = false;
        // The second decode reads the pixels and returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 读取图片 Exif 中的旋转角度：0、90、180 或 270
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing orientation tag defaults to normal, which gives 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                // Flip, transpose and transverse orientations also give 0, so only pure rotations
                // are reported.
                default:
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is logged and treated as not rotated.
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 按角度旋转图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // postRotate turns clockwise for positive angles. createBitmap over the full source with
        // filtering returns the rotated image, whose sides swap for 90 and 270: 400x300 becomes
        // 300x400.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 图片转为 JPEG 输入流
     */
    public static InputStream Bitmap2IS(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG drops any alpha and re-encodes with loss even at quality 100, and the whole encoded
        // image is held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return new ByteArrayInputStream(outputStream.toByteArray());
    }

    /**
     * 压缩为 zip：src 为文件夹时压缩其中所有文件（保留相对路径），为文件时只压缩该文件。
     * 已存在的 zip 文件会被覆盖。
     */
    public static void zip(String zipFilePath, File src) throws IOException {
        // FileOutputStream truncates an existing zip and throws FileNotFoundException if the
        // parent folder is missing. try-with-resources closes the zip stream, which writes the
        // archive directory, even when an entry fails.
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFilePath))) {
            // A folder's children are placed at the archive root without the folder's own name:
            // rec/a.mp4 and rec/img/b.jpg become a.mp4 and img/b.jpg.
            if (src.isDirectory()) {
                File[] children = src.listFiles();
                if (children != null) {
                    for (File child : children) {
                        zipFile(zipOutputStream, child, "");
                    }
                }
            } else {
                zipFile(zipOutputStream, src, "");
            }
        }
    }

    /**
     * Recursive worker. A file becomes one entry named parentPath plus its name, and a directory
     * adds its name and "/" to the prefix for its children. Empty directories get no entry, so
     * they do not appear in the archive.
     */
    private static void zipFile(ZipOutputStream zipOutputStream, File file, String parentPath) throws IOException {
        String entryName = parentPath + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zipFile(zipOutputStream, child, entryName + "/");
                }
            }
            return;
        }
        zipOutputStream.putNextEntry(new ZipEntry(entryName));
        try (FileInputStream inputStream = new FileInputStream(file)) {
            // The file is copied in 8 KB chunks, so a large video is never held in memory at once.
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputStream.write(buffer, 0, len);
            }
        }
        // closeEntry ends this entry's compressed data before the next putNextEntry.
        zipOutputStream.closeEntry();
    }

    /**
     * 险种列表中是否已有相同险种代码的险种，已有时提示
     */
    public static boolean riskListContainsRisk(Context context, List<RiskLocalEntity> riskList, RiskLocalEntity risk) {
        // Duplicates are matched by riskCode only. List entries with a null code never match, a
        // risk whose own code is null never counts as a duplicate, and risk itself must be
        // non-null. The toast shows at the first match.
        for (RiskLocalEntity entity : riskList) {
            if (entity != null && entity.getRiskCode() != null && entity.getRiskCode().equals(risk.getRiskCode())) {
                Toast.makeText(context, "该险种已存在", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * 证件类型代码在 Constant.credentialTypeValue 中的下标，找不到时为 -1
     */
    public static int getCredentialTypeIndex(String credentialType) {
        // Linear scan; a null credentialType never matches, because equals is called on the array
        // element.
        for (int i = 0; i < Constant.credentialTypeValue.length; i++) {
            if (Constant.credentialTypeValue[i].equals(credentialType)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 证件类型代码对应的名称，找不到时为 ""
     */
    public static String getCredentialTypeName(String credentialType) {
        int index = getCredentialTypeIndex(credentialType);
        // Relies on credentialTypeName being in the same order as credentialTypeValue and at least
        // as long, since one array's index reads the other.
        return index == -1 ? "" : Constant.credentialTypeName[index];
    }

    /**
     * 缴费期间类型代码对应的名称，例如 "1" -> "年缴"，找不到时为 ""
     */
    public static String getPayMentTypeName(String paymentType) {
        // paymentPeriodTypeValue and paymentPeriodType are read as parallel arrays: a code's name
        // sits at the same index.
        for (int i = 0; i < Constant.paymentPeriodTypeValue.length; i++) {
            if (Constant.paymentPeriodTypeValue[i].equals(paymentType)) {
                return Constant.paymentPeriodType[i];
            }
        }
        return "";
    }

    /**
     * 保险期间类型代码对应的名称，例如 "2" -> "年"，找不到时为 ""
     */
    public static String getGuaranteeTypeName(String guaranteeType) {
        // The same parallel-array lookup, over guaranteePeriodTypeValue and guaranteePeriodType.
        for (int i = 0; i < Constant.guaranteePeriodTypeValue.length; i++) {
            if (Constant.guaranteePeriodTypeValue[i].equals(guaranteeType)) {
                return Constant.guaranteePeriodType[i];
            }
        }
        return "";
    }

    /**
     * 查询到的保单信息转为录入界面用的保单列表，每个 contList 条目一张
     */
    public static List<NewContractEntity> convertData(NewContractNetEntity netEntity) {
        List<NewContractEntity> result = new ArrayList<>();
        // Missing response data gives an empty list rather than null, and each non-null contList
        // entry yields one contract.
        if (netEntity == null || netEntity.getData() == null || netEntity.getData().getContList() == null) {
            return result;
        }
        NewContractNetEntity.DataBean data = netEntity.getData();
        for (NewContractNetEntity.DataBean.ContListBean cont : data.getContList()) {
            if (cont == null) {
                continue;
            }
            NewContractEntity entity = new NewContractEntity();
            entity.setOrderNo(cont.getContNo());
            // manualFlag "Y" becomes true; any other value, including null, becomes false.
            entity.setManualFlag("Y".equals(cont.getManualFlag()));
            // isFlag is copied only when present, so a null keeps the entity's default. isCash,
            // bigOrderNo and percentageOfPrem are copied as they are, null included, and are
            // shared by every contract from the same response.
            if (data.getIsFlag() != null) {
                entity.setIsFlag(data.getIsFlag());
            }
            entity.setIsCash(data.getIsCash());
            entity.setBigOrderNo(data.getBigOrderNo());
            entity.setPercentageOfPrem(data.getPercentageOfPrem());

            // Applicant fields stay unset when the contract has no appnt block.
            NewContractNetEntity.DataBean.ContListBean.AppntBean appnt = cont.getAppnt();
            if (appnt != null) {
                entity.setApplicantName(appnt.getAppntName());
                entity.setSex(appnt.getAppntSex());
                entity.setBirthDate(appnt.getAppntBirthday());
                entity.setCredentialType(appnt.getAppntIdType());
                entity.setCredentialTypeName(appnt.getAppntIdTypeName());
                entity.setCredentialNo(appnt.getAppntIdNo());
                entity.setAddress(appnt.getAppntAddress());
            }

            // Each contract and each insured person get fresh lists, empty rather than null when
            // the response has none, and null items in the response are skipped.
            List<InsuredPersonEntity> insuredPersonEntities = new ArrayList<>();
            if (cont.getInsuredList() != null) {
                for (NewContractNetEntity.DataBean.ContListBean.InsuredListBean insured : cont.getInsuredList()) {
                    if (insured == null) {
                        continue;
                    }
                    InsuredPersonEntity person = new InsuredPersonEntity();
                    person.setName(insured.getInsuredName());
                    person.setSex(insured.getInsuredSex());
                    person.setBirthDate(insured.getInsuredBirthday());
                    person.setCredentialType(insured.getInsuredIdType());
                    person.setCredentialTypeName(insured.getInsuredIdTypeName());
                    person.setCredentialNo(insured.getInsuredIdNo());
                    person.setAddress(insured.getInsuredAddress());
                    person.setPlanRiskName(insured.getPlanRiskName());
                    List<RiskLocalEntity> riskEntityList = new ArrayList<>();
                    if (insured.getRiskList() != null) {
                        for (NewContractNetEntity.DataBean.ContListBean.InsuredListBean.RiskListBean risk : insured.getRiskList()) {
                            if (risk == null) {
                                continue;
                            }
                            RiskLocalEntity riskLocalEntity = new RiskLocalEntity();
                            riskLocalEntity.setRiskCode(risk.getRiskCode());
                            riskLocalEntity.setRiskName(risk.getRiskName());
                            // The premium goes into pricePeriod, the field
                            // organizedNewContractEntityData requires to be non-empty for every
                            // risk.
                            riskLocalEntity.setPricePeriod(risk.getPrem());
                            // payIntv "1" 期缴，其余为趸缴
                            riskLocalEntity.setSplit("1".equals(risk.getPayIntv()));
                            // Payment and guarantee periods are stored as their raw codes and
                            // flags, not as names.
                            riskLocalEntity.setPaymentPeriod(risk.getPayEndYear());
                            riskLocalEntity.setPaymentPeriodType(risk.getPayEndYearFlag());
                            riskLocalEntity.setGuaranteePeriod(risk.getInsuYear());
                            riskLocalEntity.setGuaranteePeriodType(risk.getInsuYearFlag());
                            riskLocalEntity.setHesitation(risk.getHesitation());
                            riskEntityList.add(riskLocalEntity);
                        }
                    }
                    person.setRiskEntityList(riskEntityList);
                    insuredPersonEntities.add(person);
                }
            }
            entity.setInsuredPersonEntities(insuredPersonEntities);
            result.add(entity);
        }
        return result;
    }

    /**
     * 校验录入的保单信息并组装为保单实体；有未填项或身份证号不正确时提示并返回 null。
     *
     * @param recordType         0 本地模式，1 远程模式
     * @param sex                投保人性别代码，"0" 男，"1" 女
     * @param applicantImagePath 投保人证件照本地路径
     * @param insuredList        被保人列表
     */
    public static NewContractEntity organizedNewContractEntityData(Context context, int recordType, String insureNo,
                                                                   boolean isManualFlag, boolean isSelfFlag,
                                                                   String applicantName, String credentialType,
                                                                   String credentialNo, String sex, String birthDate,
                                                                   String address, String applicantImagePath,
                                                                   List<InsuredPersonEntity> insuredList) {
        // Checks run in a fixed order and stop at the first failure, so the user sees one toast
        // for the earliest problem: policy number, then applicant fields, then each insured person
        // in list order.
        if (StringUtil.isEmpty(insureNo)) {
            Toast.makeText(context, "请输入投保单号", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (StringUtil.isEmpty(applicantName)) {
            Toast.makeText(context, "请输入投保人姓名", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (StringUtil.isEmpty(credentialType)) {
            Toast.makeText(context, "请选择投保人证件类型", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (StringUtil.isEmpty(credentialNo)) {
            Toast.makeText(context, "请输入投保人证件号", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (StringUtil.isEmpty(sex)) {
            Toast.makeText(context, "请选择投保人性别", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (StringUtil.isEmpty(birthDate)) {
            Toast.makeText(context, "请选择投保人出生日期", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Only credential type "4" is verified as an ID card. The number is upper-cased and passed
        // to VerifyIdcard with the entered birth date and the name from sexName.
        if (CREDENTIAL_TYPE_ID_CARD.equals(credentialType)
                && !new VerifyIdcard().verifyIdCard(credentialNo.toUpperCase(), birthDate, sexName(sex))) {
            Toast.makeText(context, "投保人身份证号码不正确，请输入正确的身份证号。", Toast.LENGTH_SHORT).show();
            return null;
        }
        // A null or empty insured list stops here. Null items inside a non-empty list are skipped,
        // so a list holding only nulls passes.
        if (insuredList == null || insuredList.isEmpty()) {
            Toast.makeText(context, "请添加被保人", Toast.LENGTH_SHORT).show();
            return null;
        }
        for (InsuredPersonEntity person : insuredList) {
            if (person == null) {
                continue;
            }
            if (StringUtil.isEmpty(person.getName())) {
                Toast.makeText(context, "请输入被保人姓名", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (StringUtil.isEmpty(person.getCredentialType())) {
                Toast.makeText(context, "请选择被保人证件类型", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (StringUtil.isEmpty(person.getCredentialNo())) {
                Toast.makeText(context, "请输入被保人证件号", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (StringUtil.isEmpty(person.getSex())) {
                Toast.makeText(context, "请选择被保人性别", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (StringUtil.isEmpty(person.getBirthDate())) {
                Toast.makeText(context, "请选择被保人出生日期", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (CREDENTIAL_TYPE_ID_CARD.equals(person.getCredentialType())
                    && !new VerifyIdcard().verifyIdCard(person.getCredentialNo().toUpperCase(), person.getBirthDate(), sexName(person.getSex()))) {
                Toast.makeText(context, "被保人身份证号码不正确，请输入正确的身份证号。", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (person.getRiskEntityList() == null || person.getRiskEntityList().isEmpty()) {
                Toast.makeText(context, "请完善险种信息", Toast.LENGTH_SHORT).show();
                return null;
            }
            for (RiskLocalEntity risk : person.getRiskEntityList()) {
                // A null risk is skipped, and only the premium is required. The toast names the
                // risk, so a null risk name shows as "null".
                if (risk != null && StringUtil.isEmpty(risk.getPricePeriod())) {
                    Toast.makeText(context, "请输入" + risk.getRiskName() + "的保费", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
        }

        // The assembled entity takes isFlag from Constant.isFlag, not from a parameter.
        NewContractEntity entity = new NewContractEntity();
        entity.setOrderNo(insureNo);
        entity.setManualFlag(isManualFlag);
        entity.setSelfFlag(isSelfFlag);
        entity.setIsFlag(Constant.isFlag);
        entity.setApplicantName(applicantName);
        entity.setCredentialType(credentialType);
        // The name is looked up from the code, so an unknown code stores "".
        entity.setCredentialTypeName(getCredentialTypeName(credentialType));
        entity.setCredentialNo(credentialNo);
        entity.setSex(sex);
        entity.setBirthDate(birthDate);
        entity.setAddress(address);
        entity.setApplicantImagePath(applicantImagePath);
        entity.setInsuredPersonEntities(insuredList);
        return entity;
    }

    /**
     * 性别代码转为身份证校验用的名称："0" -> "男"，其余 -> "女"
     */
    private static String sexName(String sex) {
        // Any code other than "0", including null, maps to the female name.
        return "0".equals(sex) ? "男" : "女";
    }
}
