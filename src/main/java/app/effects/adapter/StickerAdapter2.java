/*
 * Shows sticker images decoded from file paths and reports taps, with the tapped path, to an
 * optional StickerClickListener. The adapter itself is the click listener of every row. Each bind
 * stores the row's path as the view tag, and onClick reads that tag back, so the tag supplies the
 * path and not the adapter position.
 */
package app.effects.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;

public class StickerAdapter2 extends RecyclerView.Adapter<StickerAdapter2.StickerViewHolder> implements View.OnClickListener {

    /**
     * Stays null until setListener is called, and clicks are ignored while it is null.
     */
    public StickerClickListener listener = null;
    public ArrayList<String> paths;

    public interface StickerClickListener {
        void onStickerClick(View v, String path);
    }

    public StickerAdapter2(ArrayList<String> paths, Context context) {
        this.paths = paths;
    }

    public void setListener(StickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {

        // Decodes the whole file on the calling thread at every bind. A missing or undecodable
        // file gives null, which leaves the ImageView empty.
        Bitmap myBitmap = BitmapFactory
                .decodeFile(new File(paths.get(position)).getAbsolutePath());

        holder.image.setImageBitmap(myBitmap);

        // The tag is rewritten on each bind so a recycled view reports the path of the row it now
        // shows.
        holder.itemView.setTag(paths.get(position));
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);
        // Attached once per created view rather than per bind, since the path is read from the tag
        // at click time.
        view.setOnClickListener(this);
        return new StickerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onClick(View v) {
        StickerClickListener listener = this.listener;
        if (listener != null) listener.onStickerClick(v, (String) v.getTag());
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_sticker);
        }
    }
}
