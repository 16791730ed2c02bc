// Stand-in for the iFlytek TTS engine (com.iflytek.cloud.SpeechSynthesizer): a device that keeps and logs what it is told to say.
package com.iflytek.cloud;

import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeechSynthesizer {
    public final List<String> spoken = new CopyOnWriteArrayList<>();

    public int startSpeaking(String text, SynthesizerListener listener) {
        // Only records and logs the text; no audio is played and the listener gets no callbacks,
        // unlike the real engine.
        spoken.add(text);
        Logger.e("TTS: " + text);
        return 0;
    }
}
