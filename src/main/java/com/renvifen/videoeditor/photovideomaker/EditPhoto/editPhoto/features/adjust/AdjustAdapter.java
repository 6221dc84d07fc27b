/*
 * Builds the four photo-adjust tools (brightness, contrast, saturation, sharpen) as AdjustModel
 * rows, highlights the selected one, and tells AdjustListener which model was tapped. Each model
 * maps a 0..1 slider progress onto its own min, default and max range in valueAt, and apply stores
 * that value and pushes it to PhotoEditor.applyAdjustValue with the model's index.
 * buildParameterString reads all four current values into one filter string by list position, so
 * the models must stay in index order 0 to 3.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.adjust;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.PhotoEditor;
import com.renvifen.videoeditor.photovideomaker.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder> {
    public Context context;

    public AdjustListener listener;
    public List<AdjustModel> models;
    /**
     * Filled with each model's currentValue (its defaultValue until the bar moves).
     */
    public String adjustFormat = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @adjust sharpen {3}";
    /**
     * Also drives getSelectedModel; 0 means brightness is highlighted at start.
     */
    public int selectedPosition = 0;

    public AdjustAdapter(Context context,  AdjustListener listener) {
        this.context = context;
        this.listener = listener;
        models = new ArrayList<>();
        // The last three arguments are min, default and max; brightness runs from -1 to 1 around
        // 0.
        models.add(new AdjustModel(0,
                this.context.getString(R.string.brightness), "brightness",
                this.context.getDrawable(R.drawable.brightness), this.context.getDrawable(R.drawable.brightness),
                -1, 0.0f, 1.0f));
        models.add(new AdjustModel(1,
                this.context.getString(R.string.contrast), "contrast",
                this.context.getDrawable(R.drawable.contrast), this.context.getDrawable(R.drawable.contrast),
                0.1f, 1.0f, 3.0f));
        models.add(new AdjustModel(2,
                this.context.getString(R.string.saturation), "saturation",
                this.context.getDrawable(R.drawable.saturation), this.context.getDrawable(R.drawable.saturation),
                0.0f, 1.0f, 3.0f));
        models.add(new AdjustModel(3,
                this.context.getString(R.string.sharpen), "sharpen",
                this.context.getDrawable(R.drawable.sharpen), this.context.getDrawable(R.drawable.sharpen),
                -1, 0.0f, 10.0f));
    }

    @Override
    public void onBindViewHolder(final AdjustViewHolder viewHolder, int i) {
        viewHolder.title.setText(models.get(i).title);
        // icon and selectedIcon are loaded from the same resource for each model, so the selected
        // state shows mainly through the background.
        viewHolder.icon.setImageDrawable(selectedPosition != i ? models.get(i).icon : models.get(i).selectedIcon);

        if (selectedPosition != i) {
            viewHolder.background.setBackgroundResource(R.drawable.cropbgtrans);
        } else {
            viewHolder.background.setBackgroundResource(R.drawable.adjustbg);
        }
        // Title and icon are tinted black for every row, selected or not.
        viewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
        viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public AdjustViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdjustViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_adjust_view, parent, false));
    }

    /**
     * Only forwards the model; selecting and refreshing happen in the holder's click handler.
     */
    public void onItemSelected(int position) {
        listener.onModelSelected(models.get(position));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public AdjustModel getSelectedModel() {
        return models.get(selectedPosition);
    }

    public String buildParameterString() {
        String brightness = models.get(0).currentValue +"";
        String contrast = models.get(1).currentValue +"";
        String saturation = models.get(2).currentValue +"";
        String sharpen = models.get(3).currentValue +"";
        return MessageFormat.format(adjustFormat, brightness, contrast, saturation, sharpen);
    }

    public class AdjustViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout background;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.tool_name);
            background = itemView.findViewById(R.id.lnr_bg);
            // select the tapped item, notify the listener and refresh the highlight
            itemView.setOnClickListener(view -> {
                // Ignores taps on a row that has no adapter position, such as one being removed.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                selectedPosition = getAdapterPosition();
                onItemSelected(selectedPosition);
                // A full rebind lets the old and new rows swap backgrounds and icons.
                notifyDataSetChanged();
            });
        }
    }

    public class AdjustModel {
        public int index;
        public String title;
        public Drawable icon;
        public Drawable selectedIcon;
        /**
         * Slider position in 0..1; 0.5 maps to defaultValue.
         */
        public float progress = 0.5f;
        public float currentValue;
        public float minValue;
        public float defaultValue;
        public float maxValue;

        public AdjustModel(int index, String title, String tag,
                           Drawable iconIdLight, Drawable iconIdDark, float minValue, float defaultValue, float maxValue) {
            this.index = index;
            this.title = title;
            icon = iconIdLight;
            this.minValue = minValue;
            this.defaultValue = defaultValue;
            this.currentValue = defaultValue;
            this.maxValue = maxValue;
            selectedIcon = iconIdDark;
        }

        /**
         * Piecewise linear: progress 0 to 0.5 runs from minValue to defaultValue, 0.5 to 1 runs
         * from defaultValue to maxValue, and values outside 0..1 clamp to the ends. For contrast
         * (0.1, 1.0, 3.0), 0.25 gives 0.5*0.9+0.1 = 0.55.
         */
        public float valueAt(float progress) {
            if (progress <= 0) {
                return minValue;
            } else if (progress >= 1) {
                return maxValue;
            } else if (progress <= 0.5f) {
                return (2 * progress) * (defaultValue - minValue) + minValue;
            }
            // Mirror of the lower half, measured from maxValue: for contrast, 0.75 gives
            // 0.5*(1.0-3.0)+3.0 = 2.0, and 0.5 gives the default 1.0.
            return (2 * (1 - progress)) * (defaultValue - maxValue) + maxValue;
        }

        /**
         * With a null editor nothing changes, not even progress or currentValue, so
         * buildParameterString keeps the old value; srcFilter is passed through untouched.
         */
        public void apply(PhotoEditor editor, float progress, boolean srcFilter) {
            if (editor != null) {
                this.progress = progress;
                currentValue = valueAt(progress);
                editor.applyAdjustValue(currentValue, index, srcFilter);
            }
        }
    }
}
