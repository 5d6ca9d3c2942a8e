package com.fenretec.common.lottewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.fenretec.common.util.Logger;

/**
 * 사이즈 변경을 알려주는 VideoView
 */
public class CustomVideoView extends VideoView {

    /**
     * 로그 태그
     */
    private static final String TAG = "CustomVideoView";
    /**
     * 비디오 사이즈 변경 시 작업 요청 처리하는 곳
     */
    private OnSizeChangedListener changedSizeListener;

    /**
     * 콘스트럭터
     * @param context 컨텍스트 얻어오기 위한 값
     */
    public CustomVideoView(Context context) {
        super(context);
    }

    /**
     * 콘스트럭터
     * @param context 컨텍스트 얻어오기 위한 값
     * @param attrs 속성 값들 얻어오거나 재설정하기 위한 값
     */
    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 콘스트럭터
     * @param context 컨텍스트 얻어오기 위한 값
     * @param attrs 속성 값들 얻어오거나 재설정하기 위한 값
     * @param defStyle Defined theme style
     */
    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    /**
     * 비디오 사이즈 측정
     * @param widthMeasureSpec 넓이 값
     * @param heightMeasureSpec 높이 값
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so VideoView sets the measured size. The values reported
        // below are taken from the specs, not from that measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an UNSPECIFIED spec this gives 0, because 0 is the default passed in. With EXACTLY
        // or AT_MOST it gives the size the parent offered.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        Logger.e(TAG, "width : " +width+ " , height : " +height);
        // Called on every measure pass, which can happen several times per layout even when the
        // size has not changed.
        if (changedSizeListener != null) {
            changedSizeListener.changedSize(width, height);
        }
    }

    /**
     * 비디오 사이즈 변경 시 작업 요청 설정
     * @param listener 변경 작업 요청 받을 곳으로 지정
     */
    public void setOnChangedSizeListener(OnSizeChangedListener listener) {
        // Passing null stops the callbacks.
        changedSizeListener = listener;
    }
}
