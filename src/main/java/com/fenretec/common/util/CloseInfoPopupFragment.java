/*
 * Shows a full-screen popup with closing information, and `onCreateView` picks its content,
 * buttons and close controls from a hide flag and from today's date compared against a fixed
 * cutoff. `setData` must be called before the view is created, because `onCreateView` reads the
 * context, click listener, image path and flag that it stores. A single listener serves the dim
 * background, the home button, the one-week button, the header image and the close icon, so that
 * listener must tell them apart by view. Failures while choosing the content are caught and
 * logged, which can leave the view only partly set up.
 */
package com.fenretec.common.util;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;

import res.AppResources;

public class CloseInfoPopupFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private ImageView contentImage;
    private View dimView;
    private TextView goHomeButton;
    private ImageView contentHeadImage;
    private TextView disableWeekButton;
    private ImageView btnClose;
    private View.OnClickListener clickListener;
    private String imagePath;
    private String hideflag;
    private LinearLayout close_container;

    /**
     * Formats the current time as an eight-digit year-month-day string, so later days compare as
     * larger integers in `onCreateView`. If formatting throws, it returns "".
     */
    private String getTodayDate() {
        String formatDate = "";
        try {
            long now = System.currentTimeMillis();
            SimpleDateFormat dayTime = new SimpleDateFormat("yyyyMMdd");
            formatDate = dayTime.format(Long.valueOf(now));
        } catch (Exception ex) {
            Logger.e(this.TAG, ex.getMessage());
        }
        return formatDate;
    }

    @Override // android.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // android.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root view does not get its own layout_*
        // attributes applied.
        View rootView = inflater.inflate(AppResources.LayoutIds.app_close_info_popup, (ViewGroup) null);
        this.dimView = rootView.findViewById(AppResources.ViewIds.closePopupDim);
        this.contentImage = (ImageView) rootView.findViewById(AppResources.ViewIds.close_popup_info_content);
        this.goHomeButton = (TextView) rootView.findViewById(AppResources.ViewIds.close_popup_go_home_btn);
        this.disableWeekButton = (TextView) rootView.findViewById(AppResources.ViewIds.close_popup_disable_1week);
        this.contentHeadImage = (ImageView) rootView.findViewById(AppResources.ViewIds.close_popup_info_content_head);
        // This is the listener stored by `setData`. If `setData` was not called first, it is null
        // and these views get no click handler.
        this.goHomeButton.setOnClickListener(this.clickListener);
        this.disableWeekButton.setOnClickListener(this.clickListener);
        this.close_container = (LinearLayout) rootView.findViewById(AppResources.ViewIds.close_container);
        this.btnClose = (ImageView) rootView.findViewById(AppResources.ViewIds.btn_close);
        this.dimView.setOnClickListener(this.clickListener);
        this.btnClose.setOnClickListener(this.clickListener);
        this.contentHeadImage.setOnClickListener(this.clickListener);
        // Cleared here so the one-week button shows text only when the earlier-date branch below
        // sets it.
        this.disableWeekButton.setText("");
        try {
            // Only the exact value "N" hides the controls, and null, empty or any other flag
            // leaves them shown. Visibility 4 is `INVISIBLE`, so the one-week button keeps its
            // space, while 8 is `GONE` and removes the close icon from the layout.
            if (!TextUtils.isEmpty(this.hideflag) && this.hideflag.equals("N")) {
                this.disableWeekButton.setVisibility(4);
                this.btnClose.setVisibility(8);
            }
        } catch (Exception e) {
            Logger.i("PopupCloseDialogFragment", e.toString());
        }
        try {
            // Parses the day string as an int and compares it with a fixed cutoff. On or before
            // the cutoff, the popup shows the underlined one-week label and the image from
            // `imagePath`. After it, the close container shows with a bundled drawable and the
            // one-week button is removed. If `getTodayDate` returned "", `Integer.valueOf` throws
            // and the catch below skips both branches and the home-button text.
            if (Integer.valueOf(getTodayDate()).intValue() <= 20191030) {
                String text1 = getResources().getString(AppResources.StringIds.app_close_btn_txt);
                SpannableString content1 = new SpannableString(text1);
                // The underline spans the whole label, from index 0 to its length.
                content1.setSpan(new UnderlineSpan(), 0, text1.length(), 0);
                this.disableWeekButton.setText(content1);
                this.close_container.setVisibility(8);
                ImageLoader2.Load(this.context, this.imagePath, this.contentImage, AppResources.DrawableIds.img_no);
            } else {
                this.close_container.setVisibility(0);
                this.disableWeekButton.setVisibility(8);
                // Looks up the drawable by name at run time in the app's own package;
                // `getIdentifier` returns 0 when there is no such drawable. A null context here
                // throws, and the catch below swallows it.
                int id = getResources().getIdentifier("barotv_close_info", "drawable", this.context.getPackageName());
                this.contentImage.setImageResource(id);
            }
            this.goHomeButton.setText(getResources().getString(AppResources.StringIds.mc_execute_txt));
        } catch (Exception e2) {
            Logger.i("PopupCloseDialogFragment", e2.toString());
        }
        return rootView;
    }

    /**
     * Stores the values `onCreateView` reads. They are plain fields and not fragment arguments, so
     * a fragment recreated by the system starts without them.
     */
    public void setData(Context context, View.OnClickListener clickListener, String imagePath, String hideflag) {
        this.context = context;
        this.clickListener = clickListener;
        this.imagePath = imagePath;
        this.hideflag = hideflag;
    }
}
