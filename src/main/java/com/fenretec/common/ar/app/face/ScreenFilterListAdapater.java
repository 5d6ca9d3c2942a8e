/*
 * Lists every ScreenEffect.Type as a text row in declaration order and reports the tapped row's
 * position to a listener. Position i binds to Type.values()[i], so the receiver can map a click
 * back to a type the same way.
 */
package com.fenretec.common.ar.app.face;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.ar.R;

public class ScreenFilterListAdapater
        extends RecyclerView.Adapter<ScreenFilterListAdapater.ScreenFilterListHolder> {

    public onScreenFilterClickListener listener;

    public ScreenFilterListAdapater(onScreenFilterClickListener listener) {
        super();
        this.listener = listener;
    }


    @Override
    public ScreenFilterListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_filter, parent, false);
        return new ScreenFilterListHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ScreenFilterListHolder holder, int position) {
        // Shows the enum constant's name, such as fisheye, at its position.
        holder.textView.setText(ScreenEffect.Type.values()[position].toString());
    }

    @Override
    public int getItemCount() {
        return ScreenEffect.Type.values().length;
    }

    public class ScreenFilterListHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ScreenFilterListHolder(View itemView, onScreenFilterClickListener listener) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_item_screenfilter_list);

            // Reassigns the adapter's listener to the one passed in, which onCreateViewHolder
            // takes from that same field.
            ScreenFilterListAdapater.this.listener = listener;

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position, which indexes
                    // Type.values().
                    ScreenFilterListAdapater.this.listener.onClick(getAdapterPosition());
                }
            });
        }
    }

    public interface onScreenFilterClickListener {
        public void onClick(int position);
    }
}
