/*
 * Runs Android speech recognition in Korean inside a dialog and hands the first recognized phrase
 * to a VoiceResultListener. onCreateView inflates the layout and initViews wires the buttons and
 * draws the waiting screen; only after that are the recognizer intent and SpeechRecognizer built,
 * which works because the waiting screen never touches the recognizer. Button clicks and
 * recognizer callbacks share the int field state, and each change is followed by updateViewState,
 * which renders that state and, for listening, starts the recognizer. A result appears in the
 * description text, then one second later it goes to the listener and the dialog is dismissed.
 */
package com.fenretec.common.search.voice;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

import resources.AppResources;

public class VoiceSearchDialog extends DialogFragment {
    private static final String TAG = "VoiceSearchDialog";
    private Button errorCancelButton;
    private LinearLayout errorContainer;
    private VoiceResultListener listener;
    private Button listenCancelButton;
    private LinearLayout listeningContainer;
    private Button listenRetryButton;
    private TextView statusDesc;
    private ImageView statusImage;
    private TextView statusText;
    /**
     * Names for the values of state: 0 waiting, 1 listening, 2 error. The code compares state with
     * bare literals, so renumbering these constants alone changes nothing.
     */
    private final int STATE_WAITING = 0;
    private final int STATE_LISTENING = 1;
    private final int STATE_ERROR = 2;
    /**
     * Starts at 0 and is set to 0 again in initViews, so each new view opens on the waiting
     * screen.
     */
    private int state = 0;
    /**
     * Created in onCreateView and reused for every listening attempt; recognizerIntent is built
     * alongside it and is the only request passed to startListening.
     */
    SpeechRecognizer speechRecognizer = null;
    Intent recognizerIntent = null;
    /**
     * Recognizer callbacks; most only log, and just onError and onResults change what the dialog
     * shows.
     */
    private final RecognitionListener recognitionListener = new RecognitionListener() {
        @Override // android.speech.RecognitionListener
        public void onBeginningOfSpeech() {
            Logger.d(VoiceSearchDialog.TAG, "onBeginningOfSpeech()");
        }

        @Override // android.speech.RecognitionListener
        public void onBufferReceived(byte[] bArr) {
            Logger.d(VoiceSearchDialog.TAG, "onBufferReceived()");
        }

        @Override // android.speech.RecognitionListener
        public void onEndOfSpeech() {
            Logger.d(VoiceSearchDialog.TAG, "onEndOfSpeech()");
        }

        @Override // android.speech.RecognitionListener
        public void onError(int i) {
            // Every error code is handled the same way: it is only logged and the dialog switches
            // to the error screen, where retry sets state back to 1.
            Logger.d(VoiceSearchDialog.TAG, "onError() " + i);
            VoiceSearchDialog.this.state = 2;
            VoiceSearchDialog.this.updateViewState();
        }

        @Override // android.speech.RecognitionListener
        public void onEvent(int i, Bundle bundle) {
            Logger.d(VoiceSearchDialog.TAG, "onEvent()");
        }

        @Override // android.speech.RecognitionListener
        public void onPartialResults(Bundle bundle) {
            Logger.d(VoiceSearchDialog.TAG, "onPartialResults()");
        }

        @Override // android.speech.RecognitionListener
        public void onReadyForSpeech(Bundle bundle) {
            Logger.d(VoiceSearchDialog.TAG, "onReadyForSpeech()");
        }

        @Override // android.speech.RecognitionListener
        public void onResults(Bundle bundle) {
            // Only the first string of RESULTS_RECOGNITION is used; the list is copied into an
            // array before indexing.
            ArrayList<String> stringArrayList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            String[] strArr = new String[stringArrayList.size()];
            stringArrayList.toArray(strArr);
            final String str = strArr[0];
            // The phrase replaces the description text at once, which is empty while listening, so
            // it stays visible during the delay below.
            VoiceSearchDialog.this.statusDesc.setText(str);
            Logger.d(VoiceSearchDialog.TAG, "onResults() " + str);
            // Show the recognized text briefly before handing it to the listener
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // After 1000 ms on the looper of the thread that delivered the results, the
                    // phrase goes to the listener and the dialog closes; with no listener set,
                    // nothing is delivered and the dialog stays open showing the phrase.
                    if (VoiceSearchDialog.this.listener != null) {
                        VoiceSearchDialog.this.listener.onVoiceRecognized(str);
                        VoiceSearchDialog.this.dismissAllowingStateLoss();
                    }
                }
            }, 1000L);
        }

        @Override // android.speech.RecognitionListener
        public void onRmsChanged(float f) {
            Logger.d(VoiceSearchDialog.TAG, "onRmsChanged()");
        }
    };

    /**
     * The listener lives in a plain field rather than in fragment arguments, so an instance
     * recreated by the system has none until setListener is called again.
     */
    public static VoiceSearchDialog newInstance(VoiceResultListener voiceResultListener) {
        VoiceSearchDialog voiceSearchDialog = new VoiceSearchDialog();
        voiceSearchDialog.setListener(voiceResultListener);
        return voiceSearchDialog;
    }

    public void setListener(VoiceResultListener voiceResultListener) {
        this.listener = voiceResultListener;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // Back press or an outside tap, enabled by setCancelable(true) in initViews, ends here;
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the host has
        // saved its state.
        Logger.d(TAG, "onCancel()");
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(AppResources.LayoutIds.search_voice_dialog, viewGroup, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 1 is Window.FEATURE_NO_TITLE; feature requests only take effect before the window
        // receives its content.
        window.requestFeature(1);
        initViews(inflate);
        // The action and extra keys are the string values of
        // RecognizerIntent.ACTION_RECOGNIZE_SPEECH, EXTRA_CALLING_PACKAGE and EXTRA_LANGUAGE; the
        // language is fixed to Korean.
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        this.recognizerIntent = intent;
        intent.putExtra("calling_package", getContext().getPackageName());
        this.recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "ko-KR");
        // The recognition listener is attached before any startListening call, which can only come
        // from a click once this view has been returned.
        SpeechRecognizer createSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        this.speechRecognizer = createSpeechRecognizer;
        createSpeechRecognizer.setRecognitionListener(this.recognitionListener);
        return inflate;
    }

    /**
     * Gate checked before listening starts; it returns true unconditionally, so state 1 always
     * attempts startListening.
     */
    private boolean canStartListening() {
        return true;
    }

    private void initViews(View view) {
        setCancelable(true);
        this.state = 0;
        this.statusText = (TextView) view.findViewById(AppResources.ViewIds.status);
        this.statusImage = (ImageView) view.findViewById(AppResources.ViewIds.iv_voice_img);
        this.statusDesc = (TextView) view.findViewById(AppResources.ViewIds.status_desc);
        this.listeningContainer = (LinearLayout) view.findViewById(AppResources.ViewIds.listening_bottom_container);
        this.errorContainer = (LinearLayout) view.findViewById(AppResources.ViewIds.error_bottom_container);
        this.listenCancelButton = (Button) view.findViewById(AppResources.ViewIds.listen_btn_cancel);
        this.listenRetryButton = (Button) view.findViewById(AppResources.ViewIds.listen_btn_retry);
        // Both cancel buttons only dismiss, while retry and the status image both set state 1 and
        // re-render, which starts recognition.
        Button button = (Button) view.findViewById(AppResources.ViewIds.error_btn_cancel);
        this.errorCancelButton = button;
        button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                Logger.d(VoiceSearchDialog.TAG, "onClick() view = " + view2);
                VoiceSearchDialog.this.dismissAllowingStateLoss();
            }
        });
        this.listenCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                Logger.d(VoiceSearchDialog.TAG, "onClick() view = " + view2);
                VoiceSearchDialog.this.dismissAllowingStateLoss();
            }
        });
        this.listenRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                Logger.d(VoiceSearchDialog.TAG, "onClick() view = " + view2);
                VoiceSearchDialog.this.state = 1;
                VoiceSearchDialog.this.updateViewState();
            }
        });
        this.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                Logger.d(VoiceSearchDialog.TAG, "onClick() view = " + view2);
                VoiceSearchDialog.this.state = 1;
                VoiceSearchDialog.this.updateViewState();
            }
        });
        // Draws the waiting screen for the state 0 set above.
        updateViewState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window size is reapplied on every resume, so the width is recomputed from the
        // current display metrics each time.
        updateWindowLayout();
    }

    private void updateWindowLayout() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Width is the display width less a 20 dp margin on each side; if getDipToPixel(20)
        // returns 60, a 1080-pixel display gives 1080 - 120 = 960.
        int dipToPixel = displayMetrics.widthPixels - (ScreenUtil.getDipToPixel(20.0f) * 2);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dipToPixel;
        // -2 is WRAP_CONTENT and gravity 48 is Gravity.TOP, so y pushes the dialog down from the
        // top edge by getDipToPixel(123), with the background dimmed to 70%.
        attributes.height = -2;
        attributes.gravity = 48;
        attributes.dimAmount = 0.7f;
        attributes.y = ScreenUtil.getDipToPixel(123.0f);
        window.setAttributes(attributes);
    }

    /**
     * The cast requires the view's parent to be a LinearLayout; any other parent type makes it
     * throw ClassCastException.
     */
    private void setTopAndBottomMargin(TextView textView, int i, int i2) {
        int dipToPixel = ScreenUtil.getDipToPixel(i);
        int dipToPixel2 = ScreenUtil.getDipToPixel(i2);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(0, dipToPixel, 0, dipToPixel2);
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Renders the current state; values other than 0, 1 and 2 leave the view untouched.
     */
    private void updateViewState() {
        int i = this.state;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // Error screen: text size unit 1 is COMPLEX_UNIT_DIP, and visibility 0 and 8
                    // are VISIBLE and GONE, so listeningContainer is shown and errorContainer
                    // hidden.
                    this.statusText.setText("음성을 인식할 수 없습니다.");
                    this.statusImage.setImageResource(AppResources.DrawableIds.img_voice_waiting);
                    this.statusDesc.setText("마이크 상태를 확인해주시고\n자연스럽게 말해주세요.");
                    setTopAndBottomMargin(this.statusDesc, 15, 38);
                    this.statusDesc.setTextSize(1, 14.0f);
                    this.statusDesc.setTextColor(Color.parseColor("#666666"));
                    this.listeningContainer.setVisibility(0);
                    this.errorContainer.setVisibility(8);
                    return;
                }
                return;
            } else if (canStartListening()) {
                // startListening runs before anything is drawn; if it throws, state becomes 2 and
                // this call returns without drawing, so the screen keeps its previous look while
                // state already reads 2.
                try {
                    this.speechRecognizer.startListening(this.recognizerIntent);
                } catch (SecurityException e) {
                    this.state = 2;
                    Logger.e(TAG, e.getMessage());
                } catch (Exception e2) {
                    this.state = 2;
                    Logger.e(TAG, e2.getMessage());
                }
                if (this.state == 2) {
                    return;
                }
                // Listening screen: the description is emptied to receive the result text and both
                // bottom containers are hidden, leaving back or an outside tap as the way out.
                this.statusText.setText("듣는 중...");
                this.statusImage.setImageResource(AppResources.DrawableIds.img_voice_listen);
                this.statusDesc.setText("");
                setTopAndBottomMargin(this.statusDesc, 54, 75);
                this.statusDesc.setTextSize(1, 17.0f);
                this.statusDesc.setTextColor(Color.parseColor("#ea493e"));
                this.listeningContainer.setVisibility(8);
                this.errorContainer.setVisibility(8);
                return;
            } else {
                // Reached only when canStartListening refuses; state falls back to 0 without
                // redrawing.
                this.state = 0;
                return;
            }
        }
        // Waiting screen for state 0: errorContainer is shown and listeningContainer hidden, the
        // reverse of the error screen.
        this.statusText.setText("대기 중");
        this.statusImage.setImageResource(AppResources.DrawableIds.img_voice_waiting);
        this.statusDesc.setText("버튼을 누르고 말해주세요.");
        setTopAndBottomMargin(this.statusDesc, 28, 43);
        this.statusDesc.setTextSize(1, 14.0f);
        this.statusDesc.setTextColor(Color.parseColor("#666666"));
        this.listeningContainer.setVisibility(8);
        this.errorContainer.setVisibility(0);
    }
}
