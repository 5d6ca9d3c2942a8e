package app.payment;

import android.widget.SeekBar;

import app.ui.views.TVTopLayout;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener
{
    public final TVTopLayout layout;

    public SeekBarProgressListener(TVTopLayout l)
    {
        layout = l;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        TVTopLayout.postEventToWithData(layout, 40002, Float.valueOf(progress / 100.0f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
