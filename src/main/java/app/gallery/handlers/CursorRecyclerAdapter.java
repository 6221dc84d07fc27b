/*
 * Binds rows of a video cursor to a RecyclerView. A private DataSetObserver is registered on the
 * current cursor by the constructor or by setData. On each cursor change it sets cursorValid and
 * redraws the list. getItemCount, getItemId and onBindViewHolder all read cursorValid and cursor,
 * so an invalidated cursor shows as an empty list.
 */
package app.gallery.handlers;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.MergeVideoGalleryActivity;

import java.io.File;
import java.text.DecimalFormat;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    // Marks the cursor valid or invalid and notifies the adapter's observers
  private class CursorDataSetObserver    extends  DataSetObserver
    {
        @Override
        public void onChanged() {
            super.onChanged();
           cursorValid = true;
           notifyDataSetChanged();
        }

        /**
         * With cursorValid false, getItemCount returns 0, so this redraw empties the list.
         */
        @Override
        public void onInvalidated() {
            super.onInvalidated();
          cursorValid = false;
           notifyDataSetChanged();
        }
    }


    public  int rowIdColumn;
    public boolean cursorValid ;
    public  Cursor cursor;


    /**
     * The context argument is not kept. A null cursor starts invalid with rowIdColumn -1, and a
     * cursor without an _id column also gives -1 here instead of an error.
     */
    public CursorRecyclerAdapter(Context context, Cursor cursor)  {
        this.cursor = cursor;
        this.cursorValid = cursor != null;
        this.rowIdColumn = cursorValid ? this.cursor.getColumnIndex("_id") :  -1;
        this.changeObserver=new CursorDataSetObserver();
        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(this.changeObserver);
        }
    }


    public DataSetObserver changeObserver ;

    /**
     * Returns the previous cursor without closing it, which leaves that to the caller. Passing the
     * cursor already held returns null and changes nothing.
     */
    public Cursor setData(Cursor newCursor) {
        if (newCursor == this.cursor) {
            return null;
        }

        Cursor oldCursor = this.cursor;
        if (oldCursor != null && this.changeObserver != null) {
            oldCursor.unregisterDataSetObserver(this.changeObserver);
        }
        this.cursor = newCursor;
        boolean b= false;
        if (this.cursor != null) {

            if (this.changeObserver != null) {
                this.cursor.registerDataSetObserver(this.changeObserver);
            }
            // Unlike the constructor, a missing _id column throws IllegalArgumentException here,
            // after the observer is already registered.
            this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            b = true;

        }
        else
        {
            this.rowIdColumn = -1;

        }
        this.cursorValid = b;
       this.notifyDataSetChanged();

        return oldCursor;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when the cursor is invalid or cannot reach the position.
        if (!this.cursorValid || cursor == null) {
            return 0L;
        }
        if (this.cursor.moveToPosition(position)) {
            return this.cursor.getLong(this.rowIdColumn);
        }
        return 0L;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!this.cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!this.cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        Cursor cursor = this.cursor;
        // These casts mean binding works only for MergeVideoGalleryActivity.VideoCursorAdapter and
        // its VideoCursorViewHolder; other types throw ClassCastException.
        MergeVideoGalleryActivity.VideoCursorAdapter adapter = (MergeVideoGalleryActivity.VideoCursorAdapter) this;
        MergeVideoGalleryActivity.VideoCursorAdapter.VideoCursorViewHolder viewHolder = (MergeVideoGalleryActivity.VideoCursorAdapter.VideoCursorViewHolder) holder;
        // A recycled holder always shows the video row.
        viewHolder.mainLayout.setVisibility(View.VISIBLE);
        viewHolder.durationLayout.setVisibility(View.VISIBLE);
        viewHolder.countText.setVisibility(View.GONE);
        // The cursor must carry _data, duration and _id, as the projection in
        // VideoFileUtils.queryVideosInActivity does.
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        String duration = cursor.getString(cursor.getColumnIndex("duration"));
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        File file = new File(path);
        viewHolder.titleText.setText(file.getName());
        String formattedDuration;
        try {
            formattedDuration = VideoFileUtils.formatDuration(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            formattedDuration = "";
        }
        viewHolder.durationText.setText(formattedDuration);
        DecimalFormat format = new DecimalFormat("0.00");
        // Bytes are divided by 1024 and then by 1000: 5,120,000 bytes gives 5000, shown as 5.00
        // Mb. A missing file has length 0 and shows 0.00 Mb.
        viewHolder.sizeText.setText(format.format(file.length() / 1024.0F / 1000.0F) + " Mb");
        Glide.with(MergeVideoGalleryActivity.mergeContext).load(path).into(viewHolder.thumbImage);
        // A new listener is attached on every bind, carrying this row's id, file, path, holder and
        // bound position.
        viewHolder.mainLayout.setOnClickListener(new VideoListItemClickListener(adapter, id, file, path, viewHolder, position));
    }

    @Override
    public int getItemCount() {
        if (this.cursorValid && this.cursor != null) {
            return this.cursor.getCount();
        }
        return 0;
    }


  }
