package com.sylarix.er.a.kunlun;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The phone's voice: Robolectric's TextToSpeech ends an utterance as soon as it starts; this one takes 100 ms a
 * character, as a voice would, so the camera gives frames while a point is spoken (the count of people in the frame
 * runs then). Used by the start command and the tests that record a served script.
 */
@Implements(TextToSpeech.class)
public class ShadowTimedSpeech extends ShadowTextToSpeech {
    @Implementation
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> getUtteranceProgressListener().onStart(utteranceId));
        main.postDelayed(() -> getUtteranceProgressListener().onDone(utteranceId), 100L * text.length());
        return TextToSpeech.SUCCESS;
    }
}
