/*
 * Music picker with three ViewPager pages: online audio at 0, a file explorer at 1 (shown first)
 * and a folder browser at 2. Each page's fragment calls back through one of the three implemented
 * listener methods. That method records selectedPath, shows the bottom player bar, and may start
 * playback through the shared AudioWife singleton in playSong. The prev and next buttons walk
 * MyApplication.audioList by currentIndex. The add button sends the chosen path to
 * AudioCutterActivity with request 4444, and a positive result from it is passed back as this
 * activity's own RESULT_OK before finishing.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import app.ads.AdManager;
import app.slideshow.listeners.TabClickListener;
import app.slideshow.listeners.TabPageChangeListener;
import app.audio.dirselect.AudioDirFragment;
import app.audio.dirselect.OnlineAudioFragment;
import com.slideshow.maker.core.editor.fragments.FileExplorerFragment;

import nl.changer.audiowife.AudioWife;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

public class MusicTabActivity extends AppCompatActivity implements FileExplorerFragment.FileSelectListener, OnlineAudioFragment.DownloadCallback, AudioDirFragment.DirectoryPickListener {
    /**
     * Static field; onDestroy clears it only if it still holds this activity's view.
     */
    public static TextView songNameView;
    public String tag = MusicTabActivity.class.getSimpleName();
    public LinearLayout bottomBar;
    public FileExplorerFragment fileExplorerFragment;
    public AudioDirFragment folderFragment;
    public ProgressBar progressBar;
    public OnlineAudioFragment onlineFragment;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView pauseButton;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView leftPointer;
    public TextView rightPointer;
    /**
     * Path last picked or played. The add button refuses to continue while it is null.
     */
    public String selectedPath;
    public String prevPath;
    public String nextPath;
    /**
     * Position in MyApplication.audioList, set by onFileSelected; -1 means nothing has been picked
     * yet.
     */
    public int currentIndex = -1;
    /**
     * Type passed by onFileSelected. The prev and next buttons play only when it is 0.
     */
    public int loadType = -1;
    public Context context;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_tab);

        context = this;
        AdManager.loadRewardedAd(this, (RewardedVideoAdListener) null);

        findViewById(R.id.ivBack).setOnClickListener(view -> finish());

        ((TextView) findViewById(R.id.tv_title)).setText("Music List");

        progressBar = findViewById(R.id.progress_bar1);
        seekBar = findViewById(R.id.seekbar_music);
        pauseButton = findViewById(R.id.iv_music_pause);
        playButton = findViewById(R.id.iv_play);
        TextView cardAdd = (TextView) findViewById(R.id.card_add_music);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        leftPointer = (TextView) findViewById(R.id.left_pointer_music);
        rightPointer = (TextView) findViewById(R.id.right_pointer_music);
        songNameView = (TextView) findViewById(R.id.txtName);
        bottomBar = (LinearLayout) findViewById(R.id.botoomm);
        bottomBar.setVisibility(View.GONE);
        nextButton = findViewById(R.id.iv_next);
        prevButton = findViewById(R.id.iv_prev);
        nextButton.setOnClickListener(view -> {
            // An empty string marks that there is no next track. With 5 entries and currentIndex
            // 4, nextPath becomes empty and nothing changes. With currentIndex 2, index 3 is
            // chosen and currentIndex becomes 3, even when loadType keeps it from playing.
            if (currentIndex == MyApplication.audioList.size() - 1) {
                nextPath = "";
            } else {
                nextPath = MyApplication.audioList.get(currentIndex + 1).path;
            }
            if (!nextPath.equalsIgnoreCase("")) {
                currentIndex++;
                if (loadType == 0) {
                    playSong(nextPath);
                }
            }
        });

        prevButton.setOnClickListener(view -> {
            // The same scheme runs backwards: at index 0, or at the initial -1, there is no
            // previous track.
            if (currentIndex <= 0) {
                prevPath = "";
            } else {
                prevPath = MyApplication.audioList.get(currentIndex - 1).path;
            }
            if (!prevPath.equalsIgnoreCase("")) {
                currentIndex--;
                if (loadType == 0) {
                    playSong(prevPath);
                }
            }
        });

        bottomBar.setVisibility(View.GONE);

        LinearLayout llOnline = (LinearLayout) findViewById(R.id.llOnline);
        LinearLayout llFileExp = (LinearLayout) findViewById(R.id.llFileExp);
        LinearLayout llFilefolder = (LinearLayout) findViewById(R.id.llFileFolder);

        TextView textOnline = (TextView) findViewById(R.id.txtOnline);
        TextView textOffline = (TextView) findViewById(R.id.txtOffline);
        TextView textFileManager = (TextView) findViewById(R.id.txtFileManager);

        View lineOnline = (View) findViewById(R.id.lineonline);
        View lineOffline = (View) findViewById(R.id.lineoffline);
        View lineFileManager = (View) findViewById(R.id.linefmanager);

        // The online tab's click is handled by TabClickListener, which receives this activity and
        // the six tab views.
        TabClickListener clickListener = new TabClickListener(this, lineOnline, lineOffline, lineFileManager, textOnline, textOffline, textFileManager);
        llOnline.setOnClickListener(clickListener);

        // Each tab switch pauses and releases the current track and hides the player bar before
        // moving the pager, so the previous page's track stops.
        llFileExp.setOnClickListener(
                view -> {
                    AudioWife.getInstance().pause();
                    AudioWife.getInstance().release();
                    viewPager.setCurrentItem(1, true);
                    bottomBar.setVisibility(View.GONE);
                    lineOnline.setVisibility(View.GONE);
                    lineOffline.setVisibility(View.VISIBLE);
                    lineFileManager.setVisibility(View.GONE);
                    textOnline.setTextColor(getResources().getColor(R.color.black));
                    // The file explorer page uses the offline label and line as its tab marker.
                    textOffline.setTextColor(getResources().getColor(R.color.selected));
                    textFileManager.setTextColor(getResources().getColor(R.color.black));
                }
        );

        llFilefolder.setOnClickListener(
                view -> {
                    AudioWife.getInstance().pause();
                    AudioWife.getInstance().release();
                    bottomBar.setVisibility(View.GONE);
                    viewPager.setCurrentItem(2, true);
                    lineOnline.setVisibility(View.GONE);
                    lineOffline.setVisibility(View.GONE);
                    lineFileManager.setVisibility(View.VISIBLE);
                    textOnline.setTextColor(getResources().getColor(R.color.black));
                    textOffline.setTextColor(getResources().getColor(R.color.black));
                    textFileManager.setTextColor(getResources().getColor(R.color.selected));

                }
        );

        FragmentManager fragmentManager_ = getSupportFragmentManager();
        // Three pages. The adapter's constructor also creates the fragments and stores them on
        // this activity.
        MusicPagerAdapter pagerAdapter = new MusicPagerAdapter(fragmentManager_, 3);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this, lineOnline, lineOffline, lineFileManager, textOnline, textOffline, textFileManager));
        // Opens on the file explorer page.
        this.viewPager.setCurrentItem(1);

        cardAdd.setOnClickListener(view -> {
            if (selectedPath != null) {
                // Playback is paused before the file is handed to the cutter.
                AudioWife.getInstance().pause();
                // The title is the text after the last slash; for example, /sdcard/Music/song.mp3
                // gives song.mp3.
                String title = selectedPath.substring(selectedPath.lastIndexOf("/") + 1);
                Log.e("DSsadsahdsaj", " === " + title);
                Intent intent = new Intent(new Intent(this, AudioCutterActivity.class));
                intent.putExtra("pos", selectedPath);
                intent.putExtra("name", title);
                // onActivityResult matches this 4444 request code.
                startActivityForResult(intent, 4444);
            } else {
                Toast.makeText(context, "Please Select Audio File", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds one instance of each fragment for the life of the adapter. FragmentPagerAdapter calls
     * getItem only when a page's fragment is not already in the fragment manager.
     */
    public class MusicPagerAdapter extends FragmentPagerAdapter {
        public int pageCount;

        public MusicPagerAdapter(FragmentManager fragmentManager, int pageCount) {
            super(fragmentManager);
            MusicTabActivity.this.fileExplorerFragment = new FileExplorerFragment(MusicTabActivity.this);
            MusicTabActivity.this.folderFragment = new AudioDirFragment(MusicTabActivity.this);
            MusicTabActivity.this.onlineFragment = new OnlineAudioFragment(MusicTabActivity.this);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Hides the activity's progress bar whenever a page is built.
            progressBar.setVisibility(View.GONE);
            if (position == 0) {
                return onlineFragment;
            }
            // Page 1 returns the file explorer and page 2 the folder fragment. Any other index
            // past 0 gives null.
            if (position != 1) {
                if (position != 2) {
                    return null;
                }
                return folderFragment;
            }
            return fileExplorerFragment;
        }
    }

    /**
     * Runs the same steps as the other tab handlers, but for page 0 with the online label
     * highlighted.
     */
    public void selectOnlineTab(View lineOnline, View lineOffline, View lineFileManager, TextView textOnline, TextView textOffline, TextView textFileManager, View clickedView) {
        AudioWife.getInstance().pause();
        AudioWife.getInstance().release();
        viewPager.setCurrentItem(0, true);
        bottomBar.setVisibility(View.GONE);
        lineOnline.setVisibility(View.VISIBLE);
        lineOffline.setVisibility(View.GONE);
        lineFileManager.setVisibility(View.GONE);

        textOnline.setTextColor(getResources().getColor(R.color.selected));
        textOffline.setTextColor(getResources().getColor(R.color.black));
        textFileManager.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onDirectoryPicked(String path, int currentIndex) {
        selectedPath = path;
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        if (bottomBar.getVisibility() == View.GONE) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        playSong(path);
    }

    @Override
    public void onFileSelected(String path, int currentInde, int type) {
        selectedPath = path;
        currentIndex = currentInde;
        prevButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        if (bottomBar.getVisibility() == View.GONE) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        loadType = type;
        if (loadType == 0) {
            playSong(path);
        }
    }

    @Override
    public void onAudioReady(String path, int currentIndex, int type) {
        Log.e(tag, "onclick3 ==> " + path);
        if (bottomBar.getVisibility() == View.GONE) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        selectedPath = path;
        if (type == 0) {
            playSong(path);
        }
    }

    /**
     * Shows the file name, releases any earlier player, then binds play, pause, the seek bar and
     * both time labels before starting. Failures in either step are only printed.
     */
    public final void playSong(String path) {
        this.selectedPath = path;
        // With no slash, lastIndexOf gives -1, so the whole path is used as the title.
        String title = path.substring(path.lastIndexOf("/") + 1);
        if (songNameView != null) {
            songNameView.setText(title);
        }
        try {
            // Releasing first keeps only one track loaded in the singleton at a time.
            AudioWife.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AudioWife audioManager = AudioWife.getInstance();
            audioManager.init(this, Uri.parse(path));
            audioManager.setPlayView(playButton);
            audioManager.setPauseView(pauseButton);
            audioManager.setSeekBar(seekBar);
            audioManager.setRuntimeView(leftPointer);
            audioManager.setTotalTimeView(rightPointer);
            AudioWife.getInstance().play();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Log.e("ASdsajdksaj", " =-- " + requestCode);
            // Only a result whose extra result is true closes this screen, and it passes the same
            // true flag back to its own caller.
            if (requestCode == 4444 && data.getBooleanExtra("result", false)) {
                Intent intent = new Intent();
                intent.putExtra("result", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the folder page, back moves up one directory instead of leaving, and it returns
        // without closing even if the fragment is missing.
        if (this.viewPager.getCurrentItem() == 2) {
            AudioDirFragment audioDirFragment = this.folderFragment;
            if (audioDirFragment != null) {
                audioDirFragment.navigateUp();
                return;
            }
            return;
        }
        // On other pages, playback stops before the activity closes.
        AudioWife.getInstance().pause();
        AudioWife.getInstance().release();
        finish();
    }

    /**
     * Static accessors for the fragment fields and the progress bar.
     */
    public static AudioDirFragment setFolderFragment(MusicTabActivity activity, AudioDirFragment fragment) {
        activity.folderFragment = fragment;
        return fragment;
    }

    public static OnlineAudioFragment setOnlineFragment(MusicTabActivity activity, OnlineAudioFragment fragment) {
        activity.onlineFragment = fragment;
        return fragment;
    }

    public static FileExplorerFragment getFileExplorerFragment(MusicTabActivity activity) {
        return activity.fileExplorerFragment;
    }

    public static FileExplorerFragment setFileExplorerFragment(MusicTabActivity activity, FileExplorerFragment fileExplorerFragment) {
        activity.fileExplorerFragment = fileExplorerFragment;
        return fileExplorerFragment;
    }

    public static AudioDirFragment getFolderFragment(MusicTabActivity activity) {
        return activity.folderFragment;
    }

    public static OnlineAudioFragment getOnlineFragment(MusicTabActivity activity) {
        return activity.onlineFragment;
    }

    public static ProgressBar getProgressBar(MusicTabActivity activity) {
        return activity.progressBar;
    }

    @Override
    public void onDestroy() {
        AudioWife.getInstance().pause();
        AudioWife.getInstance().release();
        // Compares against this activity's own view, so a static value set by a newer instance is
        // kept.
        if (songNameView == findViewById(R.id.txtName)) {
            songNameView = null;
        }
        super.onDestroy();
    }
}
