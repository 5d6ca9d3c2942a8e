/*
 * Plays the 37 tutorial drawables into an ImageView as a frame animation, with SplashAnim objects
 * built through a lazily created single SplashAnimator. Each SplashAnim runs one Runnable that
 * reposts itself on a Handler, picks the delay from the current frame index, and decodes each
 * frame into one reusable Bitmap. SplashListener receives fade, finish and stop callbacks at fixed
 * indices. start and stop only set flags; the running Runnable reads them on its next tick.
 */
package com.fenretec.common.main.container;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

import res.R;

public class SplashAnimator {

    private static SplashAnimator instance = null;
    public int FPS = 30;
    private int[] tutorialFrames = {
            R.drawable.tutorial_01, R.drawable.tutorial_02, R.drawable.tutorial_03, R.drawable.tutorial_04, R.drawable.tutorial_05,
            R.drawable.tutorial_06, R.drawable.tutorial_07, R.drawable.tutorial_08, R.drawable.tutorial_09, R.drawable.tutorial_10,
            R.drawable.tutorial_11, R.drawable.tutorial_12, R.drawable.tutorial_13, R.drawable.tutorial_14, R.drawable.tutorial_15,
            R.drawable.tutorial_16, R.drawable.tutorial_17, R.drawable.tutorial_18, R.drawable.tutorial_19, R.drawable.tutorial_20,
            R.drawable.tutorial_21, R.drawable.tutorial_22, R.drawable.tutorial_23, R.drawable.tutorial_24, R.drawable.tutorial_25,
            R.drawable.tutorial_26, R.drawable.tutorial_27, R.drawable.tutorial_28, R.drawable.tutorial_29, R.drawable.tutorial_30,
            R.drawable.tutorial_31, R.drawable.tutorial_32, R.drawable.tutorial_33, R.drawable.tutorial_34, R.drawable.tutorial_35, R.drawable.tutorial_36, R.drawable.tutorial_37
    };

    private SplashAnimator() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static SplashAnimator getInstance() {
        if (instance == null) {
            instance = new SplashAnimator();
        }
        return instance;
    }

    /**
     * Each call returns a new SplashAnim over the same frame array, and the constructor shows the
     * first frame at once.
     */
    public SplashAnim createSplashAnim(ImageView imgView, SplashListener splashListener) {
        return new SplashAnim(imgView, tutorialFrames, FPS, splashListener);
    }

    public class SplashAnim {

        private final String tag = SplashAnim.class.getSimpleName();

        private int[] frames;
        /**
         * Starts at -1, so the first nextFrame call yields index 0.
         */
        private int frameIndex;
        private boolean running;
        /**
         * Prevents a second Runnable chain when start is called while one is already scheduled.
         */
        private boolean posted;
        private SoftReference<ImageView> viewRef;
        /**
         * Sized and configured from the first frame and passed as inBitmap, so each decode writes
         * into it. It is dropped after the first failed decode.
         */
        private Bitmap reusableBitmap = null;
        private BitmapFactory.Options decodeOptions;
        /**
         * With no Looper argument, this binds to the constructing thread's looper, so a SplashAnim
         * must be built on a thread that has one.
         */
        private Handler handler = new Handler();
        private int slowDelay ;
        private int fastDelay ;
        private int midDelay ;
        private SplashListener listener;

        /**
         * Requires the view's drawable to be a BitmapDrawable once frames[0] is set, because of
         * the cast below.
         */
        public SplashAnim(ImageView imgView, int[] frames, int FPS, SplashListener listener) {
            this.frames = frames;
            this.frameIndex = -1;
            this.viewRef = new SoftReference<>(imgView);
            this.running = false;
            this.posted = false;
            this.fastDelay = 40;
            this.midDelay = 60;
            this.slowDelay = 80;
            this.listener = listener;
            imgView.setImageResource(frames[0]);

            Bitmap bmpBitmap = ((BitmapDrawable)imgView.getDrawable()).getBitmap();

            this.reusableBitmap = Bitmap.createBitmap(bmpBitmap.getWidth(), bmpBitmap.getHeight(), bmpBitmap.getConfig());
            this.decodeOptions = new BitmapFactory.Options();
            this.decodeOptions.inBitmap = reusableBitmap;
            this.decodeOptions.inMutable = true;
            this.decodeOptions.inSampleSize = 1; //default 값은 1, 이곳에 inSampleSize 값을 변경할 경우 비트맵이미지를 불러오는데 설정한 값에 따라 밸류 값만큼 적용됨
            //ex) 2로 설정할 경우 1/2배율로 생성
            //4로 설정할 경우 원본 대비 1/4 배율로 생성
        }

        private int nextFrame() {
            frameIndex++;

            if (frameIndex >= frames.length) {
                frameIndex = 0;
            }

            return frames[frameIndex];
        }

        //실제 동작을 수항
        public synchronized void start() {

            // running is set before the posted check, so calling start after stop but before the
            // next tick keeps the existing chain going.
            this.running = true;

            if (this.posted) {
                return;
            }

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    //SoftReference 객체는 메모리를 해제시키는 GC에서 약한(Soft) 참조 타입으로 취급되기 때문에,
                    // 메모리가 필요한 경우 SoftReference가 참조하고 있는 App 데이터들은 메모리 해제가 가능하다.
                    // 따라서 ImageView View 가 계속 남아있어야 하니 SoftReference 로 붙잡아 두고, View 가 사라졌을때만 종료한다.
                    ImageView imgView = viewRef.get();

                    // Clearing posted here lets a later start begin a fresh chain.
                    if (!running || imgView == null) {
                        posted = false;
                        if( listener != null ) listener.AnimationStopped();
                        return;
                    }
                    // The next tick is scheduled before the frame work. Delays by index: up to 1
                    // fast, 2-5 mid, 6-12 fast, 13-14 slow, 15-20 fast, 21-24 mid, 25-32 fast, 33
                    // mid with AnimationFadeOut, 34-35 mid, and 36-40 mid with AnimationFadeOut2.
                    // Trace at index 36: FadeOut2, then AnimationFinished, then 60ms later the
                    // stop branch calls AnimationStopped.
                    if(frameIndex <= 1) {
                        handler.postDelayed(this, fastDelay);
                    } else if (frameIndex <= 5) {
                        handler.postDelayed(this, midDelay);
                    } else if (frameIndex <= 12) {
                        handler.postDelayed(this, fastDelay);
                    } else if (frameIndex <= 14) {
                        handler.postDelayed(this, slowDelay);
                    } else if (frameIndex <= 20) {
                        handler.postDelayed(this, fastDelay);
                    } else if (frameIndex <= 24) {
                        handler.postDelayed(this, midDelay);
                    } else if (frameIndex <= 32) {
                        handler.postDelayed(this, fastDelay);
                    } else if (frameIndex == 33) {
                        listener.AnimationFadeOut();
                        handler.postDelayed(this, midDelay);
                    } else if (frameIndex < 36) {
                        handler.postDelayed(this, midDelay);
                    } else if (frameIndex <= 40) {
                        handler.postDelayed(this, midDelay);
                        listener.AnimationFadeOut2();
                    }
                    posted = true;

                    if( frameIndex >= frames.length - 1) {
                        listener.AnimationFinished();
                        running = false ;
                    } else {
                        // While the view is hidden, the index does not advance, so the same delay
                        // branch, including any listener call, repeats on each tick.
                        if (imgView.isShown()) {
                            int imageResId = nextFrame();
                            if (reusableBitmap != null) {
                                Bitmap b = null;
                                // An exception here is swallowed and handled like a null result.
                                try {
                                    b = BitmapFactory.decodeResource(imgView.getResources(), imageResId, decodeOptions);
                                } catch (Exception ex) {
                                }
                                if (b != null) {
                                    imgView.setImageBitmap(b);
                                } else {
                                    imgView.setImageResource(imageResId);
                                    // After one failure, every later frame loads through
                                    // setImageResource.
                                    reusableBitmap.recycle();
                                    reusableBitmap = null;
                                }
                            } else {
                                imgView.setImageResource(imageResId);
                            }
                        }
                    }
                }
            };

            handler.post(r);
        }


        //상태 세팅만 해준다.
        public synchronized void stop() {
            this.running = false;
        }
    }

    /**
     * Callbacks run on the handler's thread. AnimationStopped is the only one called after a null
     * check on the listener.
     */
    public interface SplashListener {
        void AnimationFinished();

        void AnimationFadeOut();

        void AnimationFadeOut2();

        void AnimationStopped();
    }

}
