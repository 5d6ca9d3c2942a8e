package com.pririra.launcher.webvoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririra.launcher.CallQuestServiceInfo;
import app.payment.Logging.Logger;
import com.pririra.util.ResourceUtil;

import ocs.StringDecoder;
import ocs.StringDecoderB;
import ocs.StringUtil;

@SuppressLint("NewApi")
public class WVRestoreLayout extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    private Context context;

    private RelativeLayout buttonPanel;
    private RelativeLayout messagePanel;
    private TextView messageView;
    private ImageView iconView;
    private Button actionButton;

    private LinearLayout.LayoutParams secondaryPanel;

    private Handler eventHandler = null;
    private Handler restoreHandler = null;

    private int downX = 0;
    private int downY = 0;
    private int lastX = 0;
    private int lastY = 0;

    private AnimationDrawable animation = null;

    public WVRestoreLayout(Context context, Handler eventHandler) {
        super(context);

        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        if (context == null || eventHandler == null) {
            return;
        }

        this.context = context;
        this.eventHandler = eventHandler;

        initViews();
    }

    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(CallQuestServiceInfo.decodeString(""));
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void showMessagePanel() {

        if (messagePanel == null || buttonPanel == null) {
            return;
        }

        try {
            buttonPanel.setVisibility(View.GONE);
            messagePanel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void release() {
        eventHandler = null;
        context = null;
        restoreHandler = null;
        buttonPanel = null;
        messagePanel = null;

        if (animation != null) {
            if (animation.isRunning()) {
                animation.stop();
            }
            animation = null;
        }
    }

    public void showButtonPanel() {

        if (messagePanel == null || buttonPanel == null) {
            return;
        }

        buttonPanel.setVisibility(VISIBLE);
        messagePanel.setVisibility(GONE);
    }

    public void stopAnimation() {

        if (animation == null) {
            return;
        }

        if (!animation.isRunning()) {
            return;
        }

        animation.stop();
    }

    public void initViews() {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(context);
        this.buttonPanel = (RelativeLayout) inflater.inflate(ResourceUtil.getIdentifier(this.context, StringDecoder.decode(""), CallQuestServiceInfo.decodeString("")), this, false);
        this.actionButton = this.buttonPanel.findViewById(ResourceUtil.getIdentifier(this.context, StringDecoder.decode(""), CallQuestServiceInfo.decodeString("")));
        this.actionButton.setTag(100);
        this.actionButton.setOnClickListener(this);
        this.actionButton.setOnTouchListener(this);
        this.buttonPanel.setVisibility(VISIBLE);

        this.animation = (AnimationDrawable) this.actionButton.getBackground();
        this.addView(this.buttonPanel);

        Logger.debug(StringDecoder.decode(""), CallQuestServiceInfo.decodeString(""));

        this.messagePanel = (RelativeLayout) inflater.inflate(ResourceUtil.getIdentifier(this.context, StringDecoder.decode(""), CallQuestServiceInfo.decodeString("")), this, false);
        this.messagePanel.setLayoutParams(new RelativeLayout.LayoutParams(getScreenWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        this.messageView = messagePanel.findViewById(ResourceUtil.getIdentifier(this.context, StringDecoder.decode(""), CallQuestServiceInfo.decodeString("")));
        this.iconView = messagePanel.findViewById(ResourceUtil.getIdentifier(this.context, StringDecoder.decode(""), CallQuestServiceInfo.decodeString("")));
        this.iconView.setOnClickListener(this);
        this.addView(this.messagePanel);
    }

    public void showMessage(StringDecoderB info) {

        if (this.messagePanel == null || buttonPanel == null) {
            return;
        }

        String message = info.getPayload().getMessage();
        if (StringUtil.isEmpty(message)) {
            return;
        }

        Logger.debug(StringDecoder.decode(""), CallQuestServiceInfo.decodeString("") + message);

        if (messageView == null) {
            messageView = findViewById(ResourceUtil.getIdentifier(this.context, StringDecoder.decode(""), CallQuestServiceInfo.decodeString("")));
        }

        try {
            messageView.setText(message);
            buttonPanel.setVisibility(GONE);
            messagePanel.setVisibility(VISIBLE);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

    }

    //영역 클릭 호출 이벤트(Callback)
    @Override
    public void onClick(View v) {
        Logger.debug(StringDecoder.decode(""), CallQuestServiceInfo.decodeString(""));

        int key = v.getId();

        if (v == this.actionButton) {
            postCommand(1002);
        } else if (key == ResourceUtil.getIdentifier(this.context, StringDecoder.decode(""), CallQuestServiceInfo.decodeString(""))) {
            postCommand(1003);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v != this.actionButton) {
            return false;
        }

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                this.lastX = x;
                this.lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = x - this.lastX;
                int dy = y - this.lastY;
                this.lastX = x;
                this.lastY = y;
                postRestoreEvent(2002, dx, dy);
                break;

            case MotionEvent.ACTION_UP:
                postRestoreEvent(2001, x, y);
                break;
        }

        return false;
    }

    //터치 이벤트 발송을 위한 핸들러 설정
    public void setRestoreHandler(Handler restoreHandler) {

        if (restoreHandler == null) {
            return;
        }

        this.restoreHandler = restoreHandler;
    }

    // 명령 이벤트 발송
    private void postEvent(int command, Object value) {

        if (this.eventHandler == null) {
            return;
        }

        Message msg = Message.obtain(this.eventHandler, command, value);
        this.eventHandler.sendMessage(msg);
    }


    // 터치 이벤트 발송
    private void postRestoreEvent(int command, int x, int y) {

        if (this.restoreHandler == null) {
            return;
        }

        Message msg = Message.obtain(this.restoreHandler, command, x, y);
        this.restoreHandler.sendMessage(msg);
    }

    // 명령 발송
    private void postCommand(int command) {
        postEvent(command, null);
    }

    private int dpToPx(float dpValue) {
        return (int) (dpValue * this.context.getResources().getDisplayMetrics().density);
    }

    public void startAnimation() {

        if (animation == null) {
            return;
        }

        if (animation.isRunning()) {
            return;
        }

        animation.start();
    }
}
