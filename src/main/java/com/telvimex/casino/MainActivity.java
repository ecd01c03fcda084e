package com.telvimex.casino;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telvimex.casino.imagepicker.ACNavigationView;
import com.telvimex.casino.imagepicker.ImagePickerView;
import com.telvimex.casino.imagepicker.RltViewUtils;

/**
 * Launcher: shows the image picker full screen and tells the user the path of the picked image.
 */
public class MainActivity extends Activity implements ImagePickerView.ImagePickerViewDelegate {

    private ACNavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RltViewUtils.initUtils(this);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // A dp frame of the whole display: a MATCH_PARENT frame would give the grid cells of width 0.
        int[] frame = new int[]{0, 0, (int) RltViewUtils.dpWidth, (int) RltViewUtils.dpHeight};
        navigationView = new ACNavigationView(this, frame);
        setContentView(navigationView);
        ImagePickerView pickerView = new ImagePickerView(this, frame);
        pickerView.delegate = this;
        navigationView.addACView(pickerView);
    }

    @Override
    public void pickImage(ImagePickerView pickerView, String imagePath) {
        Toast.makeText(this, imagePath, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        if (navigationView.acViews.size() > 1) {
            navigationView.popACView();
        } else {
            super.onBackPressed();
        }
    }
}
