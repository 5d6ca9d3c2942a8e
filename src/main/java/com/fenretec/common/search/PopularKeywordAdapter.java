/*
 * Shows a ranked list of popular search keywords; each row has its rank number, the keyword and a
 * trend icon. setItems copies a response's entries into the adapter's own PopularBean, and
 * getCount, getItem and getView all read from it. getView reuses rows through PopularItemHolder.
 * The constructor stores the inflater and a click listener.
 */
package com.fenretec.common.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.search.bean.PopularBean;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

import res.R;

public class PopularKeywordAdapter extends BaseAdapter {
        private final String logTag = this.getClass().getSimpleName();
        private  LayoutInflater inflater;
        private View.OnClickListener clickListener;
        private PopularBean popularBean;
        public PopularKeywordAdapter(Activity act, View.OnClickListener clickListener){
                this.inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.clickListener = clickListener;
        }

        @Override
        public int getCount() {
                // Zero rows whenever the bean, its Data or its Query list is null.
                return  popularBean != null && popularBean.Data != null && popularBean.Data.Query != null ? popularBean.Data.Query.size() : 0;
        }

        @Override
        public Object getItem(int position) {
                return popularBean.Data.Query.get(position);
        }

        @Override
        public long getItemId(int position) {
                return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                PopularItemHolder holder = null;
                // A row is reused only if it carries a holder tag; otherwise a new row is inflated
                // and its child views are cached in the tag.
                if(convertView != null && convertView.getTag() != null) {
                        holder = (PopularItemHolder) convertView.getTag();
                }else{
                        convertView = inflater.inflate(R.layout.search_popular_item, null);
                        holder = new PopularItemHolder();

                        holder.numberText = (TextView) convertView.findViewById(R.id.search_popular_number);
                        holder.keywordText = (TextView) convertView.findViewById(R.id.search_popular_text);
                        holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.search_popular_item_layout);
                        holder.iconImage = (ImageView) convertView.findViewById(R.id.search_popular_icon);

                        convertView.setTag(holder);

                        // 순위가 두 자리 수 이상이면 우측 간격을 줄인다.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.rightMargin = DisplayUtil.getDipToPixel(18.0f);
                        try{
                                int listNumber = Integer.parseInt(popularBean.Data.Query.get(position).id);
                                if(listNumber >= 10){
                                        lp.rightMargin = DisplayUtil.getDipToPixel(11.0f);
                                }
                        }catch (Exception ex){
                                Logger.error(logTag, ex.toString());
                        }

                        holder.numberText.setLayoutParams(lp);
                }

                // The id string is shown as the rank text as-is.
                holder.numberText.setText(popularBean.Data.Query.get(position).id);
                holder.keywordText.setText(popularBean.Data.Query.get(position).content);

                try{
                          // "u", "d" and "n" are compared ignoring case and pick the up, down and
                          // new icons; any other non-empty value shows the constant icon. An empty
                          // or null value hides the icon. Visibility is set in both branches
                          // because rows are recycled.
                          if( !TextUtils.isEmpty( popularBean.Data.Query.get(position).updown ) ){
                              holder.iconImage.setVisibility(View.VISIBLE);

                              if( popularBean.Data.Query.get(position).updown.equalsIgnoreCase("u") ){
                                      holder.iconImage.setImageResource(R.drawable.search_arktrans_up);
                              }else if( popularBean.Data.Query.get(position).updown.equalsIgnoreCase("d")  ){
                                      holder.iconImage.setImageResource(R.drawable.search_arktrans_down);
                              }else if( popularBean.Data.Query.get(position).updown.equalsIgnoreCase("n")  ){
                                      holder.iconImage.setImageResource(R.drawable.search_arktrans_new);
                              }else{
                                      holder.iconImage.setImageResource(R.drawable.search_arktrans_constant);
                              }

                          }else{
                                  holder.iconImage.setVisibility(View.GONE);
                          }

                }catch (Exception ex){
                        Logger.error(logTag, ex.getMessage());
                }

                return convertView;
        }

        /**
         * Clears the current entries first, so a null or incomplete response leaves the adapter
         * with no rows. Otherwise it creates any missing containers and copies the entries and
         * MakeTime. It does not call notifyDataSetChanged.
         */
        public void setItems(PopularBean res){

                if(popularBean != null && popularBean.Data != null && popularBean.Data.Query != null){
                        popularBean.Data.Query.clear();
                }

                if(res != null && res.Data != null && res.Data.Query != null){
                        if(popularBean == null){
                                popularBean = new PopularBean();
                        }

                        if(popularBean.Data == null){
                                popularBean.Data = new PopularBean.PopularData();
                        }

                        if(popularBean.Data.Query == null){
                                popularBean.Data.Query = new ArrayList<PopularBean.QueryData>();
                        }

                        // The entries are copied into the adapter's own list, so the clear at the
                        // next setItems leaves the response's list untouched.
                        popularBean.Data.Query.addAll(res.Data.Query);
                        popularBean.Data.MakeTime = res.Data.MakeTime;
                        Logger.debug(logTag, "setItems add size = " + popularBean.Data.Query.size());
                }
        }

        /**
         * Child views of one popular row, kept in the row's tag.
         */
        public class PopularItemHolder{
                TextView numberText;
                TextView keywordText;
                ImageView iconImage;
                LinearLayout itemLayout;
        }
}
