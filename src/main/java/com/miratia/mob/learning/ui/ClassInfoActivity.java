/*
 * Course-detail screen with three fixed tabs (catalog, after-class practice, final exam), a
 * toolbar whose back icon closes it and a start button handled by ClassInfoClickListener. It
 * extends AppCompatActivity directly, so it finds and installs its own toolbar.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;

import com.miratia.mob.learning.R;

/**
 * <div>Description: 课程信息界面
 */
public class ClassInfoActivity extends AppCompatActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_info);
        initViews();
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.classTabs);
        // Tabs are added as labels only; nothing here attaches content or a selection listener to
        // them.
        tabLayout.addTab(tabLayout.newTab().setText("课程目录"));
        tabLayout.addTab(tabLayout.newTab().setText("课后练习"));
        tabLayout.addTab(tabLayout.newTab().setText("结课考试"));
        toolbar = (Toolbar) findViewById(R.id.topToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("课程详情");
        setSupportActionBar(toolbar);
        startButton= (Button) findViewById(R.id.btnStart);
        startButton.setOnClickListener(new ClassInfoClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        // Home finishes the screen, and the item is still passed to the superclass for every id.
        return super.onOptionsItemSelected(item);
    }

}
