// Stand-in for the Baidu OCR Android SDK (com.baidu.ocr.sdk, ocr-sdk.jar), which is not published
// on Maven. There is no cloud service here: recognition runs Debian's Tesseract command line on the
// image file (packages tesseract-ocr, tesseract-ocr-chi-sim; language chi_sim+eng for "CHN_ENG",
// eng for "ENG"; --psm 1, i.e. with orientation detection, when detectDirection is set, else
// --psm 3). Setting read:
//   -Dbaidu.ocr.stub.tesseract=PATH   the tesseract binary (default "tesseract" on the PATH).
// initAccessTokenWithAkSk succeeds when that binary runs ("tesseract --version"); a request made
// before a successful token fails with error 110 like the real service. Requests run one at a
// time on a background thread; listeners are called on the main Looper (under Robolectric: wait
// for the worker, then advance the main looper).
// Results: recognizeGeneralBasic gives one WordSimple per non-empty text line; recognizeIDCard
// reads the front-side fields from the text: the 18-character ID number anywhere, and 姓名 / 性别 /
// 民族 / 出生 / 住址 from the lines that start with those labels. Spaces Tesseract puts between
// Chinese characters are removed.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 百度 OCR 入口（单例）
 */
public class OCR {
    public static final String PROP_TESSERACT = "baidu.ocr.stub.tesseract";

    /**
     * 与百度接口相同的错误码
     */
    private static final int ERROR_TOKEN_INVALID = 110;
    private static final int ERROR_IMAGE_EMPTY = 216200;
    private static final int ERROR_INTERNAL = 282000;

    private static final long TIMEOUT_SECONDS = 60;
    private static final Pattern ID_NUMBER = Pattern.compile("[1-9]\\d{16}[\\dXx]");
    private static final Pattern SPACE_NEAR_CJK = Pattern.compile("(?<=[^\\x00-\\x7F])\\s+|\\s+(?=[^\\x00-\\x7F])");

    private static OCR instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BaiduOCR");
            thread.setDaemon(true);
            return thread;
        }
    });
    private volatile boolean hasToken = false;

    private OCR(Context context) {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context);
        }
        return instance;
    }

    /**
     * 用 API Key / Secret Key 取 token
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        final String ak, final String sk) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // ak and sk are never sent anywhere, and sk is ignored; success only shows
                    // that the Tesseract binary starts and exits with 0, and the token is ak plus
                    // the first line of its version output, whereas the SDK exchanges the key pair
                    // with Baidu's auth service.
                    String version = exec(Arrays.asList(tesseract(), "--version")).split("\n")[0].trim();
                    hasToken = true;
                    deliver(listener, new AccessToken(ak + "@" + version));
                } catch (OCRError e) {
                    deliverError(listener, e);
                }
            }
        });
    }

    /**
     * 通用文字识别（标准版）
     */
    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> lines = recognize(params.getImageFile(), params.getLanguageType(),
                            params.isDetectDirection());
                    List<WordSimple> words = new ArrayList<>();
                    for (String line : lines) {
                        words.add(new WordSimple(line));
                    }
                    deliver(listener, new GeneralResult(words));
                } catch (OCRError e) {
                    deliverError(listener, e);
                }
            }
        });
    }

    /**
     * 身份证识别
     */
    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The language is fixed to CHN_ENG and the file is read as it stands: the
                    // imageQuality set on IDCardParams is never read, while the SDK uses it to
                    // compress the picture before upload.
                    List<String> lines = recognize(params.getImageFile(), "CHN_ENG", params.isDetectDirection());
                    deliver(listener, parseIDCard(params.getIdCardSide(), lines));
                } catch (OCRError e) {
                    deliverError(listener, e);
                }
            }
        });
    }

    private <T> void deliver(final OnResultListener<T> listener, final T result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private void deliverError(final OnResultListener<?> listener, final OCRError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /**
     * 识别图片，返回去掉空行、去掉汉字旁空格后的文字行
     */
    private List<String> recognize(File image, String languageType, boolean detectDirection) throws OCRError {
        if (!hasToken) {
            throw new OCRError(ERROR_TOKEN_INVALID, "Access token invalid or no longer valid");
        }
        if (image == null || !image.isFile() || image.length() == 0) {
            throw new OCRError(ERROR_IMAGE_EMPTY, "image is empty: " + image);
        }
        String lang = "ENG".equals(languageType) ? "eng" : "chi_sim+eng";
        String text = exec(Arrays.asList(tesseract(), image.getAbsolutePath(), "stdout", "-l", lang,
                "--psm", detectDirection ? "1" : "3"));
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n")) {
            String normalised = SPACE_NEAR_CJK.matcher(line).replaceAll("").trim();
            if (!normalised.isEmpty()) {
                lines.add(normalised);
            }
        }
        return lines;
    }

    /**
     * side is only copied into the result: a back-side request is searched for the same front
     * labels, whereas the SDK reads the issuing authority and validity dates from a back side.
     */
    private static IDCardResult parseIDCard(String side, List<String> lines) {
        String name = "";
        String gender = "";
        String ethnic = "";
        String birthday = "";
        StringBuilder address = new StringBuilder();
        String idNumber = "";
        boolean inAddress = false;
        for (String line : lines) {
            String compact = line.replaceAll("\\s+", "");
            Matcher id = ID_NUMBER.matcher(compact);
            if (id.find()) {
                idNumber = id.group().toUpperCase();
                inAddress = false;
                continue;
            }
            if (compact.contains("公民身份")) {
                inAddress = false;
                continue;
            }
            if (compact.startsWith("姓名")) {
                name = compact.substring(2);
                inAddress = false;
            } else if (compact.startsWith("性别")) {
                int ethnicAt = compact.indexOf("民族");
                gender = compact.substring(2, ethnicAt > 2 ? ethnicAt : compact.length());
                if (ethnicAt >= 0) {
                    ethnic = compact.substring(ethnicAt + 2);
                }
                inAddress = false;
            } else if (compact.startsWith("民族")) {
                ethnic = compact.substring(2);
                inAddress = false;
            } else if (compact.startsWith("出生")) {
                birthday = parseBirthday(compact.substring(2));
                inAddress = false;
            } else if (compact.startsWith("住址")) {
                address.append(compact.substring(2));
                inAddress = true;
            } else if (inAddress) {
                address.append(compact);
            }
        }
        return new IDCardResult(side, name, gender, ethnic, birthday, address.toString(), idNumber);
    }

    /**
     * "1990年1月2日" 得 "19900102"；读不出日期时为空串
     */
    private static String parseBirthday(String text) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(text);
        if (!m.find()) {
            return "";
        }
        return String.format("%s%02d%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    private static String tesseract() {
        return System.getProperty(PROP_TESSERACT, "tesseract");
    }

    /**
     * 运行命令，返回标准输出（UTF-8）；启动失败、超时或退出码非 0 时抛 OCRError
     */
    private static String exec(List<String> command) throws OCRError {
        try {
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectError(ProcessBuilder.Redirect.DISCARD);
            // Tesseract's OpenMP threads spin and slow it down many times on a busy machine
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            Process process = builder.start();
            byte[] out = readAll(process.getInputStream());
            if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new OCRError(ERROR_INTERNAL, "timeout: " + command);
            }
            if (process.exitValue() != 0) {
                throw new OCRError(ERROR_INTERNAL, "exit " + process.exitValue() + ": " + command);
            }
            return new String(out, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new OCRError(ERROR_INTERNAL, "cannot run " + command.get(0) + ": " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError(ERROR_INTERNAL, "interrupted", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
