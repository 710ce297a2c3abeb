/*
 * About screen that shows the app version, the launcher icon cropped to a circle and an underlined
 * homepage label whose clicks go to ContactWebClickListener.
 */
package com.miratia.mob.learning.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.CircleTransform;
import com.miratia.mob.learning.imagecache.SystemUtil;
import com.squareup.picasso.Picasso;

/**
 * <p>
 * 关于界面
 */
public class AboutActivity extends BaseActivity {

    ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Views are bound before the toolbar is configured; toolbar and toolbarTitle are inherited
        // fields that this class never assigns.
        initViews();
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbarTitle.setText(getString(R.string.about_us));
    }

    private void initViews() {
        TextView versionText = (TextView) findViewById(R.id.txt_version);
        versionText.setText(getString(R.string.version_format, SystemUtil.getVersionName(app)));

        logoView = (ImageView) findViewById(R.id.imgLogo);
        Picasso.with(context).load(R.drawable.ic_launcher).transform(new CircleTransform()).into(logoView);
        TextView homepageLabel = (TextView) findViewById(R.id.txt_web);
        // setFlags replaces the whole flag set with underline only, which drops anti-aliasing, so
        // the next line turns anti-aliasing back on.
        homepageLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        homepageLabel.getPaint().setAntiAlias(true);
        homepageLabel.setOnClickListener(new ContactWebClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the navigation icon, closes the screen.
        finish();
        return true;
    }
}
