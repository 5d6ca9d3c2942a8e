/*
 * Shows a pop-up banner whose title, message row, icon, text size, margin and title color depend
 * on which bean type reaches showToast; a wish bean only triggers a vibration. Each bean branch
 * fills local values, then a shared tail sets the title and message text and calls loadIcon.
 * loadIcon draws the icon with Glide, makes the view visible and starts a 250 ms scale animation.
 * On its last frame the animation posts hideTask on the shared handler to hide the view 2 s later.
 * onClick cancels that timer on close and reports toastType to the listener, while a message-row
 * tap opens linkUrl once.
 */
package com.fenretec.common.view;

import resources.AppResources;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.crdfund.crdfund_encore_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.DirectCartBean;
import com.fenretec.common.main.bean.wish_alarm.gd_coupon_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

/**
 * 상단 팝업 toast 뷰
 */
public class CustomToastView extends LinearLayout implements View.OnClickListener {
	/**
	 * Values of toastType handed to ToastEventListener; showToast assigns ALARM, ENCORE, COUPON or
	 * CART according to the bean class.
	 */
	public static final int WISH_TYPE = 0;
	public static final int ALARM_TYPE = 1;
	public static final int ENCORE_TYPE = 2;
	public static final int COUPON_TYPE = 3;
	public static final int CART_TYPE = 4;
    /**
     * Called from onClick with the toastType of the most recently shown toast, or -1 if no bean
     * branch has run yet.
     */
    public interface ToastEventListener {
		void onCloseBtnClick(int toastType);
		void onMsgContainerClick(int toastType);
	}

    private final String logTag = getClass().getSimpleName();
	private AnimatorSet animatorSet = null;
	/**
	 * Set only by the BdAlarmBean branch and cleared after any message-row tap, so a second tap
	 * opens nothing until another alarm toast supplies a link.
	 */
	private String linkUrl; // BD 알림 용 url
	private TextView titleView;
	private TextView messageView;
	private ImageView iconView;
	private ImageView closeView;
	private LinearLayout messageContainer;
	private LinearLayout popupContainer;
	private ToastEventListener listener;
	/**
	 * handler and hideTask are created lazily at the first animation end and then reused, so
	 * removeCallbacks in loadIcon and onClick can cancel the pending hide by the same Runnable
	 * instance.
	 */
	private Handler handler;
	private Runnable hideTask;
	/**
	 * -1 until a bean branch of showToast sets it.
	 */
	private int toastType = -1;

	public CustomToastView(Context context) {
		super(context);
		initViews();
	}

	public CustomToastView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		// Inflating with this as parent attaches the layout under this LinearLayout; every id
		// looked up below must exist in layout_toast, or the setOnClickListener calls throw.
		View.inflate(getContext(), AppResources.LayoutIds.layout_toast, this);
		titleView = findViewById(AppResources.ViewIds.toast_title);
		messageView = findViewById(AppResources.ViewIds.toast_msg);
		iconView = findViewById(AppResources.ViewIds.toast_icon);
		closeView = findViewById(AppResources.ViewIds.toast_close);
		messageContainer = findViewById(AppResources.ViewIds.toast_msg_container);
		popupContainer = findViewById(AppResources.ViewIds.toastPopup);
		messageContainer.setOnClickListener(this);
		closeView.setOnClickListener(this);
		initAnimator();
	}

	// 결과에 따라 제목 색깔 바꿔주는 함수
	private void setMsgTextColor(boolean isColorChange) {
		try {
			if(titleView != null) {
                if(isColorChange)
				    titleView.setTextColor(Color.parseColor("#FF383B"));
                else
                    titleView.setTextColor(Color.parseColor("#111111"));

            }
		} catch(Exception e) {
            Logger.e(logTag, e.getMessage());
		}

	}

	// 애니메이션 설정
	private void initAnimator() {
		animatorSet = new AnimatorSet();
		// Animated value v runs 0→1 over 250 ms. Below 0.40 the scale is 1+v/2 (v=0.2 gives 1.1).
		// Between 0.40 and 0.60 it holds at 1.2. From 0.60 on it is 1+(1-v)/2 (v=0.8 gives 1.1,
		// v=1 gives 1.0), so the banner swells and settles back to normal size.
		ValueAnimator valueAnimatorFirst = ValueAnimator.ofFloat(0.0f, 1.0f);
		valueAnimatorFirst.setDuration(250);
		valueAnimatorFirst.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				try {
					// getAnimatedValue returns Object; the cast unboxes the Float produced by
					// ofFloat.
					Float newValue = (float) animation.getAnimatedValue();
                    Logger.d(logTag , "newValue "+ newValue);
					if (newValue > 0.40 && newValue < 0.60) {
						setScaleY(1.2f);
						setScaleX(1.2f); }
					else if (newValue < 0.40){
						setScaleY((newValue / 2) + 1);
						setScaleX((newValue / 2) + 1);
					}
					else  {
						setScaleY(((1 - newValue) / 2) + 1);
						setScaleX(((1 - newValue) / 2) + 1);
					}
					// Only the final frame reaches 1.0, so each run of the animator schedules one
					// hide.
					if (newValue >= 1) {
						if (handler == null) {
							handler = new Handler();
						}
						if (hideTask == null) {
							hideTask = new Runnable() {
								@Override
								public void run() {
									CustomToastView.this.setVisibility(View.GONE);
								}
							};
						}
						// loadIcon removes the previous pending hide before restarting the
						// animation, so only the latest toast's 2 s timer survives.
						handler.postDelayed(hideTask, 2000);
					}
				} catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
				}
			}
		});
		animatorSet.play(valueAnimatorFirst);
	}

	private void loadIcon(int res, boolean isGifType) {

		// An inactive context makes the toast silently not appear: no icon load, no visibility
		// change, no animation.
		if (!EventUtil.isActive(getContext())) {
			return;
		}

        try {
            // Cancelling the earlier hide keeps a toast shown in quick succession from
            // disappearing early on the previous toast's timer.
            if (handler != null && hideTask != null) {
                handler.removeCallbacks(hideTask);
            }

            if (isGifType) {
                Glide.with(this)
                        .asGif()
                        .load(res)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Loop count 1 makes the GIF play once instead of repeating.
                                // Returning false here and in onLoadFailed lets Glide still do its
                                // default handling of the target.
                                resource.setLoopCount(1);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iconView);
            } else {
                Glide.with(this)
                        .load(res)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iconView);
            }
			// Visibility and animation start right after the Glide request is issued; they do not
			// wait for the image to finish loading.
			setVisibility(View.VISIBLE);
            animatorSet.start();
        }
		catch(Exception e)  {
            Logger.e(logTag, e.getMessage());
		}
	}

	/**
	 * Does nothing when the context is inactive or the message is empty. The OK button has no
	 * action of its own, and the dialog can also be dismissed by back or an outside tap.
	 */
	private void showErrorDialog(String msg) {
        if(!EventUtil.isActive(getContext())) {
            return;
        }

        if(TextUtils.isEmpty(msg)) {
            return;
        }
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setMessage(msg);
		builder.setPositiveButton(getContext().getString(AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.setCancelable(true);
		builder.show();
	}

	/**
	 * Vibrates for 100 ms in normal or vibrate ringer mode and stays still in silent mode. API 26
	 * and above uses VibrationEffect; older versions use the long-duration overload.
	 */
	private void vibrate2(){
		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		switch (audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_SILENT:
				break;
			case AudioManager.RINGER_MODE_NORMAL:
			case AudioManager.RINGER_MODE_VIBRATE:
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
					((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
				}
				else
				    ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
				break;
		}
	}

    // 아이콘 하단 마진 설정(dip)
    private void setIconBottomMargin(int size) {
        // Converts dip to pixels with ScreenUtil. The cast requires iconView to sit in a
        // LinearLayout; other params would throw, and showToast's catch would log it.
        if(iconView != null) {
            LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams) iconView.getLayoutParams();
            int bottomMargin = ScreenUtil.getDipToPixel(size);
            layoutParams.bottomMargin = bottomMargin;
            iconView.setLayoutParams(layoutParams);
        }
	}

	//custom 한 toast view를 보여줌
	public void showToast(Object data, ToastEventListener listener) {
		// The listener is kept in the field, so later calls to the one-argument overload keep
		// reporting to it.
		this.listener = listener;
		showToast(data);
	}

	// 전달된 bean 종류에 따라 toast 표시
	public void showToast(Object resId) {
		// Locals default to empty strings, icon 0 and no GIF, so a branch that sets nothing still
		// reaches the shared tail with a blank title and a hidden message row.
		try {
			String resultCd = "";
			String buttonTitle = "";
			String toastMsg = "";
			String orderResultMsg = "";
			String resultMsg = "";
			int icon = 0;
			boolean isGifType = false;

			if (!EventUtil.isActive(getContext())) {
				return;
			}

			if (animatorSet == null) {
				initAnimator();
			}

			if((resId instanceof wish_bean)) {
				vibrate2();
				return; // 위시는 진동만 추가할 수 있게끔
			}

			//알림 신청
			if (resId instanceof BdAlarmBean) {
				popupContainer.setVisibility(View.VISIBLE);
				closeView.setVisibility(View.VISIBLE);
				toastType = ALARM_TYPE;
				resultCd = ((BdAlarmBean) resId).resultCd;
				buttonTitle = ((BdAlarmBean) resId).buttonTitle;
				toastMsg = ((BdAlarmBean) resId).toastMsg;
				orderResultMsg = buttonTitle;
				linkUrl = ((BdAlarmBean) resId).link;
				resultMsg = ((BdAlarmBean) resId).resultMsg;
				isGifType = true;

                // An empty result code skips all of these cases. "00"/"10" gives the success icon
                // and records the bean. "20" leaves icon 0. "90" opens the web login page. "s" in
                // either case gives the other alarm icon. Any other code shows resultMsg in a
                // dialog.
                if(!TextUtils.isEmpty(resultCd)) {
                    if (resultCd.equals("00") || resultCd.equals("10")) {
                        icon = AppResources.DrawableIds.toast_alarm_s;
                        wish_list_bean wishData = ViewObserverHub.getInstance().getData();
                        // The shared list in ViewObserverHub gains this bean only if contains
                        // (equals) finds no match, which keeps duplicates out. A null hub body
                        // throws, and the outer catch logs it.
                        if(!wishData.body.searchBdAlarmList.contains(((BdAlarmBean) resId))) {
							wishData.body.searchBdAlarmList.add((BdAlarmBean) resId);
						}
                    } else if (resultCd.equals("20")) {

                    } else if (resultCd.equals("90")) {
                        EventUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                    } else if (resultCd.toLowerCase().equals("s")) {
                        icon = AppResources.DrawableIds.toast_alarm_n;
                    } else {
                        showErrorDialog(resultMsg);
                    }
                }

                setMsgTextColor("00".equals(resultCd));

                setIconBottomMargin(5);
				// Sizes are converted from dip to pixels and then set with COMPLEX_UNIT_PX, so the
				// title keeps the same physical size across screen densities.
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getDipToPixel(17f));

				// Of the bean branches, only the alarm toast vibrates.
				vibrate2();
			}
			//앵콜 담기신청
			else if (resId instanceof crdfund_encore_bean) {
				popupContainer.setVisibility(View.VISIBLE);
				closeView.setVisibility(View.VISIBLE);
				toastType = ENCORE_TYPE;
				resultCd = ((crdfund_encore_bean) resId).body.result_cd;
				buttonTitle = ((crdfund_encore_bean) resId).body.button_title;
				toastMsg = ((crdfund_encore_bean) resId).body.toast_msg;
				orderResultMsg = buttonTitle;
				resultMsg = ((crdfund_encore_bean) resId).body.result_msg;

                if(!TextUtils.isEmpty(resultCd)) {
                    // The encore branch uses the same codes as the alarm branch except "20" and
                    // "s", which fall through to the error dialog here.
                    if (resultCd.equals("00") || resultCd.equals("10")) {
                        icon = AppResources.DrawableIds.crdfund_encore_icon;
                    } else if (resultCd.equals("90")) {
                        EventUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                    } else {
                        showErrorDialog(resultMsg);
                    }
                }

                setMsgTextColor("00".equals(resultCd));

                setIconBottomMargin(5);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getDipToPixel(16f));
				// The encore icon is a still image, so the GIF path is not used.
				isGifType = false;
			}

			//쿠폰발급
			else if (resId instanceof gd_coupon_bean) {
				popupContainer.setVisibility(View.VISIBLE);
				closeView.setVisibility(View.VISIBLE);
				toastType = COUPON_TYPE;
				resultMsg = ((gd_coupon_bean) resId).resultMsg;
				toastMsg = "쿠폰발급\n완료";

                // Success is decided solely by resultMsg equal to "Y"; the title text is fixed
                // regardless.
                if(!TextUtils.isEmpty(resultMsg) && resultMsg.equals("Y")) {
                    icon = AppResources.DrawableIds.combined_shape;
                    showToast(getResources().getDrawable(icon));

                    setIconBottomMargin(12);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getDipToPixel(16f));
                } else {
                    showErrorDialog(getContext().getString(AppResources.StringIds.coupon_fail));
                }
			}
			//장바구니담기
			else if (resId instanceof DirectCartBean) {
				popupContainer.setVisibility(View.VISIBLE);
				closeView.setVisibility(View.VISIBLE);
				toastType = CART_TYPE;
				toastMsg = ((DirectCartBean) resId).toastMsg;
				buttonTitle = ((DirectCartBean) resId).buttonTitle;
				orderResultMsg = buttonTitle;
				icon = AppResources.DrawableIds.toast_cart_icon_s;
				isGifType = true;
				setIconBottomMargin(4);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.getDipToPixel(15f));
				setMsgTextColor(true);
				// A tap on the message text opens the cart bean's own link and is consumed by
				// messageView, independently of linkUrl.
				messageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						EventUtil.openUrl(getContext(), ((DirectCartBean) resId).link);
					}
				});

			}

			Logger.d(logTag, "showToast!!! ");

			if (titleView != null) {
				if(!TextUtils.isEmpty(toastMsg))
					titleView.setText(toastMsg);
				else titleView.setText("");
			}

			// Code "10" hides the message row even when a button title is present; otherwise the
			// row appears only with a non-empty orderResultMsg.
			if ("10".equals(resultCd)) {
				messageContainer.setVisibility(View.GONE);
			} else if (messageView != null && !TextUtils.isEmpty(orderResultMsg)) {
				messageContainer.setVisibility(View.VISIBLE);
				messageView.setText(orderResultMsg);
			} else {
				messageContainer.setVisibility(View.GONE);
			}

			loadIcon(icon, isGifType);

		} catch (Exception e) {
            Logger.e(logTag, e.getMessage());
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == AppResources.ViewIds.toast_close) {
			// handler is still null if no animation has ever finished, so there is then nothing to
			// cancel.
			if (handler != null) {
				handler.removeCallbacks(hideTask);
			}

			setVisibility(View.GONE);

			if (listener != null) {
				listener.onCloseBtnClick(toastType);
			}
		} else if (view.getId() == AppResources.ViewIds.toast_msg_container) {
			// The link is opened at most once: it is cleared after the tap whether or not it was
			// used.
			if (!TextUtils.isEmpty(linkUrl))
				EventUtil.openUrl(getContext(), linkUrl);
			linkUrl = "";

			if (listener != null) {
				listener.onMsgContainerClick(toastType);
			}
		}
	}
}
