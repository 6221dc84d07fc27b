/*
 * Lists magic brush presets from a static, process-wide list as circular thumbnails. It puts a
 * ring around the selected one and passes the chosen DrawBitmapModel to a BrushMagicListener. The
 * first adapter built seeds the list with one model made from R.drawable.butterfly and
 * R.drawable.b4. Later instances reuse that same list, so anything added to it persists across
 * adapters.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.DrawBitmapModel;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;
import com.renvifen.videoeditor.photovideomaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.MagicBrushHolder> {

    /**
     * Static, so every adapter instance shares it and it outlives any one screen.
     */
    public static List<DrawBitmapModel> magicBrushes = new ArrayList<>();
    public BrushMagicListener listener;
    public int selectedPosition;
    /**
     * Pixel width of the selection ring, set to 2dp in the constructor. Unselected thumbnails get
     * a width of 0.
     */
    public int borderWidth = 0;

    public MagicBrushAdapter(Context context, BrushMagicListener listener) {
        borderWidth = SystemUtil.dpToPx(context,2);
        this.listener = listener;
        List<DrawBitmapModel> magicBrushes = MagicBrushAdapter.magicBrushes;
        // Seeds only when the list is empty, so building the adapter again does not add
        // duplicates.
        if (magicBrushes == null || magicBrushes.isEmpty()) {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(R.drawable.b4);
            MagicBrushAdapter.magicBrushes.add(new DrawBitmapModel(R.drawable.butterfly,list,true,context));
        }
        MagicBrushAdapter.magicBrushes = MagicBrushAdapter.magicBrushes;
    }

    @Override
    public int getItemCount() {
        return magicBrushes.size();
    }

    @NonNull
    @Override
    public MagicBrushHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.magic_brush_item,parent,false);
        return new MagicBrushHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MagicBrushHolder holder, int position) {
        holder.image.setImageResource(magicBrushes.get(position).getId());
        // selectedPosition starts at 0, so the first brush shows the ring before any tap.
        holder.image.setBorderWidth(selectedPosition == position ? borderWidth : 0);
    }

    public class MagicBrushHolder extends RecyclerView.ViewHolder {
        public CircleImageView image;
        public final MagicBrushAdapter adapter = MagicBrushAdapter.this;
        public MagicBrushHolder(@NonNull View itemView) {
            super(itemView);
            image = (CircleImageView) itemView.findViewById(R.id.magicBrush);
            image.setOnClickListener(v -> {
                // Taps on a holder with no adapter position are ignored, such as during a pending
                // layout after a data change. The position is read at click time, not captured at
                // bind time.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                selectedPosition = getAdapterPosition();
                listener.onMagicBrushSelected(magicBrushes.get(selectedPosition));
                MagicBrushAdapter.this.notifyDataSetChanged();
            });
        }
    }


}
