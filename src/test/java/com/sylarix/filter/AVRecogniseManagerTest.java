/*
 * Runs face, QR, speech and e-signature recognition through the RecordingRig. The rig's manager
 * takes a request and its callback, and the next frame the rig feeds is handled for that request.
 * Each frame is built as raw luma bytes for the rig's size, and results are collected in order in
 * rig.results. Each frame test sends a frame that should match and then a plain white one, so two
 * results are expected, and the first and second show the hit and the miss. The speech test steers
 * recognition through a system property, which the @After method clears.
 */
package com.sylarix.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.google.zxing.encoding.EncodingHandler;
import com.sylarix.RecordingRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.CvType;
import org.opencv.core.Point;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Each recognition as the recording screens run it: a recording through MuxerMediaRecorder, a request to the
 * AVRecogniseManager, then the camera frame (or the microphone, for speech) that the filter gets. The frames are made
 * without android.graphics, so these run where Robolectric has no native graphics (Linux on Arm); the ID card, whose
 * recognizer works on pictures, is in BaiduIDCardRecognizerTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AVRecogniseManagerTest {
    /**
     * Made anew by each test and stopped after it, even when the test fails.
     */
    private RecordingRig rig;

    @After
    public void stopRecording() {
        // Cleared here too, so that a speech test that fails cannot pass its text to later tests.
        System.clearProperty("iflytek.stub.text");
        if (rig != null) {
            rig.stop();
        }
    }

    @Test
    public void aFrameWithTwoFacesCountsTwoAndOneWithoutFacesCountsNone() throws Exception {
        // Loads the OpenCV native library; the test stops here if it cannot load.
        assertTrue(OpenCVLoader.initDebug());
        rig = new RecordingRig(640, 480);
        // face.jpg: the face of astronaut Eileen Collins (NASA, public domain), cut from scikit-image's sample data.
        BufferedImage face = ImageIO.read(AVRecogniseManagerTest.class.getResource("face.jpg"));
        // A one-byte-per-pixel grey image the same size as the rig's frames, so its raster bytes
        // can serve as the frame's luma.
        BufferedImage picture = new BufferedImage(640, 480, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = picture.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 640, 480);
        // Each face is scaled to 320 by 368 and drawn in one half of the frame; a top of 56
        // centres it, since (480 - 368) / 2 = 56.
        g.drawImage(face, 0, 56, 320, 368, null);
        g.drawImage(face, 320, 56, 320, 368, null);
        g.dispose();

        rig.manager.recognizeFace(rig.callback(), 5000);
        // The raster of a TYPE_BYTE_GRAY image stores rows one after another, 640 bytes each, the
        // layout the frame needs.
        rig.greyFrame(((DataBufferByte) picture.getRaster().getDataBuffer()).getData());
        rig.manager.recognizeFace(rig.callback(), 5000);
        // A plain white frame has no faces, so the second result is "0".
        rig.greyFrame(rig.white());

        assertEquals(2, rig.results.size());
        assertEquals("2", rig.results.get(0).getResultStr());
        assertEquals("0", rig.results.get(1).getResultStr());
    }

    @Test
    public void aQrCodeInTheFrameDecodesAndAFrameWithoutOneGivesNoResult() throws Exception {
        rig = new RecordingRig(640, 480);
        String text = "{\"contNo\":\"P2024081500001\",\"qrCodeType\":\"1\",\"agentCode\":\"agent01\",\"riskCode\":\"R01\"}";
        Bitmap qr = EncodingHandler.createQRCode(text, 300);
        byte[] luma = rig.white();
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // The 300 by 300 code is centred: (640 - 300) / 2 = 170 columns and (480 - 300) /
                // 2 = 90 rows in. Dark modules become luma 16 and light ones 235, the black and
                // white of video-range luma.
                luma[(90 + y) * 640 + 170 + x] = (byte) ((qr.getPixel(x, y) & 0xff) < 128 ? 16 : 235);
            }
        }

        rig.manager.qrDecoder(rig.callback(), 5000);
        rig.greyFrame(luma);
        rig.manager.qrDecoder(rig.callback(), 5000);
        rig.greyFrame(rig.white());

        assertEquals(2, rig.results.size());
        assertEquals(0, rig.results.get(0).getCode());
        assertEquals(text, rig.results.get(0).getResultStr());
        // The frame without a code gives a result with code -1.
        assertEquals(-1, rig.results.get(1).getCode());
    }

    @Test
    public void spokenTextReachesTheSpeechCallbackAndSilenceReportsTheSdkError() throws Exception {
        rig = new RecordingRig(64, 48);
        // With this property set, recognition returns the given text; the assertion below expects
        // it with its punctuation removed.
        System.setProperty("iflytek.stub.text", "本人已阅读并理解，同意投保。");
        rig.manager.recognizeSpeech(rig.callback(), 5000);
        assertTrue(RecordingRig.waitFor(() -> !rig.results.isEmpty(), 10000));
        assertEquals(0, rig.results.get(0).getCode());
        assertEquals("本人已阅读并理解同意投保", rig.results.get(0).getResultStr());

        System.clearProperty("iflytek.stub.text");
        rig.manager.recognizeSpeech(rig.callback(), 5000);
        // The second request, made with the property cleared, gives the second result.
        assertTrue(RecordingRig.waitFor(() -> rig.results.size() == 2, 10000));
        // This error code is the one asserted for the request made with no stub text set.
        assertEquals(10118, rig.results.get(1).getCode());
    }

    @Test
    public void anESignatureFrameIsScoredAgainstTheReferenceSeal() throws Exception {
        assertTrue(OpenCVLoader.initDebug());
        rig = new RecordingRig(640, 480);
        // The reference seal that ESignatureDetector reads: a plain red square stamp on white (the detector gives a
        // score only for 21 to 56 close feature matches), and the same stamp held up to the camera.
        Mat seal = new Mat(480, 640, CvType.CV_8UC3, new Scalar(255, 255, 255));
        // The corners are inclusive and a thickness of -1 fills the shape, giving a 40 by 40
        // square; Scalar(0, 0, 255) is red because OpenCV stores BGR.
        Imgproc.rectangle(seal, new Point(200, 150), new Point(239, 189), new Scalar(0, 0, 255), -1);
        // The reference is written where the detector reads it, under external storage.
        File reference = new File(Environment.getExternalStorageDirectory(), "baiduTTS/dst.jpg");
        reference.getParentFile().mkdirs();
        assertTrue(Imgcodecs.imwrite(reference.getPath(), seal));
        byte[] luma = rig.white();
        for (int y = 150; y < 190; y++) {
            for (int x = 200; x < 240; x++) {
                // The same 40 by 40 square is drawn in the frame at the reference's position,
                // columns 200 to 239 and rows 150 to 189, at a single grey level.
                luma[y * 640 + x] = 82;
            }
        }

        rig.manager.recognizeESignature(rig.callback(), 5000);
        rig.greyFrame(luma);
        rig.manager.recognizeESignature(rig.callback(), 5000);
        rig.greyFrame(rig.white());

        assertEquals(2, rig.results.size());
        assertEquals(0, rig.results.get(0).getCode());
        // A matching frame gives a positive float score as the result.
        assertTrue(rig.results.get(0).getResultStr(), (Float) rig.results.get(0).getResult() > 0f);
        // The white frame gives a score of exactly zero.
        assertEquals(0f, (Float) rig.results.get(1).getResult(), 0f);
    }
}
