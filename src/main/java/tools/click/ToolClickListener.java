package tools.click;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.tools.EditingToolsAdapter;

public class ToolClickListener implements View.OnClickListener {

    public final EditingToolsAdapter.ToolViewHolder holder;

    public ToolClickListener(EditingToolsAdapter.ToolViewHolder toolViewHolder, EditingToolsAdapter adapter) {
        this.holder = toolViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up through holder.getLayoutPosition() when the click happens, not when the listener
        // is created.
        holder.adapter.mOnItemSelected.onToolSelected(
                holder.adapter.mToolList.get(holder.getLayoutPosition()).toolType
        );
    }
}
