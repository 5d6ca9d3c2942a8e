/*
 * Binds a list of recommended gift product beans into RecyclerView rows. Each row is built by
 * ItemViewFactory from the gift item view and held by GiftItemViewHolder. setItems swaps the whole
 * content, while replaceItems patches entries in place by matching meta.sid; neither notifies the
 * adapter, so the caller must trigger a refresh. onBindViewHolder fills the title, image, benefit
 * and price texts from each bean's data and wires two clicks: the gift button hands a link to
 * WebManager as a script, and the row logs a GA string and then opens the product URL. The
 * holder's bind and onBind methods bind through ItemBaseView instead.
 */
package com.fenretec.common.main;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_item_bean;
import com.fenretec.common.unit.view.prd.f_prd_recom_gift_item;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;
import java.util.List;

import resources.R;

public class GiftRecommendAdapter extends RecyclerView.Adapter<GiftRecommendAdapter.GiftItemViewHolder> {
    private final String simpleName = this.getClass().getSimpleName();
    protected String title;
    protected int sectionIndex = 0;
    private int sectionId = 0;
    private Context context;
    /**
     * Backing list. It starts empty and is the same instance that getItems returns, so edits made
     * through that reference change what the adapter shows.
     */
    private List<f_prd_recom_gift_item_bean> items;

    public GiftRecommendAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<f_prd_recom_gift_item_bean> getItems() {
        return items;
    }

    /**
     * Replaces, by meta.sid, each incoming item that already exists; the list keeps its size and
     * order, and unmatched items are dropped. For current sids A, B, C and incoming B2 (sid B) and
     * D, the result is A, B2, C. Null or empty input does nothing.
     */
    public void replaceItems(List<f_prd_recom_gift_item_bean> items) {
        if (items != null && items.size() > 0) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }

            Logger.d(simpleName, "before size = " + this.items.size());
            int index = 0;
            for (f_prd_recom_gift_item_bean item : items) {
                // index is reset for each incoming item because it tracks the match position in
                // this.items; the break means only the first item with an equal sid is replaced.
                index = 0;
                for (f_prd_recom_gift_item_bean meta : this.items) {
                    if (item.meta.sid.equals(meta.meta.sid)) {
                        this.items.set(index, item);
                        break;
                    }
                    index++;

                }
                Logger.d(simpleName, "replace sid : " + item.meta.sid);
            }

            Logger.d(simpleName, "after replace items size = " + this.items.size());
        }
    }
    /**
     * Copies the given items into the existing list rather than keeping the caller's list; null
     * input leaves the adapter empty.
     */
    public void setItems(List<f_prd_recom_gift_item_bean> items) {
        if (this.items != null) this.items.clear();

        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }

            if (this.items != null) {
                this.items.addAll(items);
            }
        }
    }

    @Override
    public void onBindViewHolder(GiftRecommendAdapter.GiftItemViewHolder holder, final int position) {
        // All binding runs inside this try, and any exception is caught and ignored, so one bad
        // bean does not propagate out of RecyclerView's bind call.
        try{

            // 빈값이면 목록에 나타나지 않게
            if (items.get(position).data.isEmpty) {
                // INVISIBLE rather than GONE, so an empty row still takes up its space in the
                // layout.
                holder.parentLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.parentLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(items.get(position).data.goodsNm))
                    holder.titleText.setText(items.get(position).data.goodsNm);
                else
                    holder.titleText.setText("");

                ImageLoader2.Load(context, items.get(position).data.goodsImgUrl, holder.bannerImage, R.drawable.img_no_sq_m);
                // The product name doubles as the image's content description; a missing name
                // gives an empty description.
                holder.bannerImage.setContentDescription((!TextUtils.isEmpty(items.get(position).data.goodsNm) ? items.get(position).data.goodsNm : ""));

                // Appends a percent sign only when it is absent: "15" shows as "15%", while "15%"
                // is shown unchanged.
                if (!TextUtils.isEmpty(items.get(position).data.benefitTxt)) {
                    if (items.get(position).data.benefitTxt.contains("%"))
                        holder.benefitPercentText.setText(items.get(position).data.benefitTxt);
                    else
                        holder.benefitPercentText.setText(items.get(position).data.benefitTxt + "%");
                }
                else
                    holder.benefitPercentText.setText("");

                if (!TextUtils.isEmpty(items.get(position).data.benefitPrc)) {
                    holder.priceText.setText(items.get(position).data.benefitPrc);
                    // The price unit is visible only when ViewUtil.isProcuct accepts goodsType,
                    // and it is hidden whenever benefitPrc is empty.
                    if (ViewUtil.isProcuct(items.get(position).data.goodsType)) {
                        holder.priceUnitText.setVisibility(View.VISIBLE);
                        ViewUtil.setUnitNoSpace(holder.priceUnitText, items.get(position).data.prcSwungDash);
                    } else {
                        holder.priceUnitText.setVisibility(View.GONE);
                    }

                } else {
                    holder.priceText.setText("");
                    holder.priceUnitText.setVisibility(View.GONE);
                }

                // Strike-through is OR-ed into the existing paint flags, so rebinding a recycled
                // holder keeps it set instead of toggling it, and other flags survive.
                if (holder.normalPriceText != null)
                    holder.normalPriceText.setPaintFlags(holder.normalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (holder.normalPriceUnitText != null)
                    holder.normalPriceUnitText.setPaintFlags(holder.normalPriceUnitText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Both normal-price views may be absent from the layout, hence the null checks;
                // the unit is shown, formatted with prcSwungDash, only when normalPrc has text.
                if(!TextUtils.isEmpty(items.get(position).data.normalPrc)) {
                    if (holder.normalPriceText != null)
                        holder.normalPriceText.setText(items.get(position).data.normalPrc);
                    else
                        holder.normalPriceUnitText.setVisibility(View.VISIBLE);

                    if (holder.normalPriceUnitText != null) {
                        holder.normalPriceUnitText.setVisibility(View.VISIBLE);
                        ViewUtil.setUnitNoSpace(holder.normalPriceUnitText, items.get(position).data.prcSwungDash);
                    }
                } else {
                    if (holder.normalPriceText != null)
                        holder.normalPriceText.setText("");

                    if (holder.normalPriceUnitText != null) {
                        holder.normalPriceUnitText.setVisibility(View.GONE);
                    }
                }

                // Both click handlers look items up by the bound position when tapped, not when
                // bound; the gift button passes giftBtnLinkUrl to WebManager.callScript.
                holder.giftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebManager.sharedManager().callScript(items.get(position).data.giftBtnLinkUrl);
                    }
                });

                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // GA tracking is queued before navigating, and openUrl also receives the
                        // whole data bean.
                        WebManager.sharedManager().addUnitGaWebLogTracking( items.get(position).data.gaStr);
                        EventUtil.openUrl(context, items.get(position).data.goodsUrl, items.get(position).data);
                    }
                });
            }

        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public GiftRecommendAdapter.GiftItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row is created from the hash of the f_prd_recom_gift_item
        // class simple name.
        ItemBaseView item = ItemViewFactory.getInstance().create(parent.getContext(), (f_prd_recom_gift_item.class.getSimpleName().hashCode()));
        return new GiftRecommendAdapter.GiftItemViewHolder(item);
    }

    //선물 추천
    class GiftItemViewHolder extends RecyclerView.ViewHolder {
        ItemBaseView baseView;
        MyTextView titleText, benefitPercentText, priceText, priceUnitText, normalPriceText, normalPriceUnitText;
        LinearLayout giftButton;
        ImageView bannerImage;
        RelativeLayout parentLayout;
        /**
         * Looks up each child view once per holder; the normal-price views are treated as optional
         * and may be null in onBindViewHolder.
         */
        public GiftItemViewHolder(ItemBaseView v) {
            super(v);
            this.baseView = v;

            parentLayout = (RelativeLayout) v.findViewById(R.id.parent);
            bannerImage = (ImageView) baseView.findViewById(R.id.bannerImgUrl);
            titleText = (MyTextView) baseView.findViewById(R.id.bannerTxt);
            benefitPercentText = (MyTextView) baseView.findViewById(R.id.bannerBenefitPercent);
            priceText = (MyTextView) baseView.findViewById(R.id.bannerPrice);
            priceUnitText = (MyTextView) baseView.findViewById(R.id.bannerPriceUnit);
            normalPriceText = (MyTextView) baseView.findViewById(R.id.normalPrc);
            normalPriceUnitText = (MyTextView) baseView.findViewById(R.id.normalPrcUnit);
            giftButton = (LinearLayout) baseView.findViewById(R.id.bannerGiftBtn);
        }

        /**
         * Binds twice: first with isBottom false, then again with isBottom chosen from section
         * when meta.type is "ARRAY", otherwise again with false. Sections 0 and 1 give false, and
         * the last two indexes relative to items.size() give true; with 5 items, sections 3 and 4
         * give true and 2 gives false. IndexPath is built as (position, section).
         */
        public void bind(final int position, final int section) {
            f_prd_recom_gift_item_bean.f_prd_recom_gift_item data = items.get(position).data;
            MetaBean meta = items.get(position).meta;
            IndexPath indexPath = new IndexPath(position, section);
            baseView.bind(indexPath, data, meta, null, false);
            if (!TextUtils.isEmpty(items.get(position).meta.type) && items.get(position).meta.type.equals("ARRAY")) {
                // ARRAY일 경우, 모서리 잡아주기
                boolean isBottom = true;
                if ((section == 0) || (section == 1)) {
                    isBottom = false;
                } else if ((section == items.size() - 1) || (section == items.size() - 2)) {
                    isBottom = true;
                } else {
                    isBottom = false;
                }
                baseView.bind(indexPath, data, meta, null, isBottom);
            } else {
                baseView.bind(indexPath, data, meta, null, false);
            }
        }

        /**
         * Works the same two-pass way as bind, but passes the whole bean as data, builds IndexPath
         * as (sectionId, position), and picks isBottom from position. With 2 items, both positions
         * stay false because the first-two test runs before the last-two test.
         */
        public void onBind(int position) {
            Object data = items.get(position);
            Object data2 = items.get(position);
            MetaBean meta = items.get(position).meta;
            IndexPath indexPath = new IndexPath(sectionId, position);
            baseView.bind(indexPath, data2, meta, null, false);
            if (!TextUtils.isEmpty(items.get(position).meta.type) && items.get(position).meta.type.equals("ARRAY")) {
                // ARRAY일 경우, 모서리 잡아주기
                boolean isBottom = true;
                if ((position == 0) || (position == 1)) {
                    isBottom = false;
                } else if ((position == items.size() - 1) || (position == items.size() - 2)) {
                    isBottom = true;
                } else {
                    isBottom = false;
                }
                baseView.bind(indexPath, data2, meta, null, isBottom);
            } else {
                baseView.bind(indexPath, data2, meta, null, false);
            }
        }
    }
}
