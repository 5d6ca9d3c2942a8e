package com.fenretec.common.goodsdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.web.WebScriptUtil;

import ResourceIds.IdGroup.DetailIds;

import java.lang.ref.WeakReference;
import java.util.List;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener
        , OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    /**
     * Built from the runtime class, so a subclass logs under its own simple name. The nested
     * adapters also log under this tag.
     */
    private final String TAG = this.getClass().getSimpleName();
    private String goodsUrl;
    public boolean bdRelation = false;

    public BdAlarmBean relation_alarmBean = null;
    public ImageView relation_ivBtn2_white;
    public TextView relation_tvBtn2_white;

    private Context context;
    private LinearLayout contentLayout;
    private final boolean enabled;
    private int state;

    /**
     * Holds the activity only weakly so queued messages do not keep a finished activity in memory.
     * Once it has been collected, incoming messages are silently dropped.
     */
    public static class ActivityHandler extends Handler {
        private final WeakReference<GoodDetailActivity> activityRef;

        ActivityHandler(GoodDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final GoodDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleUploadMessage(msg);
            }
        }
    }

    /**
     * This is a non-static inner class, and its adapters are inner classes of it. That lets them
     * read activity state such as bdRelation, relation_alarmBean and TAG, and reach the activity
     * through getOuterActivity().
     */
    class BundleViewHolder {
        LinearLayout reviewLayout;
        LinearLayout detailLayout;
        LinearLayout infoLayout;
        RatingBar ratingBar;
        TextView ratingText;


        public class BundleItemAdapter extends RecyclerView.Adapter<BundleItemAdapter.BundleItemHolder> {

            private List<GoodsDetailResponse.BroadcastItem> items;
            private final Context context;

            public BundleItemAdapter(Context context, List<GoodsDetailResponse.BroadcastItem> items) {
                this.items = items;
                this.context = context;
            }

            @Override
            public int getItemCount() {
                // The list must be non-null, or this throws.
                return this.items.size();
            }

            /**
             * This only swaps the list. The caller must notify the adapter for the change to
             * appear.
             */
            public void setItems(List<GoodsDetailResponse.BroadcastItem> items) {
                this.items = items;
            }

            @Override
            public void onBindViewHolder(BundleItemHolder holder, final int position) {

                // Holders are recycled, so both variants are hidden first and only the one
                // matching the type is shown. An item whose type is neither "S" nor "G", or is
                // null, leaves both hidden.
                holder.rlItem1.setVisibility(View.GONE);
                holder.rlItem2.setVisibility(View.GONE);

                if("S".equalsIgnoreCase(items.get(position).type)){
                    holder.rlItem1.setVisibility(View.VISIBLE);

                    ImageLoader2.Load(context, items.get(position).sPgmTitImg, holder.imItem1Img, ResourceIds.IdGroup.DrawableIds.img_no_sq_m);

                    final GoodsDetailResponse.BroadcastItem item = items.get(position);

                    if (!TextUtils.isEmpty(item.sPgmTitNm)) {
                        holder.tvItem1Nm.setText(item.sPgmTitNm);
                    }

                    if (!TextUtils.isEmpty(item.sPgmTitBdTime)) {
                        holder.tvItem1Tm.setText(item.sPgmTitBdTime);
                    }

                    holder.imItem1Img.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            if(item != null && !TextUtils.isEmpty(item.type)){
                                String urlLink = "";
                                if("S".equalsIgnoreCase(item.type)){
                                    urlLink = item.sPgmTitPrgLinkUrl;
                                }else {
                                    urlLink = item.togetherGoodsLinkUrl;
                                }
                                getBundleViewHolder().getOuterActivity().openUrlOnce(context, GoodsLinkUtil.buildWebUrl(context, urlLink));

                                // Tracking is sent only when the item carries a tracking string.
                                if(item.gaStr != null) {
                                    WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                                }
                            }
                        }
                    });

                    // This runs on every bind of an "S" item that has a class name, not only on
                    // first display.
                    if (!TextUtils.isEmpty(items.get(position).classNm)) {
                        updateAlarmState(items.get(position).classNm, true);
                    }
                    Logger.debug(TAG, "spgm onClick" + items.get(position).bdAlarmPopUrl);

                    // The popup URL is kept in the tag and read when clicked. A click therefore
                    // uses the URL from the latest bind of this recycled holder.
                    holder.llAirBtn.setTag(items.get(position).bdAlarmPopUrl);

                    holder.llAirBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String bdAirUrl = (String) holder.llAirBtn.getTag();

                            Logger.debug(TAG, "spgm onClick" + bdAirUrl);

                            // When a related alarm with a sequence is already registered, the
                            // button deletes it. Otherwise it requests one with the bound URL, and
                            // does nothing if that URL is null.
                            if (bdRelation && (relation_alarmBean != null) && (!TextUtils.isEmpty(relation_alarmBean.bdctNtcSgtSeq))) {
                                deleteAlarm(relation_alarmBean.bdctNtcSgtSeq, true);
                            } else {
                                if (bdAirUrl != null) {
                                    showEventUtilRequestBdAlarm(bdAirUrl, true);
                                }
                            }
                        }
                    });

                }else if("G".equalsIgnoreCase(items.get(position).type)){
                    holder.rlItem2.setVisibility(View.VISIBLE);

                    // The first item gets 16dp of leading padding and the others 8dp. This gives
                    // the row a wider gap at its start than between items.
                    if(position == 0){
                        holder.parent.setPadding(ScreenUtil.getDipToPixel(16), 0,0,0);
                    }else{
                        holder.parent.setPadding(ScreenUtil.getDipToPixel(8), 0,0,0);
                    }

                    // The item is read back from the tag when clicked, so a rebound holder always
                    // opens its current item rather than one captured at an earlier bind.
                    holder.rlItem2.setTag(DetailIds.tag1, items.get(position));
                    holder.rlItem2.setTag(DetailIds.tag2, position);
                    holder.rlItem2.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        GoodsDetailResponse.BroadcastItem item = (GoodsDetailResponse.BroadcastItem)v.getTag(DetailIds.tag1);

                        if(item != null && !TextUtils.isEmpty(item.type)){
                            String urlLink = "";
                            if("S".equalsIgnoreCase(item.type)){
                                urlLink = item.sPgmTitPrgLinkUrl;
                            }else {
                                urlLink = item.togetherGoodsLinkUrl;
                            }
                            // The URL comes from the program link for "S" items and from the goods
                            // link otherwise. It then goes through GoodsLinkUtil.buildWebUrl
                            // before opening.
                            getBundleViewHolder().getOuterActivity().openUrlOnce(context, GoodsLinkUtil.buildWebUrl(context, urlLink));
                            if(item.gaStr != null) {
                                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                            }
                        }
                    }
                });
                    if (!TextUtils.isEmpty(items.get(position).togetherGoodsNm)) {
                        holder.tvGoodsNm.setText(items.get(position).togetherGoodsNm);
                    }

                    if (!TextUtils.isEmpty(items.get(position).goodsPrcType)) {
                        // For price type "00", the numeric price goes in the price field and the
                        // price text is shown as a unit beside it. Any other type puts the text in
                        // the price field and hides the unit. An empty type changes neither view.
                        if("00".equalsIgnoreCase(items.get(position).goodsPrcType)){
                            holder.tvPriceUnit.setVisibility(View.VISIBLE);
                            holder.tvPrice.setText(items.get(position).togetherGoodsPrc);
                            holder.tvPriceUnit.setText(items.get(position).togetherGoodsPrcTxt);
                        }else{
                            holder.tvPrice.setText(items.get(position).togetherGoodsPrcTxt);
                            holder.tvPriceUnit.setVisibility(View.GONE);
                        }
                    }


                    // The discount block is shown only when a percent string is present, and
                    // hidden otherwise.
                    if (!TextUtils.isEmpty(items.get(position).discountPercent)) {
                        holder.llDiscount.setVisibility(View.VISIBLE);
                        holder.tvDiscount.setVisibility(View.VISIBLE);
                        holder.tvDiscount.setText(items.get(position).discountPercent);
                    } else {
                        holder.llDiscount.setVisibility(View.GONE);
                    }


                    ImageLoader2.Load(context, items.get(position).togetherGoodsImg, holder.imItem2Img, ResourceIds.IdGroup.DrawableIds.img_no_m);
                }
            }

            @Override
            public BundleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // attachToRoot must be false, because RecyclerView attaches item views itself.
                View view = inflater.inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_bundleitem, parent, false);

                BundleItemHolder holder = new BundleItemHolder(view);

                return holder;
            }

            public class BundleItemHolder extends RecyclerView.ViewHolder {
                public FrameLayout parent;

                public RelativeLayout rlItem1;
                public ImageView imItem1Img;
                public LinearLayout llAirBtn;
                public TextView tvItem1Nm;
                public TextView tvItem1Tm;
                public RelativeLayout rlItem2;
                public ImageView imItem2Img;
                public TextView tvGoodsNm;
                public TextView tvPrice;
                public TextView tvPriceUnit;
                public LinearLayout llDiscount;
                public TextView tvDiscount;

                public BundleItemHolder(final View itemView) {

                    super(itemView);

                    parent = (FrameLayout) itemView.findViewById(DetailIds.parent);
                    rlItem1 = (RelativeLayout) itemView.findViewById(DetailIds.rlItem1);
                    imItem1Img = (ImageView) itemView.findViewById(DetailIds.imItem1Img);
                    llAirBtn = (LinearLayout) itemView.findViewById(DetailIds.llAirBtn);
                    tvItem1Nm = (TextView) itemView.findViewById(DetailIds.tvItem1Nm);
                    tvItem1Tm = (TextView) itemView.findViewById(DetailIds.tvItem1Tm);
                    // These write to the activity's fields, not the holder's. Every holder created
                    // overwrites them, so they point at the views of the most recently created
                    // holder.
                    relation_ivBtn2_white = (ImageView) itemView.findViewById(DetailIds.ivBtn2_white);
                    relation_tvBtn2_white = (TextView) itemView.findViewById(DetailIds.tvBtn2_white);

                    rlItem2 = (RelativeLayout) itemView.findViewById(DetailIds.rlItem2);
                    imItem2Img = (ImageView) itemView.findViewById(DetailIds.imItem2Img);
                    tvGoodsNm = (TextView) itemView.findViewById(DetailIds.tvGoodsNm);
                    tvPrice = (TextView) itemView.findViewById(DetailIds.tvPrice);
                    tvPriceUnit = (TextView) itemView.findViewById(DetailIds.tvPriceUnit);
                    llDiscount = (LinearLayout) itemView.findViewById(DetailIds.llDiscountParent);
                    tvDiscount = (TextView) itemView.findViewById(DetailIds.tvDiscount);
                }

            }

            final BundleViewHolder getBundleViewHolder() {
                return BundleViewHolder.this;
            }
        }

        public class RelatedVodAdapter extends RecyclerView.Adapter<RelatedVodAdapter.RelatedVodHolder> {
            private List<GoodsDetailResponse.RelatedVodItem> vodItems;
            private final Context context;
            private final CustomWebView webView;

            public RelatedVodAdapter(Context context, List<GoodsDetailResponse.RelatedVodItem> vodItems, CustomWebView webView) {
                this.vodItems = vodItems;
                this.context = context;
                this.webView = webView;
            }

            @Override
            public int getItemCount() {
                return this.vodItems.size();
            }

            public void setItems(List<GoodsDetailResponse.RelatedVodItem> items) {
                this.vodItems = items;
            }

            @Override
            public void onBindViewHolder(RelatedVodHolder holder, int position) {
                // The item is fetched outside the try, so an out-of-range position is not caught
                // here.
                final GoodsDetailResponse.RelatedVodItem vod = vodItems.get(position);
                // Any failure while binding is logged with its message, and the remaining steps of
                // this bind are skipped.
                try {

                    if (position == 0) {
                        // The cast requires the item view's parent in the layout to be a
                        // FrameLayout. Any other parent throws, which the catch below handles.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.rlRelvodItem.getLayoutParams();
                        params.leftMargin = ScreenUtil.getDipToPixel(16);
                        holder.rlRelvodItem.setLayoutParams(params);
                    } else {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.rlRelvodItem.getLayoutParams();
                        params.leftMargin = ScreenUtil.getDipToPixel(8);
                        holder.rlRelvodItem.setLayoutParams(params);
                    }

                    Glide.with(context)
                            .load(vod.vodImgUrl)
                            .placeholder(ResourceIds.IdGroup.DrawableIds.img_no_sq_xs)
                            .into(holder.ivRelvodItemImg);

                    if (!TextUtils.isEmpty(vod.mblSctCdNm)) {

                        holder.tvRelvodItemTitle.setVisibility(View.VISIBLE);
                        holder.tvRelvodItemTitle.setText(vod.mblSctCdNm);
                    } else {
                        holder.tvRelvodItemTitle.setVisibility(View.GONE);
                    }

                    if(!TextUtils.isEmpty(vod.title)){
                        holder.tvRelvodItemContsText.setVisibility(View.VISIBLE);
                        holder.tvRelvodItemContsText.setText(vod.title);
                    }else {
                        holder.tvRelvodItemContsText.setVisibility(View.VISIBLE);
                    }

                    holder.rlRelvodItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no link function, an empty script is passed to the web view.
                            String script = "";
                            if (!TextUtils.isEmpty(vod.goVodLinkFnc)) {
                                script = vod.goVodLinkFnc;
                            }
                            WebScriptUtil.callScript(webView, script);
                        }
                    });


                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                }


            }

            @Override
            public RelatedVodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_relvod_item, parent, false);

                return new RelatedVodHolder(view);
            }


            public class RelatedVodHolder extends RecyclerView.ViewHolder {

                public RelativeLayout rlRelvodItem;
                public ImageView ivRelvodItemImg;
                public TextView tvRelvodItemTitle;
                public TextView tvRelvodItemContsText;

                public RelatedVodHolder(final View itemView) {

                    super(itemView);

                    rlRelvodItem = (RelativeLayout) itemView.findViewById(DetailIds.rlRelvodItem);
                    ivRelvodItemImg = (ImageView) itemView.findViewById(DetailIds.ivRelvodItemImg);
                    tvRelvodItemTitle = (TextView) itemView.findViewById(DetailIds.tvRelvodItemTitle);
                    tvRelvodItemContsText = (TextView) itemView.findViewById(DetailIds.tvRelvodItemContsText);

                }
            }

        }

        /**
         * Gives nested adapters a route to the enclosing activity for opening URLs.
         */
        final GoodDetailActivity getOuterActivity() {
            return GoodDetailActivity.this;
        }
    }

    /**
     * Weak reference for the same reason as ActivityHandler. A broadcast arriving after the
     * activity is collected is only logged and then ignored.
     */
    private static class ActivityBroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<GoodDetailActivity> activityRef;

        public ActivityBroadcastReceiver(GoodDetailActivity activity) {
            activityRef = new WeakReference<GoodDetailActivity>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("GoodDetailActivity", "onReceive() intent = " + intent);
            GoodDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleBroadcastMessage(intent);
            }
        }
    }

}
