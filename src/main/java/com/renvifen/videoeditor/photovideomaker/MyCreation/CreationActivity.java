/*
 * Builds a screen with three tabs, Video, Audio and Photo, and links its ViewPager and TabLayout
 * in both directions: page swipes move the tab strip through TabLayoutOnPageChangeListener, and
 * tab taps go to TabSelectListener. The selection toolbar buttons, their layout and a Context are
 * kept in static fields, so other classes can reach them without holding the activity. Each
 * button's click handler is a separate listener class that is given this activity. The pager
 * adapter creates the three fragments once in its constructor and returns them by position, so the
 * activity fields hold the same instances the pager shows.
 */
package com.renvifen.videoeditor.photovideomaker.MyCreation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.utils.NetworkUtils;
import app.audio.picker.AudioPickerFragment;
import app.audio.picker.BackClickListener;
import app.audio.picker.FirstTabActionListener;
import app.audio.picker.FourthTabActionListener;
import app.audio.picker.PhotoGalleryFragment;
import app.audio.picker.SecondTabActionListener;
import app.audio.picker.TabSelectListener;
import app.audio.picker.ThirdTabActionListener;
import app.audio.picker.CreationActions;

import com.google.android.material.tabs.TabLayout;
import com.renvifen.videoeditor.photovideomaker.R;

public class CreationActivity extends AppCompatActivity implements AudioPickerFragment.PickerListener, CreationActions.Callback, PhotoGalleryFragment.PhotoGalleryListener {

    public String TAG = CreationActivity.class.getSimpleName();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ProgressBar progressBar;
    /**
     * Static, and reassigned on each onCreate, so they refer to the views of the most recently
     * created instance.
     */
    public static ImageView allButton, closeButton, deleteButton, shareButton;
    public static RelativeLayout selectionLayout;
    public static Context context;

    /**
     * These three are filled in by the TabPagerAdapter constructor, so they stay null until the
     * adapter is built in onCreate.
     */
    public AudioPickerFragment audioFragment;
    public PhotoGalleryFragment photoFragment;
    public CreationActions videoFragment;
    public ImageView backButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        Log.e(this.TAG, "onCreate");
        context = this;
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(new BackClickListener(this));
        allButton = (ImageView) findViewById(R.id.btnall);
        closeButton = (ImageView) findViewById(R.id.img_close);
        deleteButton = (ImageView) findViewById(R.id.img_delete);
        shareButton = (ImageView) findViewById(R.id.img_share);
        selectionLayout = (RelativeLayout) findViewById(R.id.rel_delete);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar1);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Tabs are added in the order Video, Audio, Photo, which must match the position switch in
        // TabPagerAdapter.getItem; the resulting tab count, 3, becomes the adapter's page count.
        TabLayout.Tab videoTab = this.tabLayout.newTab();
        videoTab.setText("Video");
        this.tabLayout.addTab(videoTab);
        TabLayout.Tab audioTab = this.tabLayout.newTab();
        audioTab.setText("Audio");
        this.tabLayout.addTab(audioTab);
        TabLayout.Tab photoTab = this.tabLayout.newTab();
        photoTab.setText("Photo");
        this.tabLayout.addTab(photoTab);
        this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount()));
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        // The TabLayout's first child is the strip of tab views, and the TextView inside each tab
        // gets the typeface from NetworkUtils; this works only because all tabs were added above,
        // and a tab added later would keep the default font.
        ViewGroup vg = (ViewGroup) this.tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(NetworkUtils.getTypeface(context));
                }
            }
        }
        allButton.setOnClickListener(new FirstTabActionListener(this));
        closeButton.setOnClickListener(new SecondTabActionListener(this));
        deleteButton.setOnClickListener(new ThirdTabActionListener(this));
        shareButton.setOnClickListener(new FourthTabActionListener(this));

    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public int count;

        public TabPagerAdapter(FragmentManager fm, int NumberOfTabs) {
            super(fm);
            audioFragment = new AudioPickerFragment(CreationActivity.this);
            photoFragment = new PhotoGalleryFragment(CreationActivity.this);
            videoFragment = new CreationActions(CreationActivity.this);
            this.count = NumberOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page creation hides the progress bar, so it stays visible only until the pager
            // builds its first page.
            CreationActivity.this.progressBar.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    return videoFragment;
                case 1:
                    return audioFragment;
                case 2:
                    return photoFragment;
                default:
                    // With three tabs the page count is 3, so positions above 2 are not requested.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return this.count;
        }
    }
}
