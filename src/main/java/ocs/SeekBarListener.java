/*
 * Forwards each slider change of the visual-ARS top bar to the overlay handler as
 * MSG_SEEK_CHANGED, carrying a Float fraction.
 */
package ocs;

import android.widget.SeekBar;

import com.pririra.launcher.visualars.VARSTopLayout;

/** The visual-ARS bar's slider: its position (0..1) goes to the overlay's handler. */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final VARSTopLayout layout;

    public SeekBarListener(VARSTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 50 sends 0.5f. Changes made by code are sent too, since fromUser is not
        // checked.
        VARSTopLayout.sendMessageWithData(layout, VARSTopLayout.MSG_SEEK_CHANGED, progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
