/*
 * Lists every SlideTheme as a thumbnail and marks the selected one with an overlay view. Tapping a
 * theme that differs from the application's selectedTheme does several things. It stops
 * ImageCreatorService, deletes the old theme's directory on a FileTaskThread and clears the shared
 * videoImages list. It then stores the new theme in MyApplication, shows the loading view and
 * calls the activity's resetRender one second later. State is shared through the MyApplication
 * instance, the static themeChanged flag and MultipleActivity's static loadingView, so these must
 * be set up before any thumbnail is tapped.
 */
package app.effects.adapter;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.ViewUtils;
import com.bumptech.glide.Glide;
import app.slideshow.theme.SlideTheme;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

import java.util.ArrayList;
import java.util.Arrays;

public class MovieThemeAdapter extends RecyclerView.Adapter<MovieThemeAdapter.MovieThemeViewHolder> {
    public MultipleActivity activity;
    public MyApplication application = MyApplication.instance;
    public LayoutInflater inflater;
    /**
     * Index of the row showing the overlay. It starts at 0 and is not derived from
     * application.selectedTheme, so the first theme is marked at first even if another is active.
     */
    public int selectedPosition = 0;
    public ArrayList<SlideTheme> themes;

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public MovieThemeViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        return new MovieThemeViewHolder(this.inflater.inflate(R.layout.movie_theme_items, viewGroup, false));
    }

    public MovieThemeAdapter(MultipleActivity multipleActivity) {
        this.activity = multipleActivity;
        // List order follows the declaration order of SlideTheme.
        this.themes = new ArrayList<>(Arrays.asList(SlideTheme.values()));
        this.inflater = LayoutInflater.from(multipleActivity);
    }

    @Override
    public void onBindViewHolder( MovieThemeViewHolder movieThemeViewHolder, final int i) {
        final SlideTheme k = this.themes.get(i);
        // The drawable resource id is passed to Glide as an Integer model, and loading through the
        // application context ties the request to the application lifecycle instead of the
        // activity's.
        Glide.with(this.application).load(Integer.valueOf(k.getThumbnailRes())).into(movieThemeViewHolder.thumb);

        if (this.selectedPosition == i) {
            movieThemeViewHolder.clickableView.setVisibility(View.VISIBLE);
        } else {
            movieThemeViewHolder.clickableView.setVisibility(View.GONE);
        }

        movieThemeViewHolder.thumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MovieThemeAdapter movieThemeAdapter = MovieThemeAdapter.this;
                // Set before the comparison, so the overlay moves even when the tapped theme is
                // already active.
                movieThemeAdapter.selectedPosition = i;
                Log.e("djhdcihvfuichif", ViewUtils.newBuilder("----->").append(k.getThumbnailRes()).toString());
                Log.e("djhdcihvfuichif", "----->" + k.toString());
                // Enum constants compare by identity, so tapping the active theme skips the whole
                // rebuild below.
                if (movieThemeAdapter.themes.get(i) != movieThemeAdapter.application.selectedTheme) {
                    MyApplication.themeChanged = true;
                    // stopService only asks the system to stop the service, so it may still be
                    // winding down while the images are cleared below.
                    movieThemeAdapter.activity.stopService(new Intent(movieThemeAdapter.activity.getApplicationContext(), ImageCreatorService.class));
                    // Captured before selectedTheme is overwritten two lines later, so the
                    // directory deleted is the previous theme's.
                    String previousTheme = movieThemeAdapter.application.selectedTheme.toString();
                    // The thread is not joined, so deletion may still be running when resetRender
                    // fires.
                    new FileTaskThread(movieThemeAdapter, previousTheme).start();
                    movieThemeAdapter.application.videoImages.clear();
                    movieThemeAdapter.application.selectedTheme = movieThemeAdapter.themes.get(i);
                    MyApplication app = movieThemeAdapter.application;
                    // The theme is stored by its enum toString name.
                    app.setCurrentTheme(app.selectedTheme.toString());
                    MultipleActivity.loadingView.setVisibility(View.VISIBLE);

                    // The Handler binds to the calling thread's Looper, which here is the UI
                    // thread, so resetRender runs there about 1000 ms after the tap.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            MultipleActivity multipleActivity = MovieThemeAdapter.this.activity;
                            multipleActivity.resetRender();

                        }
                    }, 1000);

                    movieThemeAdapter.notifyDataSetChanged();
                }
                // Runs for every tap so the overlay follows selectedPosition, even when the theme
                // did not change.
                movieThemeAdapter.notifyDataSetChanged();
            }
        });
    }

    public class MovieThemeViewHolder extends RecyclerView.ViewHolder {
         public View clickableView;
         public ImageView thumb;

        public MovieThemeViewHolder(View view) {
            super(view);
            this.thumb = (ImageView) view.findViewById(R.id.ivThumb);
            this.clickableView = view.findViewById(R.id.clickableView);
        }
    }
}
