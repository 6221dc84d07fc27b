/*
 * Supplies the photo editor's tool strip to a RecyclerView. The constructor fills a fixed list of
 * thirteen ToolItems whose order is the display order. Each row shows one item's label and icon.
 * Each view holder attaches a ToolClickListener built from the holder and this adapter, and the
 * mOnItemSelected callback is kept here for that click path.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

import tools.click.ToolClickListener;

public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ToolViewHolder> {
    public List<ToolItem> mToolList = new ArrayList<>();
    /**
     * Receives the ToolType of a chosen tool; it is set once in the constructor.
     */
    public OnItemSelected mOnItemSelected;

    /**
     * Reordering these add calls reorders the strip, because positions map one-to-one to list
     * indexes.
     */
    public EditingToolsAdapter(OnItemSelected onItemSelected) {
        mOnItemSelected = onItemSelected;
        mToolList.add(new ToolItem("Crop", R.drawable.ic_crop, ToolType.CROP));
        mToolList.add(new ToolItem("Adjust", R.drawable.ic_adjust_two, ToolType.ADJUST));
        mToolList.add(new ToolItem("Filter", R.drawable.ic_filter, ToolType.FILTER));
        mToolList.add(new ToolItem("Overlay", R.drawable.ic_overlay, ToolType.OVERLAY));
        mToolList.add(new ToolItem("Sticker", R.drawable.ic_sticker, ToolType.STICKER));
        mToolList.add(new ToolItem("Text", R.drawable.ic_text, ToolType.TEXT));
        mToolList.add(new ToolItem("Fit", R.drawable.ic_insta, ToolType.INSTA));
        mToolList.add(new ToolItem("Blur", R.drawable.ic_blur, ToolType.BLUR));
        mToolList.add(new ToolItem("Splash", R.drawable.ic_splash, ToolType.SPLASH));
        mToolList.add(new ToolItem("Doodle", R.drawable.ic_doodle, ToolType.DOODLE));
        mToolList.add(new ToolItem("Mosaic", R.drawable.ic_mosaic, ToolType.MOSAIC));
        mToolList.add(new ToolItem("Beauty", R.drawable.ic_beauty, ToolType.BEAUTY));
        mToolList.add(new ToolItem("Brush", R.drawable.ic_brush, ToolType.BRUSH));
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the built-in list of thirteen items this branch always wins, so row_editing_tools2
        // is inflated only if the public list is cut to two or fewer items before rows are
        // created.
        if (mToolList.size() >2) {return new ToolViewHolder(ViewUtils.inflate(parent, R.layout.row_editing_tools, parent, false));}
        return new ToolViewHolder(
                ViewUtils.inflate(parent, R.layout.row_editing_tools2, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, so get cannot go out
        // of range while the list is unchanged.
        ToolItem item = mToolList.get(position);
        holder.txtTool.setText(item.toolName);
        holder.imgToolIcon.setImageResource(item.toolIcon);
    }

    @Override
    public int getItemCount() {
        return mToolList.size();
    }

    public interface OnItemSelected {
        void onToolSelected(ToolType toolType);
    }

    /**
     * Holds one tool's label, drawable resource id and the ToolType it stands for.
     */
    public class ToolItem {
        public String toolName;
        public int toolIcon;
        public ToolType toolType;

        public ToolItem(String toolName, int toolIcon, ToolType toolType) {
            this.toolName = toolName;
            this.toolIcon = toolIcon;
            this.toolType = toolType;
        }
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgToolIcon;
        public TextView txtTool;
        public ConstraintLayout wrapTool;
        /**
         * Keeps a reference to the owning adapter so code that holds only the holder can reach the
         * tool list and callback.
         */
        public final EditingToolsAdapter adapter = EditingToolsAdapter.this;

        public ToolViewHolder(View itemView) {
            super(itemView);
            imgToolIcon = itemView.findViewById(R.id.imgToolIcon);
            txtTool = itemView.findViewById(R.id.txtTool);
            wrapTool = itemView.findViewById(R.id.wrapTool);
            // The click is wired to the wrapTool container rather than the icon, so the whole row
            // cell responds, and the listener gets both this holder and the adapter.
            wrapTool.setOnClickListener(new ToolClickListener(this, EditingToolsAdapter.this));
        }
    }


}
