/*
 * Feeds a RecordingRig with flat grey NV21 frames and checks what the recorder makes of them. The
 * first test sends five different frames, stops, and requires each frame's exact bytes to appear
 * in the output file in the order sent, then reads the settings left in APIContext. The second
 * sets the static capture listener and flag, sends two frames and expects exactly one capture: the
 * whole frame plus its middle third.
 */
package com.sylarix.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;

import com.sylarix.APIContext;
import com.sylarix.RecordingRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MuxerMediaRecorderTest {

    /** Frame k: every luma byte is 16 + k, chroma neutral. */
    private static byte[] frame(int w, int h, int k) {
        // NV21 is a full luma plane followed by a half-size interleaved chroma plane: 64x48 gives
        // 3072 + 1536 = 4608 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            nv21[i] = (byte) (i < w * h ? 16 + k : 128);
        }
        return nv21;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    @Test
    public void aStartedAndStoppedRecordingHoldsEveryFrameGivenInOrder() throws Exception {
        RecordingRig rig = new RecordingRig(64, 48);
        List<byte[]> frames = new ArrayList<>();
        // VideoCameraThread keeps at most five frames waiting for its encoder: five are never dropped
        for (int k = 0; k < 5; k++) {
            // k * 40 gives luma 16, 56, 96, 136 and 176, so every frame differs and each search
            // below can only match its own frame.
            frames.add(frame(64, 48, k * 40));
            rig.frame(frames.get(k));
            Thread.sleep(30);
        }
        rig.stop();

        byte[] file = Files.readAllBytes(rig.outputFile().toPath());
        int at = 0;
        for (byte[] f : frames) {
            at = indexOf(file, f, at);
            assertTrue("frame missing or out of order at " + at, at >= 0);
            // The next search starts after this match, so a frame stored before its predecessor
            // counts as missing.
            at += f.length;
        }
        assertTrue(APIContext.isVideoCameraAdd);
        assertEquals(64, APIContext.preViewW);
        // COLOR_FormatYUV420SemiPlanar is the layout that the NV21 frames above use.
        assertEquals(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar, APIContext.useColorFormat);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCaptureRequestHandsTheNextFrameAndItsMiddleThirdToTheListener() throws Exception {
        RecordingRig rig = new RecordingRig(96, 48);
        List<Bitmap[]> captured = new ArrayList<>();
        MuxerMediaRecorder.setCaptureListener((bitmap, bitmap2) -> captured.add(new Bitmap[]{bitmap, bitmap2}));
        MuxerMediaRecorder.shouldCapturePic = true;
        rig.frame(frame(96, 48, 100));
        rig.frame(frame(96, 48, 100));
        rig.stop();

        assertEquals(1, captured.size());
        assertEquals(96, captured.get(0)[0].getWidth());
        // 96 / 3 = 32 columns, at the full height of 48.
        assertEquals(32, captured.get(0)[1].getWidth());
        assertEquals(48, captured.get(0)[1].getHeight());
        // luma 116 is mid grey
        assertEquals(116, captured.get(0)[1].getPixel(10, 10) & 0xff, 3);
    }
}
