/*
 * A spinner that tracks whether its dropdown is open and reports open and close events to one
 * optional listener. A click marks it open and notifies the listener before the dropdown shows.
 * The window regaining focus while it is marked open is taken as the dropdown closing.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {
    public OnSpinnerEventsListener spinnerListener;
    public boolean dropDownOpen;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The open-flag check makes a close report fire once per open, because focus can also return
     * without a prior click.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // detect when it's closed
        if (isDropDownOpen() && hasFocus)
            notifyClosed();
    }

    @Override
    public boolean performClick() {
        dropDownOpen = true;
        // report that it's opened
        OnSpinnerEventsListener onSpinnerEventsListener = this.spinnerListener;
        if (onSpinnerEventsListener != null) {
            onSpinnerEventsListener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    public boolean isDropDownOpen() {
        return this.dropDownOpen;
    }

    // notify that dropdown of the spinner has been closed
    public void notifyClosed() {
        // Cleared before notifying, so the listener already sees the spinner as closed.
        this.dropDownOpen = false;
        OnSpinnerEventsListener onSpinnerEventsListener = this.spinnerListener;
        if (onSpinnerEventsListener != null) {
            onSpinnerEventsListener.onSpinnerClosed(this);
        }
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
        this.spinnerListener = onSpinnerEventsListener;
    }

    public interface OnSpinnerEventsListener {
        void onSpinnerClosed(Spinner spinner);

        void onSpinnerOpened(Spinner spinner);
    }
}
