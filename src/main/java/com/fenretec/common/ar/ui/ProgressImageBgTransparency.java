/*
 * An ImageView whose background is a frame animation taken from the animBg attribute of the
 * ProgressImage styleable, or progressbar_list_t when that attribute is absent. Each constructor
 * sets typedArray where attributes exist and then calls init, which sets the background and keeps
 * it as frameAnimation. The drawable must be an animation list, since it is cast to
 * AnimationDrawable. start and stop then drive that animation for the loading handlers.
 */
package com.fenretec.common.ar.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenretec.common.ar.R;

public class ProgressImageBgTransparency extends ImageView {

    private final String TAG = ProgressImageBgTransparency.class.getSimpleName();

    private AnimationDrawable frameAnimation;
    private TypedArray typedArray;

    public ProgressImageBgTransparency(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressImage, defStyle, 0);
        init();
    }

    public ProgressImageBgTransparency(Context context, AttributeSet attrs) {
        super(context, attrs);

        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressImage);
        init();
    }

    public ProgressImageBgTransparency(Context context) {
        super(context);

        // No attributes here, so typedArray stays null and init falls back to the default
        // animation.
        init();
    }

    //애니메이션 불러오기
    private void init() {
        // 속성이 없으면 기본 애니메이션 사용
        int _animBgId = typedArray != null
                ? typedArray.getResourceId(R.styleable.ProgressImage_animBg, R.drawable.progressbar_list_t)
                : R.drawable.progressbar_list_t;

        //배경으로 xml 선정
        setBackgroundResource(_animBgId);  // R.drawable.xml

        //레이아웃 배경에 적용하고
        frameAnimation = (AnimationDrawable) getBackground();
    }

    /**
     * A null frameAnimation counts as not playing.
     */
    public boolean isPlaying() {
        return frameAnimation != null ? frameAnimation.isRunning() : false;
    }

    public void start(){
        // Posting runs the start on the view's message queue after the current call returns; the
        // isPlaying check avoids restarting an animation already running.
        post(new Runnable() {
            @Override
            public void run() {
                if(!isPlaying()){
                    frameAnimation.start();
                }
            }
        });

    }

    /**
     * Stops at once, unlike start, so a stop issued right after start runs before the posted start
     * does.
     */
    public void stop(){
        if(frameAnimation != null){
            frameAnimation.stop();
        }
    }

}
