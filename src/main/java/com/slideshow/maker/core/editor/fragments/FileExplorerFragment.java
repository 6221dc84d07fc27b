/*
 * Fills the shared MyApplication.audioList from MediaStore each time its view is created, then
 * shows it through an adapter that reads that list directly. A tap records the row as selected,
 * rebinds the list so only that row's name is marked selected, and passes the song's path and
 * index to the listener with type 0.
 */
package com.slideshow.maker.core.editor.fragments;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.dirselect.OnlineAudioFragment;
import app.slideshow.model.FileInfo;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

/**
 * The music picker's offline page: every song in MediaStore, by title. The list is kept in MyApplication.audioList,
 * which the picker's next and previous buttons walk; a tap hands the song to the listener to be played.
 */
@SuppressLint("ValidFragment")
public class FileExplorerFragment extends Fragment {
    public interface FileSelectListener {
        /** type 0 plays the file at once. */
        void onFileSelected(String path, int index, int type);
    }

    /**
     * Gets every tap; it must not be null, since the click handler calls it without a check.
     */
    public FileSelectListener listener;
    /**
     * -1 means no row is highlighted yet.
     */
    public int selectedPosition = -1;

    public FileExplorerFragment(FileSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_explorer, container, false);
        // Cleared first so that re-creating the view does not add the songs twice.
        MyApplication.audioList.clear();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // Try-with-resources closes the cursor. The query may return null, which the loop
        // condition allows, and then the list stays empty.
        try (Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.TITLE + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by index in projection order: 0 title, 1 file path, 2 duration.
                // The formatted duration goes into the third FileInfo slot, which onBindViewHolder
                // reads back as mimeType.
                MyApplication.audioList.add(new FileInfo(cursor.getString(0), cursor.getString(1),
                        OnlineAudioFragment.formatDuration(cursor.getInt(2))));
            }
        }
        view.findViewById(R.id.tv_no_data).setVisibility(MyApplication.audioList.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.audioList);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new SongAdapter());
        return view;
    }

    class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {
        class SongHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView duration;
            RelativeLayout row;

            SongHolder(View view) {
                super(view);
                name = view.findViewById(R.id.tv_musicname);
                duration = view.findViewById(R.id.tv_musicduaration);
                row = view.findViewById(R.id.relRow);
            }
        }

        @Override
        public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SongHolder holder, int position) {
            FileInfo song = MyApplication.audioList.get(position);
            holder.name.setText(song.title);
            holder.duration.setText(song.mimeType);
            holder.name.setSelected(position == selectedPosition);
            holder.row.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind time.
                // notifyDataSetChanged rebinds every row, so the old highlight clears.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                // The path comes from the song captured when the row was bound.
                listener.onFileSelected(song.path, selectedPosition, 0);
            });
        }

        @Override
        public int getItemCount() {
            return MyApplication.audioList.size();
        }
    }
}
