package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenretec.common.util.Logger;

/**
 * An ImageView with pinch zoom from 1x to maxZoom and drag-to-pan done through the image matrix. A
 * tap that moves less than CLICK_SLOP calls performClick.
 */
public class ZoomableImageView extends AppCompatImageView {
    private final String tag = this.getClass().getSimpleName();
    Matrix matrix = new Matrix();
    static final int MODE_NONE = 0; // 이벤트가 터치나 멀티터치가 아닌 경우
    static final int MODE_DRAG = 1; // 드래그하고 있는 경우
    static final int MODE_ZOOM = 2; // 두 손가락으로 줌인아웃하고 있는 경우

    int touchMode = MODE_NONE; // 현재 터치 상태

    PointF lastPoint = new PointF(); // 드래그의 마지막 좌표 저장변수
    PointF startPoint = new PointF();

    /**
     * In pixels, checked on each axis between down and up.
     */
    static final int CLICK_SLOP = 10;

    /**
     * Zoom 1.0 is the fit-to-view scale worked out in onMeasure. currentZoom is relative to that
     * scale, not to the bitmap.
     */
    float minZoom = 1.f;
    float maxZoom = 4.f;
    float currentZoom = minZoom;

    float viewWidth, viewHeight; // 화면의 가로 세로길이
    float bitmapWidth, bitmapHeight; // 원본 bitmap의 가로 세로길이
    /**
     * Furthest negative translation allowed. It is negative when the scaled content is smaller
     * than the view.
     */
    float maxTransX, maxTransY; // 줌인이 되었을 때 x, y좌표의 최대 이동거리
    float contentWidth, contentHeight; // 컨텐츠(이미지)의 가로 세로길이
    float offsetX, offsetY;
    ScaleGestureDetector scaleDetector;
    Context context;

    public ZoomableImageView( Context context,  AttributeSet attrs) {
        super(context, attrs);

        super.setClickable(true);
        this.context = context;

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener()); // 스케일 감지 객체

        // This translate is replaced on the first measure, because setScale resets the matrix.
        matrix.setTranslate(1f, 1f);
        // One buffer, reused by every getValues call.
        matrixValues = new float[9]; // 매트릭스값
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);


        // scale이나 scroll은 backgroud image 에서 하기 위해
        // view는 image가 화면 전체를 채우게 된다
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v,  MotionEvent event) {

                // The scale detector runs first, so any zoom from this event is in the matrix
                // before the translation is read below.
                scaleDetector.onTouchEvent(event);

                matrix.getValues(matrixValues); // 매트릭스 값을 저장
                float x = matrixValues[Matrix.MTRANS_X]; // Matrix.MTRANS_X : matrix.getValues(float[])의 결과 중 X축과 관련된 변화 값
                float y = matrixValues[Matrix.MTRANS_Y]; // Matrix.MTRANS_Y : matrix.getValues(float[])의 결과 중 Y축과 관련된 변화 값
                PointF touchPoint = new PointF(event.getX(), event.getY()); // 현재 터치좌표 저장
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 터치 시작
                        lastPoint.set(event.getX(), event.getY()); // 현재 터치 좌표를 마지막 좌표로 저장.
                        startPoint.set(lastPoint);
                        touchMode = MODE_DRAG; // 현재 상태를 드래그 상태로 설정
                        break;
                    // 첫 번째 손가락 터치 후 두 번째 손가락이 눌릴 때의 이벤트
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // getX() is the first pointer, so panning during a zoom follows the first
                        // finger.
                        lastPoint.set(event.getX(), event.getY()); // 현재 터치 좌표을 마지막 좌표로 저장.
                        startPoint.set(lastPoint);
                        touchMode = MODE_ZOOM; // 현재 상태를 줌 상태로 설정
                        break;
                    // 여러 손가락 중 하나를 뗄 때의 이벤트
                    case MotionEvent.ACTION_POINTER_UP:
                        // After one finger lifts, the other finger cannot pan until a new down.
                        touchMode = MODE_NONE;
                        break;
                    case MotionEvent.ACTION_MOVE: // 터치 드래그 중

                        // At 1x a one-finger drag does nothing. Panning needs zoom above minZoom
                        // or a two-finger gesture.
                        if (touchMode == MODE_ZOOM || (touchMode == MODE_DRAG && currentZoom > minZoom)) {
                            // 드래그가 막 시작될 때, lastPoint에는 터치스크린의 좌측상단을 기준으로 한 좌표가 들어가는데
                            // touchPoint의 객체가 사용되는 부분은 lastPoint와 touchPoint의 좌표 변화값(x,y의 증감치)
                            // 즉, 변화값을 matrix값에 적용하여 움직임을 구현하기 때문에, 기준position의 기준이 달라도 문제가 되지 않음.
                            float deltaX = touchPoint.x - lastPoint.x; // x좌표 이동거리
                            float deltaY = touchPoint.y - lastPoint.y; // y좌표 이동거리

                            // 현재 줌 비율 * 컨텐츠의 가로, 세로 px
                            float scaleWidth = Math.round(contentWidth * currentZoom);
                            float scaleHeight = Math.round(contentHeight * currentZoom);

                            // 비교해서 맵을 이동한다
                            if (scaleWidth < viewWidth) {
                                deltaX = 0;
                                if (y + deltaY > 0)
                                    deltaY = -y;
                                else if (y + deltaY < -maxTransY)
                                    deltaY = -(y + maxTransY);
                            } else if (scaleHeight < viewHeight) {
                                if (x + deltaX > 0)
                                    deltaX = -x;
                                else if (x + deltaX < -maxTransX)
                                    deltaX = -(x + maxTransX);
                                deltaY = 0;
                            } else { // 화면보기꽉차 크기(딱 맞음)
                                if (x + deltaX > 0)
                                    deltaX = -x;
                                else if (x + deltaX < -maxTransX)
                                    deltaX = -(x + maxTransX);

                                if (y + deltaY > 0)
                                    deltaY = -y;
                                else if (y + deltaY < -maxTransY)
                                    deltaY = -(y + maxTransY);
                            }

                            matrix.postTranslate(deltaX, deltaY); // 실제 이미지 그리기 위치 이동


                            lastPoint.set(touchPoint.x, touchPoint.y); // 다음 이동연산을 위해 마지막 좌표를 갱신


                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        touchMode = MODE_NONE;

                        int xDiff = (int) Math.abs(touchPoint.x - startPoint.x);
                        int yDiff = (int) Math.abs(touchPoint.y - startPoint.y);
                        if (xDiff < CLICK_SLOP && yDiff < CLICK_SLOP) {
                            performClick();
                        }
                        break;
                }
                
                // CAUTION: setImageMatrix() must be placed behide the matrix.set~() methods.
                setImageMatrix(matrix); // 마지막 이동값을 출력
                invalidate();
                // Consuming every event stops the view's own click handling, which is why the up
                // branch calls performClick itself.
                return true; // 이벤트처리가 끝났음


            }
        });


    }

    float[] matrixValues;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        // view의 크기 계산
        // MeasureSpec은 크기와 모드에 대한 정보를 가진다.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);


        // Fit scale. For example, a 1080x1920 view with a 540x540 bitmap gives min(2, 3.56)=2 and
        // a 1080x1080 image, so offsetY=420 and offsetX=0. This needs the bitmap size from
        // setImageBitmap first.
        float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
            // Every measure pass drops any zoom and pan back to the fitted image.
            currentZoom = 1.f; // 화면 꽉차는 현재 줌 값을 1.0 으로 한다


        // 이미지가 가로와 세로의 크기가 각각 화면 가로, 세로에 서로 다르다면.. 여백을 중앙에 배치한다
        offsetY = (viewHeight - bitmapHeight * scale) / 2;
        offsetX = (viewWidth - bitmapWidth * scale) / 2;
        matrix.postTranslate(offsetX, offsetY); // 이동변환행렬

        contentWidth = viewWidth - offsetX * 2; // 컨텐츠(이미지)의 가로크기
        contentHeight = viewHeight - offsetY * 2; // 컨텐츠(이미지)의 세로크기

        // How far scaled content overflows the view. In the example above at zoom 2, maxTransY =
        // 3840 - 1920 - 1680 = 240, and maxTransX = 1080.
        maxTransX = viewWidth * currentZoom - viewWidth - offsetX * 2 * currentZoom;
        maxTransY = viewHeight * currentZoom - viewHeight - offsetY * 2 * currentZoom;

        setImageMatrix(matrix);

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Only the size is recorded here. bm must not be null.
        bitmapWidth = bm.getWidth();
        bitmapHeight = bm.getHeight();
    }

    /**+
     * @brief Glide를 이용해 이미지 처리
     */
    public void setImageLoad(String url){

        RequestListener<Drawable> lstr = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                try{
                    // A drawable that is not a BitmapDrawable fails the cast and is only logged,
                    // so the earlier bitmap size stays.
                    Bitmap bitmap = ((BitmapDrawable)resource).getBitmap();
                    setImageBitmap(bitmap);
                } catch(Exception e){
                    Logger.error(tag, e.getMessage());
                }


                // Returning false still lets Glide deliver the resource to this view.
                return false;
            }
        };

        Glide.with(context).load(url).listener(lstr).into(this);// 이미지 로드

    }

    /**
     * Applies from the next scale step. The current zoom is not clamped here.
     */
    public void setMaxZoom(float x)
    {
        maxZoom = x;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale( ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float origScale = currentZoom;
            currentZoom *= factor;

            // The factor is cut so the matrix lands exactly on the limit. For example, zoom 3.5
            // with factor 1.5 becomes zoom 4 with factor 4/3.5.
            if(currentZoom > maxZoom) {
                currentZoom = maxZoom;
                factor = maxZoom / origScale;
            } else if(currentZoom < minZoom) {
                currentZoom = minZoom;
                factor = minZoom / origScale;
            }

            maxTransX = viewWidth * currentZoom - viewWidth - offsetX * 2 * currentZoom;
            maxTransY = viewHeight * currentZoom - viewHeight - offsetY * 2 * currentZoom;

            // When content overflows both axes, the scale is centred on the fingers. Otherwise it
            // is centred on the view.
            if (contentWidth * currentZoom > viewWidth && contentHeight * currentZoom > viewHeight) {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                matrix.getValues(matrixValues); // 매트릭스 값을 저장
                float x = matrixValues[Matrix.MTRANS_X]; // Matrix.MTRANS_X : matrix.getValues(float[])의 결과 중 X축과 관련된 변화 값
                float y = matrixValues[Matrix.MTRANS_Y]; // Matrix.MTRANS_Y : matrix.getValues(float[])의 결과 중 Y축과 관련된 변화 값
                // Only zooming out is re-clamped, since shrinking can pull an edge inside the
                // view.
                if (factor < 1) {
                    if (x < -maxTransX) {
                        matrix.postTranslate(-(x + maxTransX), 0);
                    } else if (x > 0) {
                        matrix.postTranslate(-x, 0);
                    }
                    if (y < -maxTransY) {
                        matrix.postTranslate(0, -(y + maxTransY));
                    } else if (y > 0) {
                        matrix.postTranslate(0, -y);
                    }
                }
            } else {
                matrix.postScale(factor, factor, viewWidth / 2, viewHeight / 2);
                if (factor < 1) {
                    matrix.getValues(matrixValues); // 매트릭스 값을 저장
                    float x = matrixValues[Matrix.MTRANS_X]; // Matrix.MTRANS_X : matrix.getValues(float[])의 결과 중 X축과 관련된 변화 값
                    float y = matrixValues[Matrix.MTRANS_Y]; // Matrix.MTRANS_Y : matrix.getValues(float[])의 결과 중 Y축과 관련된 변화 값
                    if (factor < 1) {
                        float scaleWidth = Math.round(contentWidth * currentZoom); // 현재 줌 비율 * 컨텐츠의 가로 px
                        if (scaleWidth < viewWidth) {
                            if (y < -maxTransY) {
                                matrix.postTranslate(0, -(y + maxTransY));
                            } else if (y > 0) {
                                matrix.postTranslate(0, -y);
                            }
                        }else{

                            if (x < -maxTransX) {
                                matrix.postTranslate(-(x + maxTransX), 0);
                            } else if (x > 0) {
                                matrix.postTranslate(-x, 0);
                            }
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = MODE_ZOOM;
            return true;
        }
    }
}
