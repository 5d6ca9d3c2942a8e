package com.fenretec.common.ar.app.face.customlayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenretec.common.ar.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The share panel of the face and hand screens, the view form of the ground plane's
 * SnsShareFragment: the same layout, where each button reports its channel name ("kakao", "sms",
 * ..., "copy") to the OnSnsShare listener and close hides the panel.
 */
public class SnsShareView extends RelativeLayout implements View.OnClickListener {

    public interface OnSnsShare {
        void onSnsShare(String snsName);
    }

    private static final String[][] SNS_NAMES = {
            {"kakao", "sms", "kakaostory", "band"},
            {"facebook", "twitter", "line", "copy"}
    };

    /** The screen the panel belongs to; Facebook sharing needs the activity. */
    public WeakReference<Activity> activity;

    private OnSnsShare onSnsShare = null;
    private String snsText = "";
    private String snsUrl = "";
    private String snsImage = "";
    /** Kakao template data; the AR goods carry none, so the plain Kakao share is used. */
    private String mTemplateId = null;
    private String mSubTitle = null;
    private String mImgCount = null;
    private String mLinkUrl = null;
    private final HashMap<String, String> mImageMap = new HashMap<>();

    public SnsShareView(Context context) {
        this(context, null);
    }

    public SnsShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            activity = new WeakReference<>((Activity) context);
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_sns_share, this, true);
        rootView.findViewById(R.id.share_close).setOnClickListener(this);

        LinearLayout snsLayout = rootView.findViewById(R.id.sns_container);
        for (int i = 0; i < snsLayout.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) snsLayout.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                String tag = i < SNS_NAMES.length && j < SNS_NAMES[i].length ? SNS_NAMES[i][j] : "";
                row.getChildAt(j).setTag(tag);
                row.getChildAt(j).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_close) {
            setVisibility(View.GONE);
        } else if (onSnsShare != null) {
            onSnsShare.onSnsShare(v.getTag().toString());
        }
    }

    /**
     * Nulls become "". The description is the shared URL.
     */
    public void init(String title, String description, String image) {
        snsText = title == null ? "" : title;
        snsUrl = description == null ? "" : description;
        snsImage = image == null ? "" : image;
    }

    public void setOnSnsShare(OnSnsShare onSnsShare) {
        this.onSnsShare = onSnsShare;
    }

    public String getSnsText() {
        return snsText;
    }

    public String getSnsUrl() {
        return snsUrl;
    }

    public String getSnsImage() {
        return snsImage;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getImgCount() {
        return mImgCount;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public HashMap<String, String> getImageMap() {
        return mImageMap;
    }
}
