// Stand-in for the iFlytek TTS engine's listener (com.iflytek.cloud.SynthesizerListener): the app passes none.
package com.iflytek.cloud;

/**
 * Has no callbacks here, unlike the real listener.
 */
public interface SynthesizerListener {
}
