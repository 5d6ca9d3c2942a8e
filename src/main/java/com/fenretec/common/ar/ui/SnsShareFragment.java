/*
 * Share panel fragment. It stores the share title, description and image, plus template fields,
 * that callers set and later read back. Each button inside the service container is given a
 * service-name tag based on its row and column. A click on the close button asks the host
 * activity, which must be a GroundPlane, to close the layout. Any other click passes the clicked
 * button's tag to the registered OnSnsShare listener, if there is one.
 */
package com.fenretec.common.ar.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.GroundPlane.GroundPlane;
import com.fenretec.common.ar.utils.MathUtils;

import java.util.HashMap;

public class SnsShareFragment extends Fragment implements View.OnClickListener {

    private final String TAG = SnsShareFragment.class.getSimpleName();

    private String snsText,snsUrl,snsImage;

    private String mTemplateId = null;
    private String mSubTitle = null;
    private String mImgCount = null;
    private String mLinkUrl = null;
    private String mApplinkUrl = null;

    private String mImg1 = null;
    private String mImg2 = null;
    private String mImg3 = null;
    /**
     * Replaced by a new map on every setTemplateData call, so a map obtained earlier from
     * getImageMap does not see later values.
     */
    private HashMap<String, String> mImageMap = new HashMap<>();

    public String getApplinkUrl() {return mApplinkUrl;}
    public HashMap<String, String> getImageMap() {return mImageMap;}
    public String getImg1() {return mImg1;}
    public String getImg2() {return mImg2;}
    public String getImg3() {return mImg3;}
    public String getImgCount() {return mImgCount;}
    public String getLinkUrl() {return mLinkUrl;}
    public String getSnsImage() {
        return snsImage;
    }
    public String getSnsText() {
        return snsText;
    }
    public String getSnsUrl() {
        return snsUrl;
    }
    public String getSubTitle() {return mSubTitle;}
    public String getTemplateId() {return mTemplateId;}

    public void init(String title, String description, String image)
    {
        // Null inputs become empty strings; the description is stored as snsUrl.
        snsText = title==null ? "" : title;
        snsUrl = description==null ? "" : description;
        snsImage = image==null ? "" : image;
    }

    public interface OnSnsShare
    {
        void onSnsShare(String snsName);
    }

    private OnSnsShare onSnsShare = null;

    public SnsShareFragment() {
    }

    @Override
    public void onClick(View v) {

        // Casting getActivity() throws ClassCastException if the host is not a GroundPlane.
        if(v.getId()==R.id.share_close){

            ((GroundPlane)getActivity()).closeShareLayout();
        }
        else {
            // Tags come from onCreateView. Buttons outside the first two rows or first four
            // columns carry an empty tag.
            String snsName = v.getTag().toString();
            if(onSnsShare!=null) {
                onSnsShare.onSnsShare(snsName);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_sns_share, container, false);

        LinearLayout layout = rootView.findViewById(R.id.sns_share_background);
        // Uses the shorter screen side so the panel width does not change with orientation, minus
        // its own margins. The cast needs the panel's parent to be a RelativeLayout.
        int screenWidth = Math.min(MathUtils.calculateScreenWidthPx(getActivity()), MathUtils.calculateScreenHeightPx(getActivity()));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        params.width = screenWidth - (params.leftMargin + params.rightMargin);
        layout.setLayoutParams(params);

        TextView close = rootView.findViewById(R.id.share_close);
        close.setOnClickListener(this);

        LinearLayout snsLayout = rootView.findViewById(R.id.sns_container);
        // Every child of the container must be a ViewGroup, whose children are the buttons that
        // get tags and this click listener.
        for(int i=0;i<snsLayout.getChildCount();i++){

            ViewGroup viewGroup = (ViewGroup) snsLayout.getChildAt(i);

            for(int j = 0; j < viewGroup.getChildCount(); j++){
                String tag = "";

                if(i == 0) {
                    if (j == 0)        tag = "kakao";
                    else if (j == 1)   tag = "sms";
                    else if (j == 2)   tag = "kakaostory";
                    else if (j == 3)   tag = "band";
                } else if (i == 1) {
                    if (j == 0)        tag = "facebook";
                    else if (j == 1)   tag = "twitter";
                    else if (j == 2)   tag = "line";
                    else if (j == 3)   tag = "copy";
                }

                viewGroup.getChildAt(j).setTag(tag);
                viewGroup.getChildAt(j).setOnClickListener(this);
            }
        }

        return rootView;
    }

    public void setOnSnsShare(OnSnsShare onSnsShare)
    {
        this.onSnsShare = onSnsShare;
    }

    public void setTemplateData(String templateId, String subTitle, String imgCount, String linkUrl, String applinkUrl, String img1, String img2, String img3) {
        mTemplateId = templateId;
        mSubTitle = subTitle;
        mImgCount = imgCount;
        mLinkUrl = linkUrl;
        mApplinkUrl = applinkUrl;

        mImg1 = img1;
        mImg2 = img2;
        mImg3 = img3;

        mImageMap = new HashMap<String, String>();
        // TextUtils.isEmpty is true for both null and "", and in either case the new map stays
        // empty.
        if(!TextUtils.isEmpty(mTemplateId)) {
            mImageMap.put("img1", mImg1);
            mImageMap.put("img2", mImg2);
            mImageMap.put("img3", mImg3);
        }
    }
}
