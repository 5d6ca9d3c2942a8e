/*
 * Sets the tap-to-pay activity's speech-ready flag once the text-to-speech engine has finished
 * starting.
 */
package ocs;

import android.speech.tts.TextToSpeech;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

import java.util.Locale;

/** Speech is ready for the tap-to-pay screen once the engine has Korean. */
public class TtsInitListener implements TextToSpeech.OnInitListener {
    private final TapPayActivity activity;

    public TtsInitListener(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        TextToSpeech tts = TapPayActivity.getTextToSpeech(activity);
        // Ready only if the engine started, exists and accepts Korean. setLanguage returns
        // negative codes for missing data or an unsupported language, so those give false.
        boolean ready = status == TextToSpeech.SUCCESS && tts != null
                && tts.setLanguage(Locale.KOREAN) >= TextToSpeech.LANG_AVAILABLE;
        TapPayActivity.setTtsReady(activity, ready);
    }
}
