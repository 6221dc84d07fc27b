/*
 * Shows each font as the sample "Abc" in a centred TextView. fonts holds asset-relative paths, and
 * the adapter loads a typeface from one of them every time a row is bound.
 */
package app.video.editor.main.slideshow.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid of font samples; each item is a font file path in the assets.
 */
public class FontAdapter extends BaseAdapter {
    public final String[] fonts;
    public final Context context;

    public FontAdapter(String[] fonts, Context context) {
        this.fonts = fonts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; any other view type gets a new TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText("Abc");
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(8, 16, 8, 16);
        // The path is resolved inside the APK assets, and createFromAsset throws a
        // RuntimeException if the file is not there.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return textView;
    }
}
