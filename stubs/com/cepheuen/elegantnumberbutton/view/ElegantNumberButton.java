// Stand-in for ElegantNumberButton (not served): a small working replacement. A "-" button, the
// number and a "+" button; each step within the range tells the change listener.
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.R;

/**
 * Builds the minus button, count and plus button in code, and XML attributes beyond those
 * LinearLayout reads are ignored, unlike the library, which reads its own styled attributes.
 */
public class ElegantNumberButton extends LinearLayout {
    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }

    private final TextView numberView;
    private int number = 1;
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;
    private OnValueChangeListener listener;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setId(R.id.subtract_btn);
        minus.setText("-");
        minus.setOnClickListener(v -> step(-1));
        numberView = new TextView(context);
        numberView.setId(R.id.number_counter);
        numberView.setGravity(Gravity.CENTER);
        Button plus = new Button(context);
        plus.setId(R.id.add_btn);
        plus.setText("+");
        plus.setOnClickListener(v -> step(1));
        addView(minus);
        addView(numberView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(plus);
        numberView.setText(String.valueOf(number));
    }

    public void setNumber(String number) {
        setNumber(number, false);
    }

    private void setNumber(String value, boolean notifyListener) {
        int old = number;
        number = Math.max(min, Math.min(max, Integer.parseInt(value)));
        numberView.setText(String.valueOf(number));
        if (notifyListener && listener != null && old != number) listener.onValueChange(this, old, number);
    }

    public void setRange(Integer startingNumber, Integer finalNumber) {
        min = startingNumber;
        max = finalNumber;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private void step(int delta) {
        long next = (long) number + delta;
        if (next < min || next > max) return;
        setNumber(String.valueOf(next), true);
    }
}
