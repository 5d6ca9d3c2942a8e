/*
 * Builds in code a horizontal row of a SeekBar that takes the remaining width and a TextView
 * showing its value. The row is the bar's only change listener: it rewrites the text, then
 * forwards every event to the listeners added with addListener, in the order they were added.
 */
package com.fenretec.common.ar.app.face.customlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter-strength slider (0 to 100) with its value shown beside it.
 */
public class TextWithSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar seekBar;
    private final TextView valueText;
    /**
     * Listeners hear events in order of addition; one added twice hears each event twice.
     */
    private final List<SeekBar.OnSeekBarChangeListener> listeners = new ArrayList<>();

    public TextWithSeekBar(Context context) {
        this(context, null);
    }

    public TextWithSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        valueText = new TextView(context);
        // At least two ems wide, so the bar's width shifts less as the number of digits changes.
        valueText.setMinEms(2);
        valueText.setGravity(Gravity.CENTER);
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        valueText.setText(String.valueOf(seekBar.getProgress()));
    }

    public void addListener(SeekBar.OnSeekBarChangeListener listener) {
        listeners.add(listener);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
        // Reads the value back because the bar clamps it to 0..100, so setProgress(150) shows 100;
        // the text is set here too because an unchanged value fires no onProgressChanged.
        valueText.setText(String.valueOf(seekBar.getProgress()));
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        valueText.setText(String.valueOf(progress));
        for (SeekBar.OnSeekBarChangeListener l : listeners) {
            l.onProgressChanged(bar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        for (SeekBar.OnSeekBarChangeListener l : listeners) {
            l.onStartTrackingTouch(bar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        for (SeekBar.OnSeekBarChangeListener l : listeners) {
            l.onStopTrackingTouch(bar);
        }
    }
}
