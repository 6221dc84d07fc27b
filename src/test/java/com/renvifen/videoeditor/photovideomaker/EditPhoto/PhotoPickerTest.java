/*
 * Drives the Edit Photo picker under Robolectric. Each test plants JPEGs with Host.give, opens the
 * picker from the home screen, and checks the picker's adapters or the intent it starts. The
 * static helpers form the shared path: jpeg writes a solid green image, picker taps the home row
 * and idles so the photos load, tapPhoto lays out the grid before clicking a cell, and opened
 * checks that the next started screen is EditImageActivity and returns its SELECTED_PHOTOS extra.
 * The camera tests grant or deny permissions on the application shadow before tapping the camera
 * button.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home → Edit Photo opens the picker; a photo tapped (All or Album) or taken opens the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class PhotoPickerTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins right after Host.install.
        Host.install();
    }

    /**
     * Writes a w by h all-green JPEG at quality 90 under java.io.tmpdir and returns the file.
     * FileOutputStream truncates, so an existing file with the same name is overwritten.
     */
    static File jpeg(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Home → Edit Photo, the picker with its photos loaded. */
    static PhotoPickerEditActivity picker() throws Exception {
        Activity home = Host.launch();
        Activity next = Host.tap(home, "layoutEditPhoto");
        assertTrue(next instanceof PhotoPickerEditActivity);
        // The idle after the tap gives the picker's photo load a chance to run, so callers can
        // read adapter counts straight away.
        Host.idle(1);
        return (PhotoPickerEditActivity) next;
    }

    /**
     * findViewHolderForAdapterPosition only finds holders that have been laid out, so the grid is
     * measured and laid out at 1080x1920 first. A position with no bound holder gives null, and
     * the chained call then throws.
     */
    static void tapPhoto(int position) {
        RecyclerView grid = PhotoPickerFragmentEdit.photoGridView;
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_photo).performClick();
        Host.idle(0);
    }

    static String opened(Activity a) {
        // getNextStartedActivity consumes the intent, so a second call sees the next start, not
        // this one.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(EditImageActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("SELECTED_PHOTOS");
    }

    @Test
    public void allAndAlbumTabsListThePhotosAndATapOpensTheEditor() throws Exception {
        // One photo goes where Host.give puts it by default and two go under Pictures/Trips, so
        // All lists three photos and Album lists two folders.
        String camera = Host.path(Host.give(jpeg("cam.jpg", 64, 48)));
        String trip1 = Host.path(Host.give(jpeg("trip1.jpg", 64, 48), "Pictures/Trips"));
        Host.give(jpeg("trip2.jpg", 64, 48), "Pictures/Trips");
        PhotoPickerEditActivity p = picker();
        PhotoPickerFragmentEdit f = p.pickerFragment;
        // All: every photo, no camera cell (Home asks for none); Album: the two folders
        assertEquals(3, f.getPhotoAdapter().getItemCount());
        assertEquals(2, f.photoCatAdapter.getItemCount());

        p.findViewById(R.id.lnr_album).performClick();
        assertEquals(View.GONE, PhotoPickerFragmentEdit.photoGridView.getVisibility());
        RecyclerView albums = f.categoryRecyclerView;
        albums.measure(1080, 1920);
        albums.layout(0, 0, 1080, 1920);
        // Folder order is not fixed, so trips is the index of Trips and 1 - trips is the other
        // folder, which holds only cam.jpg.
        int trips = f.directoryList.get(0).getName().equals("Trips") ? 0 : 1;
        // an album with one image: its row counts one
        TextView count = albums.findViewHolderForAdapterPosition(1 - trips).itemView.findViewById(R.id.tv_dir_count);
        assertEquals(" (1)", count.getText().toString());
        // Choosing Trips brings the grid back with only that folder's two photos.
        Host.tap(p, "Trips");
        assertEquals(View.VISIBLE, PhotoPickerFragmentEdit.photoGridView.getVisibility());
        assertEquals(2, f.getPhotoAdapter().getItemCount());
        // a finger on the album's photo reaches the grid, not the album list it was chosen from
        Activity editor = Host.tap(p, "iv_photo#" + (f.getPhotoAdapter().getCurrentPhotos().get(0).getPath().equals(trip1) ? 1 : 2));
        assertEquals(trip1, editor.getIntent().getStringExtra("SELECTED_PHOTOS"));

        // Back on All, the grid lists all three photos again.
        p.findViewById(R.id.lnr_all).performClick();
        assertEquals(3, f.getPhotoAdapter().getItemCount());
        int at = 0;
        while (!f.getPhotoAdapter().getCurrentPhotos().get(at).getPath().equals(camera)) at++;
        tapPhoto(at);
        assertEquals(camera, opened(p));
    }

    @Test
    public void noImagesListsNothing() throws Exception {
        // No photos were given, so both adapters stay empty.
        PhotoPickerEditActivity p = picker();
        assertEquals(0, p.pickerFragment.getPhotoAdapter().getItemCount());
        assertEquals(0, p.pickerFragment.photoCatAdapter.getItemCount());
    }

    @Test
    public void cameraPhotoIsAddedAndOpened() throws Exception {
        // With old.jpg already present, the check below shows that the taken photo is placed
        // first, ahead of it.
        Host.give(jpeg("old.jpg", 64, 48));
        PhotoPickerEditActivity p = picker();
        // Permissions are granted after the picker is open, just before the camera tap that checks
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        p.findViewById(R.id.img_camera).performClick();
        // peek leaves the capture intent queued, so Host.answerCamera can still find it.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(p).peekNextStartedActivityForResult().intent.getAction());
        Host.answerCamera(p, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // The file the capture manager named is the first photo of the first entry, is what the
        // editor receives, and decodes to the 40-pixel-wide bitmap passed in as the camera result.
        String taken = p.pickerFragment.captureManager.getCurrentPhotoPath();
        assertEquals(taken, p.pickerFragment.photoList.get(0).getPhotos().get(0).getPath());
        assertEquals(taken, opened(p));
        assertEquals(40, android.graphics.BitmapFactory.decodeFile(taken).getWidth());
    }

    @Test
    public void cameraOrStorageRefusedAsksForItInstead() throws Exception {
        PhotoPickerEditActivity p = picker();
        // With both CAMERA and WRITE_EXTERNAL_STORAGE refused, the tap starts no capture, and
        // CAMERA is the first permission requested.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        p.findViewById(R.id.img_camera).performClick();
        assertFalse(cameraAsked(p));
        assertEquals(Manifest.permission.CAMERA, shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);

        // Once CAMERA is granted, storage is still missing, so the next tap asks for
        // WRITE_EXTERNAL_STORAGE instead of opening the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        p.findViewById(R.id.img_camera).performClick();
        assertFalse(cameraAsked(p));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * Drains every start-for-result and reports whether any of them was an image capture. Because
     * it consumes them, a later call sees only starts made after this one.
     */
    static boolean cameraAsked(Activity a) {
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) return true;
        }
        return false;
    }
}
