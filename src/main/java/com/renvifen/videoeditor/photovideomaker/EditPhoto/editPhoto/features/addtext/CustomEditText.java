/*
 * An edit text that catches Back before the input method does: on release it hides the soft
 * keyboard and tells its TextEditorDialogFragment through onBackFromKeyboard.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

public class CustomEditText extends AppCompatEditText {
    /**
     * Must be set with setDialogFragment before Back is pressed; while it is null, the call below
     * throws NullPointerException.
     */
    public TextEditorDialogFragment dialogFragment;

    public CustomEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release triggers this, so one press acts once. Both paths return false,
        // which leaves the event to the input method and normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            dialogFragment.onBackFromKeyboard();
            return false;
        }
        return false;
    }

    public void setDialogFragment(TextEditorDialogFragment fragment) {
        this.dialogFragment = fragment;
    }
}
