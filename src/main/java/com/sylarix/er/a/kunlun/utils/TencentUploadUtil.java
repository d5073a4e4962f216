package com.sylarix.er.a.kunlun.utils;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 腾讯云对象存储(COS)上传: puts one local file into the bucket under the key the server signed for
 * (ReformPersonSignEntity filePath), with an HTTP PUT through OkHttp.
 * <p>
 * The object address is {bucket}-{appId}.cos.{region}.myqcloud.com/{key}; when the Java system
 * property {@code kunlun.host} is set (stub server, tests) it replaces the scheme and host, so the
 * object goes to {kunlun.host}{key}. The request carries a COS XML signature made from secretId and
 * secretKey. Progress, success and failure are reported on the main thread; after cancelUpload
 * nothing more is reported.
 */
public class TencentUploadUtil {

    /**
     * 上传结果监听, called on the main thread.
     */
    public interface UploadListener {
        /**
         * @param cosPath the object key the file was stored under, as passed to upload
         */
        void onUploadSuccess(String cosPath);

        /**
         * @param message what went wrong
         */
        void onUploadFail(String message);

        /**
         * @param progress bytes sent so far
         * @param max      file length in bytes
         */
        void onProgress(long progress, long max);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Lifetime of the request signature, in seconds.
     */
    private static final long SIGN_SECONDS = 3600;

    private final Handler mMainHandler;
    private UploadListener mUploadListener;
    private Call mCall;
    private volatile boolean mCancelled;

    public TencentUploadUtil(Context context) {
        mMainHandler = new Handler(context.getMainLooper());
    }

    public void setUploadListener(UploadListener listener) {
        mUploadListener = listener;
    }

    /**
     * 上传文件
     *
     * @param region    存储桶地域, e.g. ap-beijing
     * @param appId     腾讯云 APPID, appended to the bucket name when the name lacks it
     * @param secretId  签名用 SecretId
     * @param secretKey 签名用 SecretKey
     * @param bucket    存储桶名称
     * @param cosPath   对象键 (远程路径)
     * @param localPath 本地文件路径
     */
    public void upload(String region, String appId, String secretId, String secretKey, String bucket, String cosPath, String localPath) {
        File file = new File(localPath);
        if (!file.isFile()) {
            postFail("文件不存在: " + localPath);
            return;
        }
        String key = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        String bucketName = (appId == null || appId.isEmpty() || bucket.endsWith("-" + appId)) ? bucket : bucket + "-" + appId;
        String base = System.getProperty("kunlun.host", "https://" + bucketName + ".cos." + region + ".myqcloud.com/");
        HttpUrl baseUrl = HttpUrl.parse(base);
        if (baseUrl == null) {
            postFail("上传地址无效: " + base);
            return;
        }
        HttpUrl url = baseUrl.newBuilder().addPathSegments(key).build();

        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", sign(secretId, secretKey, "put", "/" + key))
                .put(new CountingRequestBody(RequestBody.create(MediaType.parse("application/octet-stream"), file)))
                .build();
        mCall = CLIENT.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFail(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                response.close();
                if (code >= 200 && code < 300) {
                    post(() -> mUploadListener.onUploadSuccess(cosPath));
                } else {
                    postFail("上传失败, HTTP " + code);
                }
            }
        });
    }

    /**
     * 取消上传; the running request is aborted and no callback follows.
     */
    public void cancelUpload() {
        mCancelled = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    private void postFail(String message) {
        post(() -> mUploadListener.onUploadFail(message));
    }

    private void post(Runnable runnable) {
        mMainHandler.post(() -> {
            if (!mCancelled && mUploadListener != null) {
                runnable.run();
            }
        });
    }

    /**
     * COS XML 请求签名 (q-sign-algorithm=sha1) over the method and path only, valid for
     * SIGN_SECONDS from now.
     */
    private static String sign(String secretId, String secretKey, String method, String path) {
        long now = System.currentTimeMillis() / 1000;
        String keyTime = now + ";" + (now + SIGN_SECONDS);
        String signKey = hex(hmacSha1(secretKey, keyTime));
        String httpString = method + "\n" + path + "\n\n\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(sha1(httpString)) + "\n";
        String signature = hex(hmacSha1(signKey, stringToSign));
        return "q-sign-algorithm=sha1&q-ak=" + secretId
                + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=&q-url-param-list=&q-signature=" + signature;
    }

    private static byte[] hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(String data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /**
     * Wraps the file body and reports the bytes written so far, once per whole percent.
     */
    private class CountingRequestBody extends RequestBody {
        private final RequestBody mDelegate;

        CountingRequestBody(RequestBody delegate) {
            mDelegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long percent = total > 0 ? written * 100 / total : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long current = written;
                        post(() -> mUploadListener.onProgress(current, total));
                    }
                }
            });
            mDelegate.writeTo(countingSink);
            countingSink.flush();
        }
    }
}
