// Stand-in for Doodle's DoodleActivity (a whole drawing screen, not served): shows the picture
// it is given and, when its one button is tapped, copies it to the save path and hands that
// path back as its result (RESULT_OK with KEY_IMAGE_PATH; RESULT_ERROR if the copy fails).
package cn.hzw.doodle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DoodleActivity extends Activity {
    public static final String KEY_PARAMS = "key_doodle_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";
    public static final int RESULT_ERROR = -111;

    private DoodleParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getIntent().getParcelableExtra(KEY_PARAMS);
        if (params == null || params.mImagePath == null) {
            setResult(RESULT_ERROR);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setId(R.id.doodle_image);
        image.setImageBitmap(BitmapFactory.decodeFile(params.mImagePath));
        Button done = new Button(this);
        done.setId(R.id.doodle_btn_finish);
        done.setText("Done");
        done.setOnClickListener(v -> finishWithImage());
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }

    private void finishWithImage() {
        File source = new File(params.mImagePath);
        String name = source.getName();
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".png";
        File target;
        if (params.mSavePath == null) {
            target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "Doodle/" + System.currentTimeMillis() + ext);
        } else if (params.mSavePathIsDir) {
            target = new File(params.mSavePath, System.currentTimeMillis() + ext);
        } else {
            target = new File(params.mSavePath);
        }
        try {
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Intent data = new Intent();
            data.putExtra(KEY_IMAGE_PATH, target.getAbsolutePath());
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            setResult(RESULT_ERROR);
        }
        finish();
    }
}
