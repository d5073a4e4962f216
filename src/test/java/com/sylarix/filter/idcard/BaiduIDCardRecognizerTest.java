package com.sylarix.filter.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.sylarix.RecordingRig;
import com.sylarix.common.ResultBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ID card check of a recording: the recognizer turns the camera frame into a picture (JPEG, turned by 90 degrees)
 * and hands it to the OCR SDK, here the stand-in over Tesseract. Pictures need Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaiduIDCardRecognizerTest {
    private RecordingRig rig;

    @After
    public void stopRecording() {
        if (rig != null) {
            rig.stop();
        }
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
        ResultBean result = rig.results.get(0);
        assertEquals(0, result.getCode());
        // NewLocalRecord accepts the card when the result's text holds the insured's ID number
        assertTrue(result.getResult().toString(), result.getResult().toString().contains("110101199001021232"));

        rig.manager.recognizeIDCard(rig.callback(), 5000);
        rig.frame(rig.blank());
        assertTrue(RecordingRig.waitFor(() -> rig.results.size() == 2, 60000));
        assertEquals(-2, rig.results.get(1).getCode());
    }
}
