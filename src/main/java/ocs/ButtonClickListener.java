/*
 * Close button of the visual-ARS bar, which hands the click to the layout as a message.
 */
package ocs;

import android.view.View;

import com.pririra.launcher.visualars.VARSTopLayout;

/** The visual-ARS bar's close button. */
public class ButtonClickListener implements View.OnClickListener {
    private final VARSTopLayout layout;

    public ButtonClickListener(VARSTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The click is passed on as MSG_BUTTON_CLICKED, and the layout does the closing.
        VARSTopLayout.sendMessage(layout, VARSTopLayout.MSG_BUTTON_CLICKED);
    }
}
