/*
 * Shows the device's photos in a staggered grid, with an "All" tab and an album tab, and sends
 * camera captures to the photo editor. onCreate builds both adapters and starts a media store
 * loader, whose results go to a callback holding this fragment. onPhotosLoaded refills photoList
 * for the grid, where the first directory holds all photos, and directoryList for the album list.
 * The permission result handler opens the camera once camera and storage permissions are held. A
 * capture is put at the front of the first directory and opened in EditImageActivity. The capture
 * manager's state is passed through save and restore with the fragment.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.adapter.PhotoGridAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.ImageCaptureManager;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.MediaStoreHelper;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PermissionsUtils;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PhotoDirectory;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import photo.picker.fragment.listeners.FragmentPermissionClickListener;
import photo.picker.fragment.listeners.FragmentPermissionRetryListener;
import photo.picker.fragment.listeners.FragmentPhotosLoadedCallback;
import photo.picker.fragment.listeners.PhotoCatClickListener;
import photo.picker.fragment.listeners.PhotoTabSelectListener;
import photo.picker.fragment.listeners.VideoTabSelectListener;

/** Grid of PhotoPickerActivity: "All" photos and albums, with the camera cell on "All". */
public class PhotoPickerFragment extends Fragment {
    /**
     * Holds albums only: photoList without its first entry. This is the list behind
     * PhotoCatAdapter.
     */
    public List<PhotoDirectory> directoryList = new ArrayList<>();
    /**
     * Holds every directory, with index 0 being all photos. The grid adapter holds this same list
     * object, so it must be refilled in place, never replaced.
     */
    public List<PhotoDirectory> photoList = new ArrayList<>();
    public PhotoGridAdapter photoGridAdapter;
    public PhotoCatAdapter photoCatAdapter;
    public ImageCaptureManager captureManager;
    public RequestManager requestManager;
    /**
     * The tab views are assigned in onCreateView and are null before the view exists.
     */
    public TextView allText;
    public View allIndicator;
    public TextView albumText;
    public View albumIndicator;
    public RecyclerView categoryRecyclerView;

    /**
     * The arguments are read back under the same keys. When absent, "column" defaults to 3 and
     * "camera" to true. "gif" reaches the loader under the key SHOW_GIF.
     */
    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable,
                                                  int column, int maxCount, ArrayList<String> originalPhotos) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        Bundle args = new Bundle();
        args.putBoolean("camera", showCamera);
        args.putBoolean("gif", showGif);
        args.putBoolean("PREVIEW_ENABLED", previewEnable);
        args.putInt("column", column);
        args.putInt("count", maxCount);
        args.putStringArrayList("origin", originalPhotos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Glide.with(this) ties image loads to this fragment's lifecycle.
        requestManager = Glide.with(this);
        Bundle args = requireArguments();
        // The grid gets photoList, which is still empty here. The column count defaults to 3, the
        // same value the layout manager uses, so cells fill the width.
        photoGridAdapter = new PhotoGridAdapter(requireActivity(), requestManager, photoList,
                args.getStringArrayList("origin"), args.getInt("column", 3));
        // Starts on the first directory, the "All" one, which is where the camera cell can appear.
        photoGridAdapter.setCurrentDirectoryIndex(0);
        photoGridAdapter.setCameraEnabled(args.getBoolean("camera", true));
        photoCatAdapter = new PhotoCatAdapter();
        Bundle mediaStoreArgs = new Bundle();
        mediaStoreArgs.putBoolean("SHOW_GIF", args.getBoolean("gif"));
        // Uses loader id 0 on the activity's loader manager. initLoader reuses an existing loader
        // with that id instead of starting a new one.
        requireActivity().getSupportLoaderManager().initLoader(0, mediaStoreArgs,
                new MediaStoreHelper.PhotoDirLoaderCallbacks(requireActivity(), new FragmentPhotosLoadedCallback(this)));
        captureManager = new ImageCaptureManager(requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.picker_fragment_photo_picker_edit, container, false);
        LinearLayout albumButton = rootView.findViewById(R.id.lnr_album);
        albumText = rootView.findViewById(R.id.txt_album);
        albumIndicator = rootView.findViewById(R.id.view_album);
        LinearLayout allButton = rootView.findViewById(R.id.lnr_all);
        allText = rootView.findViewById(R.id.txt_all);
        allIndicator = rootView.findViewById(R.id.view_all);
        // The loading text is hidden at once.
        rootView.findViewById(R.id.txt_loading).setVisibility(View.GONE);
        categoryRecyclerView = rootView.findViewById(R.id.rv_cat);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        categoryRecyclerView.setAdapter(photoCatAdapter);
        // The album list starts hidden, so the "All" grid is what appears first.
        categoryRecyclerView.setVisibility(View.GONE);
        RecyclerView photoRecyclerView = rootView.findViewById(R.id.rv_photos);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                requireArguments().getInt("column", 3), StaggeredGridLayoutManager.VERTICAL);
        // Lets the staggered grid move items between columns to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        photoRecyclerView.setLayoutManager(layoutManager);
        photoRecyclerView.setAdapter(photoGridAdapter);
        photoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter stores this listener in its clickListener field.
        photoGridAdapter.setOnClickListener(new FragmentPermissionClickListener(this));
        // The album tab and the "All" tab each get a listener holding this fragment.
        albumButton.setOnClickListener(new PhotoTabSelectListener(this));
        allButton.setOnClickListener(new VideoTabSelectListener(this));
        // The camera button is a static field of the activity. It is skipped while null.
        if (PhotoPickerActivity.cameraButton != null) {
            PhotoPickerActivity.cameraButton.setOnClickListener(new FragmentPermissionRetryListener(this));
        }
        return rootView;
    }

    /** The first directory holds all photos: the grid gets every directory, the album list the rest. */
    public static void onPhotosLoaded(PhotoPickerFragment fragment, List<PhotoDirectory> directories) {
        // Refills in place because the grid adapter shares this list.
        fragment.photoList.clear();
        fragment.photoList.addAll(directories);
        fragment.directoryList.clear();
        // Expects at least one directory. For example, [All, Camera, Downloads] gives the album
        // list [Camera, Downloads].
        fragment.directoryList.addAll(directories.subList(1, directories.size()));
        fragment.photoGridAdapter.notifyDataSetChanged();
        fragment.photoCatAdapter.notifyDataSetChanged();
    }

    public PhotoGridAdapter getPhotoAdapter() {
        return photoGridAdapter;
    }

    public void openCamera() {
        try {
            // Request code 1 links the result to onActivityResult. If creating the intent throws
            // an IOException, or no camera app exists, the error is logged and nothing starts.
            startActivityForResult(captureManager.createCaptureIntent(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is handled, so a cancelled capture does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            captureManager.addPhotoToGallery();
            String path = captureManager.getCurrentPhotoPath();
            // Only when directories are loaded: the new photo goes to the front of the "All"
            // directory, with its path's hashCode as its id, and becomes the cover.
            if (photoList.size() > 0) {
                photoList.get(0).getPhotos().add(0, new Photo(path.hashCode(), path));
                photoList.get(0).setCoverPath(path);
                photoGridAdapter.notifyDataSetChanged();
            }
            // The editor opens with the new path even when no directories were loaded.
            Intent intent = new Intent(requireActivity().getApplicationContext(), EditImageActivity.class);
            intent.putExtra("SELECTED_PHOTOS", path);
            intent.putExtra("is_arrange", "no");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Needs the first result to be granted, a request code of 1 or 3, and both the camera and
        // write-storage checks to pass. Granting only one of the two permissions does not open the
        // camera.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && (requestCode == 1 || requestCode == 3)
                && PermissionsUtils.checkCameraPermission(this) && PermissionsUtils.checkWriteStoragePermission(this)) {
            openCamera();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Capture state is written before super saves the rest.
        captureManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // savedInstanceState is null on first creation and is passed on unchanged.
        captureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    /** Album list; a tap shows that album (directory position + 1) in the grid. */
    public class PhotoCatAdapter extends RecyclerView.Adapter<PhotoCatAdapter.ViewHolder> {
        /**
         * The outer fragment is kept as a field: it is the same object as
         * PhotoPickerFragment.this.
         */
        public final PhotoPickerFragment fragment = PhotoPickerFragment.this;
        /**
         * The value -1 marks no album. On bind, the row whose position equals this value is shown
         * as selected.
         */
        public int selectedPosition = -1;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.picker_item_directory_edit, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Binds from directoryList, so row 0 is the second loaded directory.
            PhotoDirectory directory = directoryList.get(position);
            // The grid uses the same request manager, so each adapter sets its own defaults right
            // before loading.
            requestManager.setDefaultRequestOptions(new RequestOptions().dontAnimate().dontTransform().override(800, 800))
                    .load(directory.getCoverPath()).thumbnail(0.1f).into(holder.coverImage);
            holder.nameText.setText(directory.getName());
            holder.countText.setText(" (" + directory.getPhotos().size() + ")");
            holder.itemView.setSelected(position == selectedPosition);
            // A new listener is created on each bind with this row's position.
            holder.itemView.setOnClickListener(new PhotoCatClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 until the first load fills directoryList.
            return directoryList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView coverImage;
            public TextView nameText;
            public TextView countText;

            public ViewHolder(View view) {
                super(view);
                coverImage = view.findViewById(R.id.iv_dir_cover);
                nameText = view.findViewById(R.id.tv_dir_name);
                countText = view.findViewById(R.id.tv_dir_count);
            }
        }
    }
}
