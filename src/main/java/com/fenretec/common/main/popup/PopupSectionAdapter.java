/*
 * Adapts a flat list of items to a sectioned RecyclerView in which every item forms its own
 * section with one row, one column and view type 0. The section id set through setSid decides
 * which ItemBaseView the factory creates for each holder, so it has to be set before holders are
 * built. Each holder passes its item to the view's bind, together with whether it is the last
 * section, and keeps only a weak reference to the activity.
 */
package com.fenretec.common.main.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.unit.view.bnpr.c_bnpr_content_3row;
import com.fenretec.common.unit.view.bnpr.c_bnpr_content_3row_bnr_item;
import com.fenretec.common.unit.view.bnr.c_bnr_main;
import com.fenretec.common.unit.view.bnr.c_bnr_main_rol;
import com.fenretec.common.unit.view.bnr.c_bnr_main_rol_effect;
import com.fenretec.common.unit.view.bnr.c_bnr_sub;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_td_main_rol;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_td_main_rol_more_item;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_square_2;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_square_2_item;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_wide_2;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_wide_2_item;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt_item;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt_sub;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt_sub_item;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;
import com.fenretec.common.view.SectionRecyclerView.SectionAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PopupSectionAdapter extends SectionAdapter {
    private final String tag = this.getClass().getSimpleName();
    private ArrayList items = new ArrayList(); // 공통 view 들이 들어감
    private WeakReference<Activity> activityRef;
    private String sid; // 들어오는 view section id 값에 따라서 분기처리 달라짐.

    public PopupSectionAdapter(Activity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public int getSectionCount() {
        // A null list counts as zero sections; otherwise there is one section per item.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getColumnOfSection(int sectionIdx) {
        // With one column and one item per section, the section index is also the item index.
        return 1 ;
    }

    @Override
    public int getSectionItemCount(int sectionIdx) {
        return 1;
    }

    @Override
    public int getSectionItemViewType(int sectionIdx) {
        // All sections share view type 0, so RecyclerView can reuse any holder for any section.
        // The view inside a holder depends on the sid that was current when the holder was
        // created, not on the item.
        return 0;
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder viewHolder, IndexPath path) {
        // The section index is used directly as the index into items.
        int position = path.section;
        // error
        if (viewHolder == null || position < 0) {
            Logger.e(tag, "invalid viewholder or position" + " : sectionIdx = " + position);
        }

        // The invalid case above is only logged; this cast and null check decide whether binding
        // happens.
        PopupItemHolder holder = (PopupItemHolder) viewHolder;
        if (holder == null || items.get(position) == null) {
            return;
        }
        // The second argument is true only for the final section, e.g. index 4 when there are 5
        // items.
        holder.bind(items.get(position), position == getSectionCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {

        Logger.e(tag, "onCreateItemHolder" + viewType);
        ItemBaseView itemView = null;

        // Both rolling main-banner ids share the c_bnr_main view. Each other known sid maps to its
        // matching item view, looked up by the hashCode of that class's simple name, and any
        // unmatched sid falls back to c_bnr_sub.
        if (!TextUtils.isEmpty(sid) && (sid.equals(c_bnr_main_rol.class.getSimpleName()) || sid.equals(c_bnr_main_rol_effect.class.getSimpleName()))) {
            itemView = ItemViewFactory.getInstance().create(parent.getContext(), c_bnr_main.class.getSimpleName().hashCode());
        } else if (c_bnpr_content_3row.class.getSimpleName().equals(sid)) {
            itemView = ItemViewFactory.getInstance().create(parent.getContext(), c_bnpr_content_3row_bnr_item.class.getSimpleName().hashCode());
        } else if (c_n_bnr_td_main_rol.class.getSimpleName().equals(sid)) {
            itemView = ItemViewFactory.getInstance().create(parent.getContext(), c_n_bnr_td_main_rol_more_item.class.getSimpleName().hashCode());
        } else if (f_n_etc_expr_evt.class.getSimpleName().equals(sid)) {
            itemView = ItemViewFactory.getInstance().create(parent.getContext(), f_n_etc_expr_evt_item.class.getSimpleName().hashCode());
        } else if (f_n_etc_expr_evt_sub.class.getSimpleName().equals(sid)) {
            itemView = ItemViewFactory.getInstance().create(parent.getContext(), f_n_etc_expr_evt_sub_item.class.getSimpleName().hashCode());
        } else if (c_n_etc_expr_evt_square_2.class.getSimpleName().equals(sid)) {
            itemView = ItemViewFactory.getInstance().create(parent.getContext(), c_n_etc_expr_evt_square_2_item.class.getSimpleName().hashCode());
        } else if (c_n_etc_expr_evt_wide_2.class.getSimpleName().equals(sid)) {
            itemView = ItemViewFactory.getInstance().create(parent.getContext(), c_n_etc_expr_evt_wide_2_item.class.getSimpleName().hashCode());
        } else {
            // c_bnr_sub
            itemView = ItemViewFactory.getInstance().create(parent.getContext(), c_bnr_sub.class.getSimpleName().hashCode());
        }

        // Every holder gets the adapter's weak activity reference, so no holder keeps the activity
        // reachable.
        return new PopupItemHolder(activityRef, itemView);
    }

    public class PopupItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemBaseView itemBaseView;
        private WeakReference<Activity> activityRef;

        private ImageView bannerImage;
        private TextView titleView;
        private TextView subtitleView;
        private TextView detailView;
        View container;
        common_banner_bean bannerBean;

        public PopupItemHolder(WeakReference<Activity> activityRef, ItemBaseView view) {
            super(view);
            this.activityRef = activityRef;
            itemBaseView = view;
        }

        /**
         * setLastSection is applied before bind, so the flag is already in place while the view
         * fills in the object.
         */
        public void bind(Object object, boolean lastSection) {
            this.itemBaseView.setLastSection(lastSection);
            this.itemBaseView.bind(object);
        }

        @Override
        public void onClick(View view) {
            // get() returns null once the activity has been collected, and the click is then
            // ignored.
            if (this.activityRef != null && this.activityRef.get() != null)
                this.activityRef.get().finish();
        }
    }

    /**
     * Copies the elements into the adapter's own list instead of keeping the caller's reference.
     */
    public void setItems(ArrayList arrayList) {
        Logger.d(tag, "setItems() size = " + arrayList.size());
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(arrayList);
        }
    }

    /**
     * Only onCreateItemHolder reads this, so a change affects only holders created afterwards.
     */
    public void setSid(String sid) {
        Logger.d(tag, "setSid() sid = " + sid);
        this.sid = sid;
    }
}
