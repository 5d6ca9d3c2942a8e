/*
 * Fills each recent-search row with the keyword. The row position is stored as the tag of both the
 * text and the button, so a click on either can be traced back to the same keyword.
 */
package com.prinotix.app.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordenix.android.lottewebview.R;

/** The recent keywords: the word (opens its result) and its delete button. */
public class RecentWordAdapter extends WordAdapter<String> {
    public RecentWordAdapter(Context context) {
        super(context, R.layout.search_lately_row);
    }

    @Override
    void bind(View row, int position, String item) {
        TextView text = row.findViewById(R.id.line_textview);
        text.setText(item);
        // Both views hold the same position, so opening the keyword and deleting it refer to one
        // item.
        text.setTag(position);
        row.findViewById(R.id.line_button).setTag(position);
    }
}
