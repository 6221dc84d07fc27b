/*
 * Shows a picker with a grid of device photos, a vertical album list and a camera tile whose
 * capture opens in the image editor. onCreate builds the grid and album adapters over two lists
 * the fragment owns and starts a media-store loader. updateDirectories refills those same list
 * objects in place and notifies every adapter, so the lists must never be replaced while the
 * adapters hold them. onCreateView depends on onCreate having run, because it attaches those
 * adapters to the recycler views and installs the click and scroll listeners. A capture runs
 * through openCamera, then onActivityResult with request code 1, which prepends the new photo to
 * the first directory and starts the editor.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import photo.picker.fragment.listeners.EditPhotosLoadedCallback;
import photo.picker.fragment.listeners.EditPermissionClickListener;
import photo.picker.fragment.listeners.EditPhotoScrollListener;
import photo.picker.fragment.listeners.EditPhotoTabSelectListener;
import photo.picker.fragment.listeners.EditVideoTabSelectListener;
import photo.picker.fragment.listeners.EditPermissionRetryListener;
import photo.picker.fragment.listeners.EditPhotoCatClickListener;
import photo.picker.fragment.listeners.EditGridAdapterClickForwarder;
import photo.picker.fragment.listeners.EditPhotoSelectClickListener;

import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.adapter.PopupDirectoryListAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.adapter.SelectableAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.AndroidLifecycleUtils;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.ImageCaptureManager;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.MediaStoreHelper;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.OnItemCheckListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PermissionsUtils;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PhotoDirectory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerFragmentEdit extends Fragment {
    /**
     * Album directories without the first, all-photos entry; the same list object is shared by
     * photoCatAdapter and directoryListAdapter, and onDestroy empties it and sets it to null.
     */
    public List<PhotoDirectory> directoryList;
    /**
     * Every loaded directory, with the all-photos entry at index 0; the grid adapter reads this
     * list object directly as its photoDirectories.
     */
    public List<PhotoDirectory> photoList;
    /**
     * Upper bound on the popup rows that updatePopupHeight sizes the popup for.
     */
    public static int maxPopupItems = 4;

    /**
     * Static, so it is shared by every instance; onDestroyView clears it only while it still
     * points into that instance's view.
     */
    public static RelativeLayout albumListLayout;
    public ImageCaptureManager captureManager;
    /**
     * Read from the "column" argument with a default of 4; it sets both the grid's span count and
     * the width of each thumbnail.
     */
    public int columnCount;
    public PhotoGridAdapter2 photoGridAdapter;
    public PhotoCatAdapter photoCatAdapter;
    public int maxCount = 30;
    public PopupDirectoryListAdapter directoryListAdapter;
    public ListPopupWindow popupWindow;

    public RequestManager requestManager;
    /**
     * Paths passed in through the "origin" argument; the grid adapter copies them into its
     * selection so they start out checked.
     */
    public ArrayList<String> originPhotos;

    public LinearLayout allButton;
    public TextView allText;
    public View allIndicator;
    public LinearLayout albumButton;
    public TextView albumText;
    public View albumIndicator;
    public RecyclerView categoryRecyclerView;
    public TextView loadingText;
    public static Boolean albumListVisible = false;
    public static RecyclerView photoGridView;
    public static boolean categorySelected = false;


    /**
     * Stores every option in the arguments bundle under the keys onCreate reads back, so the
     * options survive when the system recreates the fragment.
     */
    public static PhotoPickerFragmentEdit newInstance(boolean showCamera, boolean showGif, boolean previewEnable, int column, int maxCount, ArrayList<String> originalPhotos) {
        PhotoPickerFragmentEdit fragment = new PhotoPickerFragmentEdit();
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
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Keeps this instance, with its lists and adapters, across configuration changes instead
        // of rebuilding them.
        setRetainInstance(true);
        requestManager = Glide.with(this);
        directoryList = new ArrayList<>();
        photoList = new ArrayList<>();
        // getArguments returns null when no bundle was set, so the fragment has to be created
        // through newInstance.
        originPhotos = getArguments().getStringArrayList("origin");
        columnCount = getArguments().getInt("column", 4);
        getArguments().getInt("count", 9);
        boolean showCamera = getArguments().getBoolean("camera", true);
        boolean previewEnable = getArguments().getBoolean("PREVIEW_ENABLED", true);

        // The adapter receives photoList itself, so the in-place refill in updateDirectories
        // reaches it without passing a new list.
        photoGridAdapter = new PhotoGridAdapter2(getActivity(), requestManager, photoList, originPhotos, columnCount);
        // Index 0 is the all-photos directory, which is the only index where the camera tile can
        // appear.
        photoGridAdapter.setCurrentDirectoryIndex(0);
        photoGridAdapter.setCameraEnabled(showCamera);
        photoGridAdapter.setPreviewEnabled(previewEnable);

        photoCatAdapter = new PhotoCatAdapter(requestManager, directoryList);
        directoryListAdapter = new PopupDirectoryListAdapter(requestManager, directoryList);
        Bundle mediaStoreArgs = new Bundle();
        boolean showGif = getArguments().getBoolean("gif");
        mediaStoreArgs.putBoolean("SHOW_GIF", showGif);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        EditPhotosLoadedCallback callback = new EditPhotosLoadedCallback(this);
        // Registers loader id 0 on the activity's loader manager with the SHOW_GIF flag; the
        // callback is handed this fragment.
        activity.getSupportLoaderManager().initLoader(0, mediaStoreArgs, new MediaStoreHelper.PhotoDirLoaderCallbacks(activity, callback));
        // onViewStateRestored and onSaveInstanceState call into this object without a null check,
        // so it has to exist before either runs.
        captureManager = new ImageCaptureManager(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.picker_fragment_photo_picker_edit, container, false);

        albumButton = (LinearLayout) rootView.findViewById(R.id.lnr_album);
        albumText = (TextView) rootView.findViewById(R.id.txt_album);
        albumIndicator = rootView.findViewById(R.id.view_album);
        allButton = (LinearLayout) rootView.findViewById(R.id.lnr_all);
        allText = (TextView) rootView.findViewById(R.id.txt_all);
        loadingText = (TextView) rootView.findViewById(R.id.txt_loading);
        allIndicator = rootView.findViewById(R.id.view_all);

        albumListLayout = (RelativeLayout) rootView.findViewById(R.id.rel_listalbum);
        // Resets the shared static flag for the newly built view.
        albumListVisible = false;
        categoryRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_cat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        albumListLayout.setVisibility(View.VISIBLE);


        RecyclerView photoRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_photos);
        // Kept in a static field so code outside this fragment can reach the grid; onDestroyView
        // clears it.
        photoGridView = photoRecyclerView;
        // With the default of 4 columns, the staggered grid lays items out in four vertical spans.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout manager move items between spans to close gaps that appear after data
        // changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        photoRecyclerView.setLayoutManager(layoutManager);

        photoRecyclerView.setAdapter(photoGridAdapter);
        photoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayout wrapFolder = (LinearLayout) rootView.findViewById(R.id.wrap_folder);
        ImageView directIcon = (ImageView) rootView.findViewById(R.id.directIcon);
        TextView folder = (TextView) rootView.findViewById(R.id.folder);

        popupWindow = new ListPopupWindow(getActivity(), null, androidx.appcompat.R.attr.listPopupWindowStyle, 0);

        categoryRecyclerView.setAdapter(photoCatAdapter);
        photoGridAdapter.setOnClickListener(new EditPermissionClickListener(this));
        photoRecyclerView.addOnScrollListener(new EditPhotoScrollListener(this));



        albumButton.setOnClickListener(new EditPhotoTabSelectListener(this));
        allButton.setOnClickListener(new EditVideoTabSelectListener(this));
        // Reads a static button on the activity, so that button must already be assigned when this
        // view is created.
        PhotoPickerEditActivity.cameraButton.setOnClickListener(new EditPermissionRetryListener(this));
        loadingText.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        if (root != null) {
            // The comparison stops an instance being torn down from nulling the static reference
            // after a newer instance has replaced it.
            if (albumListLayout == root.findViewById(R.id.rel_listalbum)) {
                albumListLayout = null;
            }
            if (photoGridView == root.findViewById(R.id.rv_photos)) {
                photoGridView = null;
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The directory objects are the same ones photoList holds, so clearing their path and
        // photo lists empties them for every holder.
        if (directoryList != null) {
            for (PhotoDirectory directory : directoryList) {
                directory.getPhotoPaths().clear();
                directory.getPhotos().clear();
                directory.setPhotos((List<Photo>) null);
            }
            directoryList.clear();
            directoryList = null;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Hands the restored state to the capture manager, the counterpart of the call in
        // onSaveInstanceState.
        captureManager.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * directories must hold at least one entry, because subList(1, 0) on an empty list throws;
     * five loaded directories give photoList 5 entries and directoryList 4.
     */
    public static void updateDirectories(PhotoPickerFragmentEdit fragment, List<PhotoDirectory> directories) {
        // Both lists are cleared and refilled rather than reassigned, because the adapters keep
        // references to these exact list objects.
        fragment.directoryList.clear();
        fragment.photoList.clear();
        // the first entry holds all photos and is left out of the album list
        List<PhotoDirectory> albumDirectories = directories.subList(1, directories.size());
        fragment.directoryList.addAll(albumDirectories);
        fragment.photoList.addAll(directories);
        fragment.photoGridAdapter.notifyDataSetChanged();
        fragment.directoryListAdapter.notifyDataSetChanged();
        fragment.photoCatAdapter.notifyDataSetChanged();
        // The album count may have changed, so the popup height is worked out again after the
        // lists are refilled.
        fragment.updatePopupHeight();
    }

    public PhotoGridAdapter2 getPhotoAdapter() {
        return photoGridAdapter;
    }

    /**
     * Grid adapter whose adapter positions are shifted by one whenever the camera tile occupies
     * position 0.
     */
    public class PhotoGridAdapter2 extends SelectableAdapter<PhotoGridAdapter2.PhotoViewHolder> {
        public List<Integer> selectedPositions = new ArrayList<>();
        public OnItemCheckListener itemCheckListener = null;
        public View.OnClickListener clickListener = null;
        /**
         * Pixel width of one column, used as the square size for each thumbnail load.
         */
        public int columnWidth;
        public boolean cameraEnabled = true;
        public int spanCount = 3;
        public RequestManager requestManager;

        public PhotoGridAdapter2(Context mContext, RequestManager requestManager, List<PhotoDirectory> photoDirectories,
                                 ArrayList<String> originalPhotos, int mColumnNum) {
            this.photoDirectories = photoDirectories;
            this.requestManager = requestManager;
            // The first call uses the default span of 3; the second call overrides both spanCount
            // and columnWidth with mColumnNum.
            setSpanCount(mContext, spanCount);
            selectedPositions = new ArrayList<>();
            setSpanCount(mContext, mColumnNum);
            // selectedPhotos is inherited from SelectableAdapter and is seeded here with the
            // original paths when they are given.
            selectedPhotos = new ArrayList<>();

            if (originalPhotos != null) {
                selectedPhotos.addAll(originalPhotos);
            }

            selectedPositions = new ArrayList<>();
        }

        public void setPreviewEnabled(boolean previewEnabled) {
        }

        /**
         * Divides the display width by the span count, so a 1080-pixel screen with 4 columns gives
         * 270-pixel cells; a count of 0 would throw ArithmeticException.
         */
        public final void setSpanCount(Context context, int count) {
            spanCount = count;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            columnWidth = outMetrics.widthPixels / count;
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onViewRecycled(PhotoViewHolder holder) {
            // Cancels any pending Glide load for the recycled view, so a late result cannot land
            // in a cell that now shows a different photo.
            requestManager.clear(holder.imageView);
        }

        public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
            itemCheckListener = onItemCheckListener;
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_photo_edit, parent, false);
            PhotoViewHolder holder = new PhotoViewHolder(itemView);
            // The camera tile hides the selection overlay, centres its image and gets a click
            // forwarder in place of a photo-select listener.
            if (viewType == 100) {
                holder.selectedView.setVisibility(View.GONE);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
                holder.imageView.setOnClickListener(new EditGridAdapterClickForwarder(this));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            final int viewType = getItemViewType(position);
            if (viewType == 101) {
                List<Photo> photos = getCurrentPhotos();
                // When the camera tile is shown, adapter position 1 maps to photos.get(0);
                // otherwise positions map directly onto the list.
                final Photo photo = isCameraShown() ? photos.get(position - 1) : photos.get(position);
                Context context = holder.imageView.getContext();
                // A context that is not an Activity is treated as able to load images.
                boolean canLoadImage = context != null && context instanceof Activity ?
                        AndroidLifecycleUtils.canLoadImage((Activity) context) : true;

                if (canLoadImage) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop()
                            .dontAnimate()
                            .override(columnWidth, columnWidth)
                            .placeholder(R.drawable.bg_grey);
                    RequestManager loader = requestManager;
                    // These options become the shared request manager's defaults; PhotoCatAdapter
                    // sets its own defaults on the same manager before each of its loads.
                    loader.setDefaultRequestOptions(options);
                    File file = new File(photo.getPath());
                    RequestBuilder<Drawable> builder = loader.asDrawable();
                    // set the request's model to the photo file
                    builder = builder.load(file);
                    builder.thumbnail(0.5f);

                    builder.into(holder.imageView);
                }
                // Selection comes from SelectableAdapter, and both views receive the same selected
                // state so their drawables reflect it.
                final boolean isChecked = isSelected(photo);
                holder.selectedView.setSelected(isChecked);
                holder.imageView.setSelected(isChecked);
                // A fresh listener is attached on every bind, so it always holds the current
                // holder, photo and position.
                holder.imageView.setOnClickListener(new EditPhotoSelectClickListener(this,
                        holder, photo, position));
            } else {
                // CAMERA PARTS
                holder.imageView.setImageResource(R.drawable.black_border);
            }
        }

        public void setCameraEnabled(boolean cameraEnabled) {
            this.cameraEnabled = cameraEnabled;
        }

        public boolean isCameraShown() {
            // The camera tile appears only while the all-photos directory is showing, even when
            // the camera is enabled.
            return cameraEnabled && currentDirectoryIndex == 0;
        }


        @Override
        public int getItemCount() {
            // With no directories the count is 0 before getCurrentPhotos is reached; 10 photos
            // with the camera tile shown give 11 items.
            int count = photoDirectories.size() == 0 ? 0 : getCurrentPhotos().size();
            if (isCameraShown()) {
                count++;
            }
            return count;
        }

        // 100 is the camera item, 101 a photo item
        @Override
        public int getItemViewType(int position) {
            if (isCameraShown()) {
                return (position == 0) ? 100 : 101;
            } else {
                return 101;
            }
        }


        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public View selectedView;

            public PhotoViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.iv_photo);
                ImageView iv = (ImageView) itemView.findViewById(R.id.img_selected);
                selectedView = itemView.findViewById(R.id.v_selected);
                // The overlay starts hidden, and binding changes only its selected state, never
                // its visibility.
                selectedView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the code openCamera passes to startActivityForResult.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            // Rebuilds the capture manager if it is missing before the picture is registered with
            // the gallery.
            if (captureManager == null) {
                captureManager = new ImageCaptureManager(getActivity());
            }
            captureManager.addPhotoToGallery();
            // The editor is launched only when the all-photos entry exists. Otherwise the capture
            // is added to the gallery and nothing else happens.
            if (photoList.size() > 0) {
                String path = captureManager.getCurrentPhotoPath();
                PhotoDirectory directory = photoList.get(0);
                // The new photo goes to the front of the all-photos directory, with the path's
                // hash code as its id.
                directory.getPhotos().add(0, new Photo(path.hashCode(), path));
                directory.setCoverPath(path);
                photoGridAdapter.notifyDataSetChanged();
                // The editor receives the single captured path under SELECTED_PHOTOS, together
                // with is_arrange set to "no".
                Intent intent = new Intent(getActivity().getApplicationContext(), EditImageActivity.class);
                intent.putExtra("SELECTED_PHOTOS", path);
                intent.putExtra("is_arrange", "no");
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Clamps the row count to maxPopupItems, so 6 albums give 4 rows, 2 albums give 2 rows, and 0
     * albums give a height of 0.
     */
    public void updatePopupHeight() {
        if (directoryListAdapter != null) {
            int maxItems = maxPopupItems;
            int currentItems = directoryListAdapter.getCount();

            if (currentItems < maxPopupItems) {
                maxItems = currentItems;
            }

            if (popupWindow != null) {
                // The height is one directory row height multiplied by the clamped row count.
                popupWindow.setHeight(getResources().getDimensionPixelOffset(R.dimen.__picker_item_directory_height) * maxItems);
            }
        }
    }


    public class PhotoCatAdapter extends RecyclerView.Adapter<PhotoCatAdapter.ViewHolder> {
        /**
         * Explicit reference to the enclosing fragment, which it exposes to code that holds only
         * this adapter.
         */
        public final PhotoPickerFragmentEdit fragment = PhotoPickerFragmentEdit.this;
        public List<PhotoDirectory> directories;
        public RequestManager requestManager;

        public PhotoCatAdapter(RequestManager requestManager,
                               List<PhotoDirectory> directories) {
            super();
            this.directories = new ArrayList<>();
            // Keeps the fragment's own directoryList, so the adapter sees whatever
            // updateDirectories puts into it.
            this.directories = directories;
            this.requestManager = requestManager;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            RequestOptions options = new RequestOptions();
            PhotoDirectory directory = directories.get(position);
            options.dontAnimate()
                    .dontTransform()
                    .override(800, 800);
            requestManager.setDefaultRequestOptions(options);
            RequestBuilder<Drawable> builder = requestManager.load(directory.getCoverPath());

            builder.thumbnail(0.1f);
            builder.into(holder.coverImage);

            holder.nameText.setText(directory.getName());
            // Shows the photo count in parentheses, for example " (12)" for a directory holding 12
            // photos.
            holder.countText.setText(" (" + directory.getPhotos().size() + ")");
            // The listener captures the bound position, and it is replaced each time the row is
            // bound again.
            holder.itemLayout.setOnClickListener(new EditPhotoCatClickListener(this, position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.picker_item_directory_edit,
                    parent,
                    false);
            return new ViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return directories.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView coverImage;
            public TextView nameText;
            public TextView countText;
            public LinearLayout itemLayout;

            public ViewHolder(View view) {
                super(view);
                coverImage = (ImageView) view.findViewById(R.id.iv_dir_cover);
                nameText = (TextView) view.findViewById(R.id.tv_dir_name);
                countText = (TextView) view.findViewById(R.id.tv_dir_count);
                itemLayout = (LinearLayout) view.findViewById(R.id.lnr_main);
                view.findViewById(R.id.view);
            }
        }
    }

    /**
     * Glide requests resume only while the activity is still in a state where images can be
     * loaded.
     */
    public void requestPhotos() {
        if (AndroidLifecycleUtils.canLoadImage(getActivity())) {
            requestManager.resumeRequests();
        }
    }

    public void openCamera() {
        try {
            Intent intent = captureManager.createCaptureIntent();
            // Request code 1 routes the result to the capture branch in onActivityResult.
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            // If createCaptureIntent throws, the stack trace is printed and the camera is not
            // started.
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Log.e("PhotoPickerFragmentEdit", "No Activity Found to handle Intent", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and nothing happens when the result array is
        // empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // Codes 1 and 3 both check the camera and write-storage permissions again, and
                // open the camera only when both are held.
                case 1:
                case 3:
                    if (PermissionsUtils.checkCameraPermission(this)
                            && PermissionsUtils.checkWriteStoragePermission(this)) {
                        openCamera();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Stores the capture manager's state in the outgoing bundle so onViewStateRestored can
        // restore it later.
        captureManager.onSaveInstanceState(outState);
    }

}
