/*
 * Shows a notification-consent popup whose banner image comes from the push info given to setData,
 * then carries out what the user picks. onCreateView reads setData's context in the text switcher
 * factory and its push info in loadBannerWithTimeout, so setData has to come first. The popup is
 * removed only through dismissPopup, which acts once dismissRequested has been set by a click, the
 * empty-URL check, the image timeout or a failed load. Agreeing sends an update request, shows its
 * result and then creates a notification channel or asks for the notification permission. A denial
 * with no rationale switches the popup to a settings prompt.
 */
package com.fenretec.common.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.data.AppPushContsInfoBean;
import com.fenretec.common.lottewebview.data.AppPushRcvBean;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.veltania.pushlib.SafeOnPushSimpleService;

import res.AppResources;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushPopupFragment extends Fragment implements View.OnClickListener
{
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Callback the host receives after dismissPopup has asked for the fragment's removal.
     */
    public interface DismissListener
    {
        void onDismiss();
    }

    private TextSwitcher        textSwitcher;
    private TextView            sevenDayCloseText;
    private TextView            agreeText;

    private ImageView           closeButton;
    private TextView            settingText;
    private View                closeArea;
    private ImageView           contentImage;

    private  Context        context;
    private  DismissListener dismissListener;

    private Timer                       timer;
    private AppPushContsInfoBean        pushInfo;

    /**
     * Gate checked by dismissPopup; it is only ever set to true here, so once set it stays set.
     */
    private boolean                     dismissRequested = false;

    private View                                dimView;
    /**
     * Inflated once in onCreateView and shown inside the Snackbar by showUpdateResult on API 31
     * and above.
     */
    private View                                toastView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // 뷰 생성
        View v = inflater.inflate(AppResources.LayoutIds.popup_agree_dialog, null);

        dimView = (View)v.findViewById(AppResources.ViewIds.popup_dim);
        sevenDayCloseText = (TextView)v.findViewById(AppResources.ViewIds.popup_7day_close);
        agreeText = (TextView)v.findViewById(AppResources.ViewIds.popup_agree);

        closeButton = (ImageView)v.findViewById(AppResources.ViewIds.pushPopupCloseBtn);
        settingText = (TextView)v.findViewById(AppResources.ViewIds.popup_setting);
        closeArea = (View)v.findViewById(AppResources.ViewIds.pushPopupCloseBtnArea);
        contentImage = v.findViewById(AppResources.ViewIds.contentImgView);

        sevenDayCloseText.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        dimView.setOnClickListener(this);

        toastView = inflater.inflate(AppResources.LayoutIds.push_agree_info_toast, null);
        textSwitcher = (TextSwitcher)toastView.findViewById(AppResources.ViewIds.textSwitcher);
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView()
            {
                // Uses the context from setData; ViewSwitcher calls this factory while setFactory
                // installs it, so setData must already have run.
                TextView tv = new TextView(context);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv.setGravity(Gravity.CENTER);
                tv.setMaxLines(3);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });

        // 이미지가 준비되면 표시
        loadBannerWithTimeout();

        return v;
    }

    /**
     * Called when the image load completes: the timeout task is always cancelled, and only a
     * failed load (bOK false) closes the popup, while a successful load leaves it showing.
     */
    private void cancelTimerAndDismiss(TimerTask timerTask, boolean bOK)
    {
        timerTask.cancel();
        if(!bOK)
        {
            dismissRequested = true;
            dismissPopup();
        }
    }

    private void  loadBannerWithTimeout()
    {
        try
        {
            // 이미지 로딩이 늦으면 팝업을 닫음
            TimerTask timerTask = new java.util.TimerTask()
            {
                public void run()
                {
                    dismissRequested = true;
                    dismissPopup();
                }
            };

            timer = new Timer();
            // If the image is not ready within 2000 ms, the task dismisses the popup; it runs on
            // the Timer's own background thread, not the main thread.
            timer.schedule(timerTask, 2000);

            // Both outcomes go to cancelTimerAndDismiss. A null pushInfo or nested field throws
            // here and lands in the catch below, which closes the popup.
            ImageLoader2.Load(context, pushInfo.body.appPushPopupContsInfo.bannerImgUrl, contentImage, false, (bOK)->
            {
                cancelTimerAndDismiss(timerTask, bOK);
            }, 0);

        }
        catch(Exception ex)
        {
            dismissRequested = true;
            dismissPopup();
        }
    }

    public void dismissPopup()
    {
        try
        {
            // Callers must set dismissRequested first; without it the call is ignored.
            if(dismissRequested == false)
                return;

            // Removes this framework fragment, allowing state loss, and then notifies the
            // listener. Any exception, such as a missing activity or listener, is swallowed, and
            // if the removal throws the listener is skipped.
            getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            dismissListener.onDismiss();
        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every click marks the popup as dismissable, agree included, whose request callbacks may
        // close it later.
        dismissRequested = true;

        // goSettingPopup is the only place that registers closeArea and settingText, so this
        // branch and the settings branch run only after the popup has become the settings prompt.
        if(AppResources.ViewIds.pushPopupCloseBtnArea == v.getId() || AppResources.ViewIds.pushPopupCloseBtn == v.getId())
        {
            try {
                // Each analytics call has its own try block, so a missing pushInfo field does not
                // stop the action that follows.
                WebManager.sharedManager().addUnitGaWebLogTracking(pushInfo.body.gaClose);
            } catch (Exception ex) {
                Logger.info(TAG, ex.toString());
            }

            dismissPopup();
        }
        else if(AppResources.ViewIds.popup_setting == v.getId())
        {
            // 설정으로 가기
            try {
                WebManager.sharedManager().addUnitGaWebLogTracking(pushInfo.body.gaMove);
            } catch (Exception ex) {
                Logger.info(TAG, ex.toString());
            }

            try {
                // Opens the app's notification settings with the package name as data; if no
                // activity handles that, it retries with the package in EXTRA_APP_PACKAGE and the
                // new-task flag.
                Intent i = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Uri.parse(getActivity().getPackageName()));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            dismissPopup();
        }
        else if(AppResources.ViewIds.popup_agree ==  v.getId())
        {
            // 동의함
            String url = WebUrlHelper.ApiEndpoint.APP_PUSH_UPDATE.getUrl() + "Y";

            try {
                WebManager.sharedManager().addUnitGaWebLogTracking(pushInfo.body.appPushPopupContsInfo.gaStr1);
            } catch (Exception ex) {
                Logger.info(TAG, ex.toString());
            }

            DataManager.sharedManager().requestUpdateAppPushInfo(url, new Callback<AppPushRcvBean>() {
                @Override
                public void onFailure(Call<AppPushRcvBean> call, Throwable t)
                {
                    dismissPopup();
                }

                @Override
                public void onResponse(Call<AppPushRcvBean> call, Response<AppPushRcvBean> response)
                {
                    // Only a successful HTTP response whose resultCode equals 0000 shows the
                    // result and moves on to the channel or permission step; any other response
                    // leaves the popup open.
                    if(response.isSuccessful() == true && response.body().resultCode.equals("0000"))
                    {
                        showUpdateResult(response);

                        try
                        {
                            // Any exception from the channel or permission step is swallowed after
                            // the result has been shown.
                            createNotificationChannel();
                        }
                        catch (Exception ex)
                        {
                        }
                    }
                }
            });
        }
        else if(AppResources.ViewIds.popup_7day_close ==  v.getId())
        {
            // 7일간 보지 않기
            try {
                WebManager.sharedManager().addUnitGaWebLogTracking(pushInfo.body.appPushPopupContsInfo.gaStr2);
            } catch (Exception ex) {
                Logger.info(TAG, ex.toString());
            }

            // Saves today's date string under the 7-day key before closing.
            AppPreferences.getInstance(getActivity()).setStringRegistry("PREF_PUSH_INFO_7DAY", getTodayDateString());
            dismissPopup();
        }
    }

    /**
     * Shows resultMsg and resultDateMsg on two lines: on API 31 and above in a transparent
     * Snackbar anchored to dimView that holds toastView's text switcher, and below that as a short
     * Toast. A null response or body shows nothing; other exceptions are logged.
     */
    @SuppressLint("RestrictedApi")
    private void showUpdateResult(Response<AppPushRcvBean> response)
    {
        if(response == null || response.body() == null)
            return;
        else
        {
            try
            {
                // 31 이상은 스낵바로 표출
                if (Build.VERSION.SDK_INT >= 31)
                {
                    Snackbar snackbar = Snackbar.make(dimView, "", Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    snackbarLayout.addView(toastView);
                    snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
                    textSwitcher.setText(response.body().resultMsg + " \n" + response.body().resultDateMsg);
                    snackbar.show();
                }
                else
                {
                    // 토스트로 표출
                    Toast.makeText(getActivity(), response.body().resultMsg + " \n" + response.body().resultDateMsg, Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex)
            {
                Logger.error(TAG, ex.getMessage());
            }
        }
    }

    /**
     * On API 33 and above, asks for POST_NOTIFICATIONS with permissionRequestCode when it is
     * missing and closes the popup when it is already granted. On API 26 to 32 it creates the
     * default channel and closes. On API 25 and below nothing happens and the popup stays open.
     */
    public void  createNotificationChannel()
    {
        if(getActivity() == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if(getActivity().checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED)
            {
                androidx.core.app.ActivityCompat.requestPermissions(getActivity(),
                        new String[]{
                                "android.permission.POST_NOTIFICATIONS"
                        },
                        permissionRequestCode
                );
            }
            else
            {
                dismissPopup();
            }
        }
        else if (Build.VERSION.SDK_INT > 25)
        {
            // 26 이상에서는 기본 Channel을 생성
            String channelID = SafeOnPushSimpleService.getAlramId();
            createNotificationChannel(getContext(), channelID);
            dismissPopup();
        }
    }

    /**
     * Turns the consent popup into a settings prompt: it swaps in the settings image, shows the
     * settings label and close controls, registers settingText and closeArea with onClick, and
     * hides the agree and 7-day labels.
     */
    public void goSettingPopup()
    {
        contentImage.setImageResource(AppResources.DrawableIds.push_setting_info);
        settingText.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        closeArea.setVisibility(View.VISIBLE);

        settingText.setOnClickListener(this);
        closeArea.setOnClickListener(this);

        agreeText.setVisibility(View.GONE);
        sevenDayCloseText.setVisibility(View.GONE);
    }

    // 알림 권한 요청 코드
    private final int permissionRequestCode = 101;

    /**
     * Forwards every result to PermissionManager first. For POST_NOTIFICATIONS, a grant closes the
     * popup; a denial closes it when the rationale check returns true and otherwise switches to
     * the settings prompt. Only the first permission name is checked, and an empty array or a
     * missing activity ends in the logged catch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionNames, @NonNull int[] permissionResults)
    {
        super.onRequestPermissionsResult(requestCode, permissionNames, permissionResults);

        try
        {
            PermissionManager.getInstance().commonSetResult(requestCode, permissionNames, permissionResults);
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {
                return;
            }

            if(permissionNames[0].equals("android.permission.POST_NOTIFICATIONS"))
            {
                if(getActivity().checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED)
                {
                    // This call goes through the override below, which on API 26 and above creates
                    // the channel and calls dismissPopup before it answers.
                    if (!shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS"))
                    {
                        goSettingPopup();
                    }
                    else
                    {
                        dismissPopup();
                    }
                }
                else
                {
                    dismissPopup();
                }
            }

        }
        catch(Exception ex)
        {
            Logger.error(TAG, ex.getMessage());
        }
    }

    /**
     * Besides answering the rationale question, on API 26 and above this creates the default
     * channel (logging any failure) and calls dismissPopup every time it is asked.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission)
    {
        if (Build.VERSION.SDK_INT > 25)
        {
            // 26 이상에서는 기본 Channel을 생성
            String channelID = SafeOnPushSimpleService.getAlramId();
            try
            {
                createNotificationChannel(getContext(), channelID);
            }
            catch (Exception ex)
            {
                Logger.info(TAG, ex.toString());
            }

            dismissPopup();
        }

        return super.shouldShowRequestPermissionRationale(permission);
    }

    @TargetApi(26)
    public void createNotificationChannel(Context context, String channelID)
    {
        if(context == null)
            return;

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creates the channel only when none with channelID exists yet, so repeat calls leave an
        // existing channel's settings untouched. At both call sites here the name and description
        // both come from getAlramId.
        if ( manager.getNotificationChannel(channelID) == null )
        {
            NotificationChannel channel = new NotificationChannel(channelID, SafeOnPushSimpleService.getAlramId(), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(SafeOnPushSimpleService.isShowBadge());
            channel.enableVibration(true);
            channel.setLightColor(1);
            channel.setDescription(channelID);
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(1);
            // The pattern alternates off and on durations in milliseconds: wait 1000, then vibrate
            // 1000.
            long[] vibration = {1000,1000};

            channel.setVibrationPattern(vibration);
            Uri sound;
            try
            {
                sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            catch (Exception ex)
            {
                sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }

            // Tags the sound as a notification sound so it plays as a notification rather than as
            // media.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            channel.setSound(sound, audioAttributes);
            manager.createNotificationChannel(channel);
        }
    }

    // 날짜 스트링
    private String getTodayDateString()
    {
        // Formats the current time as eight digits, year then month then day, in the device's
        // default time zone; a formatting failure gives an empty string.
        String dateString = "";
        try
        {
            long time = System.currentTimeMillis();
            SimpleDateFormat dayTime = new SimpleDateFormat("yyyyMMdd");
            dateString = dayTime.format(time);
        }
        catch (Exception ex)
        {
            dateString = "";
        }

        return dateString;
    }

    /**
     * Stores the context, listener and push info that the view and click code read. A null
     * pushInfo or an empty banner URL asks for dismissal at once; if the fragment is not yet
     * attached, the removal throws and is swallowed, but dismissRequested stays set.
     */
    public void setData(Context context, DismissListener dismissListener, AppPushContsInfoBean pushInfo)
    {
        this.context = context;
        this.dismissListener = dismissListener;
        this.pushInfo = pushInfo;

        if(pushInfo == null || TextUtils.isEmpty(pushInfo.body.appPushPopupContsInfo.bannerImgUrl))
        {
            dismissRequested = true;
            dismissPopup();
        }
    }
}
