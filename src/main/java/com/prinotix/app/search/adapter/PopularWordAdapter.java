/*
 * Fills each popular-keyword row with the keyword numbered by its rank. The row position is stored
 * as the text view's tag so a click handler can find the item.
 */
package com.prinotix.app.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinotix.app.search.model.PopularWord;
import com.tordenix.android.lottewebview.R;

/** The popular keywords, in rank order. */
public class PopularWordAdapter extends WordAdapter<PopularWord> {
    public PopularWordAdapter(Context context) {
        super(context, R.layout.search_ingi_row);
    }

    @Override
    void bind(View row, int position, PopularWord item) {
        TextView text = row.findViewById(R.id.ingi_text);
        // The position is zero-based, so one is added: position 0 shows "1. " plus the content,
        // and position 2 shows "3. ".
        text.setText((position + 1) + ". " + item.getContent());
        text.setTag(position);
    }
}
