package com.sylarix.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;

import com.google.zxing.encoding.EncodingHandler;
import com.sylarix.RecordingRig;
import com.sylarix.common.ResultBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Each recognition as the recording screens run it: a recording through MuxerMediaRecorder, a request to the
 * AVRecogniseManager, then the camera frame (or the microphone, for speech) that the filter gets.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AVRecogniseManagerTest {
    private RecordingRig rig;

    @After
    public void stopRecording() {
        System.clearProperty("iflytek.stub.text");
        if (rig != null) {
            rig.stop();
        }
    }

    /** face.jpg: the face of astronaut Eileen Collins (NASA, public domain), cut from scikit-image's sample data. */
    private static Bitmap face() throws Exception {
        try (InputStream in = AVRecogniseManagerTest.class.getResourceAsStream("face.jpg")) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void aFrameWithTwoFacesCountsTwoAndOneWithoutFacesCountsNone() throws Exception {
        assertTrue(OpenCVLoader.initDebug());
        rig = new RecordingRig(640, 480);
        Bitmap picture = rig.blank();
        Canvas canvas = new Canvas(picture);
        Bitmap face = face();
        canvas.drawBitmap(face, null, new Rect(0, 56, 320, 424), new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(face, null, new Rect(320, 56, 640, 424), new Paint(Paint.FILTER_BITMAP_FLAG));

        rig.manager.recognizeFace(rig.callback(), 5000);
        rig.frame(picture);
        rig.manager.recognizeFace(rig.callback(), 5000);
        rig.frame(rig.blank());

        assertEquals(2, rig.results.size());
        assertEquals("2", rig.results.get(0).getResultStr());
        assertEquals("0", rig.results.get(1).getResultStr());
    }

    @Test
    public void anIdCardInFrontOfTheCameraYieldsItsNumberAndABlankFrameFails() throws Exception {
        rig = new RecordingRig(640, 480);
        // The card as it is read: upright once BaiduIDCardRecognizer has turned the frame by 90 degrees.
        Bitmap card = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(26);
        String[] lines = {"姓名 张三丰", "性别 男  民族 汉", "出生 1990 年 1 月 2 日", "住址 北京市东城区景山前街",
                "4号院2单元", "公民身份号码 110101199001021232"};
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 20, 120 + i * 60, paint);
        }
        Matrix counterClockwise = new Matrix();
        counterClockwise.postRotate(-90);
        Bitmap frame = Bitmap.createBitmap(card, 0, 0, 480, 640, counterClockwise, true);

        rig.manager.recognizeIDCard(rig.callback(), 5000);
        rig.frame(frame);
        assertTrue(RecordingRig.waitFor(() -> rig.results.size() == 1, 60000));
        ResultBean card1 = rig.results.get(0);
        assertEquals(0, card1.getCode());
        assertTrue(card1.getResult().toString(), card1.getResult().toString().contains("110101199001021232"));

        rig.manager.recognizeIDCard(rig.callback(), 5000);
        rig.frame(rig.blank());
        assertTrue(RecordingRig.waitFor(() -> rig.results.size() == 2, 60000));
        assertEquals(-2, rig.results.get(1).getCode());
    }

    @Test
    public void aQrCodeInTheFrameDecodesAndAFrameWithoutOneGivesNoResult() throws Exception {
        rig = new RecordingRig(640, 480);
        String text = "{\"contNo\":\"P2024081500001\",\"qrCodeType\":\"1\",\"agentCode\":\"agent01\",\"riskCode\":\"R01\"}";
        Bitmap picture = rig.blank();
        new Canvas(picture).drawBitmap(EncodingHandler.createQRCode(text, 300), 170, 90, null);

        rig.manager.qrDecoder(rig.callback(), 5000);
        rig.frame(picture);
        rig.manager.qrDecoder(rig.callback(), 5000);
        rig.frame(rig.blank());

        assertEquals(2, rig.results.size());
        assertEquals(0, rig.results.get(0).getCode());
        assertEquals(text, rig.results.get(0).getResultStr());
        assertEquals(-1, rig.results.get(1).getCode());
    }

    @Test
    public void spokenTextReachesTheSpeechCallbackAndSilenceReportsTheSdkError() throws Exception {
        rig = new RecordingRig(64, 48);
        System.setProperty("iflytek.stub.text", "本人已阅读并理解，同意投保。");
        rig.manager.recognizeSpeech(rig.callback(), 5000);
        assertTrue(RecordingRig.waitFor(() -> !rig.results.isEmpty(), 10000));
        assertEquals(0, rig.results.get(0).getCode());
        assertEquals("本人已阅读并理解同意投保", rig.results.get(0).getResultStr());

        System.clearProperty("iflytek.stub.text");
        rig.manager.recognizeSpeech(rig.callback(), 5000);
        assertTrue(RecordingRig.waitFor(() -> rig.results.size() == 2, 10000));
        assertEquals(10118, rig.results.get(1).getCode());
    }

    @Test
    public void anESignatureFrameIsScoredAgainstTheReferenceSeal() throws Exception {
        assertTrue(OpenCVLoader.initDebug());
        rig = new RecordingRig(640, 480);
        // The reference seal that ESignatureDetector reads, and the same seal held up to the camera. A plain square
        // stamp: the detector gives a score only for 21 to 56 close feature matches.
        Bitmap seal = rig.blank();
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(seal).drawRect(200, 150, 240, 190, paint);
        File reference = new File(Environment.getExternalStorageDirectory(), "baiduTTS/dst.jpg");
        reference.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(reference)) {
            seal.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        rig.manager.recognizeESignature(rig.callback(), 5000);
        rig.frame(seal);
        rig.manager.recognizeESignature(rig.callback(), 5000);
        rig.frame(rig.blank());

        assertEquals(2, rig.results.size());
        assertEquals(0, rig.results.get(0).getCode());
        assertTrue(rig.results.get(0).getResultStr(), (Float) rig.results.get(0).getResult() > 0f);
        assertEquals(0f, (Float) rig.results.get(1).getResult(), 0f);
    }
}
