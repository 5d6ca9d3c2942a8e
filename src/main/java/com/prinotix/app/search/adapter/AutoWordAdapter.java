package com.prinotix.app.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinotix.app.search.model.AutoWord;
import com.tordenix.android.lottewebview.R;

/** The auto-complete keywords: the word (searches it) and the arrow that puts it into the search box. */
public class AutoWordAdapter extends WordAdapter<AutoWord> {
    public AutoWordAdapter(Context context) {
        super(context, R.layout.search_autoword_row);
    }

    @Override
    void bind(View row, int position, AutoWord item) {
        TextView text = row.findViewById(R.id.autoword_text);
        text.setText(item.getKeyword());
        text.setTag(position);
        row.findViewById(R.id.linktext_btn).setTag(position);
    }
}
