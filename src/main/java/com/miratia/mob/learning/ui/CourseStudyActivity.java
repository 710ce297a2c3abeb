/*
 * Course study screen with a cover image above two tabs, the course catalog and the course
 * details, each a fragment in CatalogPagerAdapter. A chosen catalog entry arrives at
 * onCatalogSelected. Videos open in VideoPlayActivity. PDFs open in PdfReaderActivity after first
 * being downloaded through the DownloaderManager singleton. Off WiFi the user is asked before the
 * network is used. Both players are started with request code 100, and a result code of 101
 * carries back the catalog, whose progress saveProgress posts to the server.
 */
package com.miratia.mob.learning.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.Catalog;
import com.miratia.mob.learning.c.CourseInfo;
import com.miratia.mob.learning.imagecache.NetworkUtil;
import com.miratia.mob.learning.listener.CatalogListener;
import com.miratia.mob.learning.ui.fragment.CourseCatalogFragment;
import com.miratia.mob.learning.ui.fragment.CourseDetailsFragment;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.finalteam.filedownloaderfinal.DownloaderManager;
import cn.finalteam.filedownloaderfinal.FileDownloaderCallback;
import cn.finalteam.filedownloaderfinal.FileDownloaderModel;

/**
 * 课程信息界面，包括课程简介和目录等信息
 */
public class CourseStudyActivity extends BaseActivity implements CatalogListener {

    CourseInfo course;
    ImageView coverView;
    TabLayout tabLayout;
    ViewPager viewPager;

    CatalogPagerAdapter pagerAdapter;

    Catalog currentCatalog;
    DownloaderManager pdfCache;
    FileDownloaderCallback pdfDownloadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_study);
        // Read before initViews, which uses the course for the toolbar title and the cover image.
        course = (CourseInfo) getIntent().getSerializableExtra("course");
        pdfCache = DownloaderManager.getInstance();
        initViews();
    }

    public CourseInfo getCourse() {
        return course;
    }

    /**
     * Returns this activity, so selections made through the returned listener reach
     * onCatalogSelected.
     */
    public CatalogListener getCatalogListener() {
        return this;
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.topToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(course.getName());
        setSupportActionBar(toolbar);
        viewPager = (ViewPager) findViewById(R.id.classInfoPage);
        viewPager.setAdapter(pagerAdapter = new CatalogPagerAdapter(getSupportFragmentManager()));

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // setupWithViewPager creates one tab per adapter page, so tabs 0 and 1 exist only after
        // this call; their titles are set afterwards.
        tabLayout.setupWithViewPager(viewPager);
        // Tab order follows the fragment order: 0 is the catalog and 1 the details.
        tabLayout.getTabAt(1).setText(R.string.course_tab_title_detail);
        tabLayout.getTabAt(0).setText(R.string.course_tab_title_catalog);
        coverView = (ImageView) findViewById(R.id.imgCourse);
        // A non-empty cover path is loaded through dataManager with "/data" prefixed; otherwise
        // the bundled default image is shown.
        if (!TextUtils.isEmpty(course.getFrontCoverImg())) {
            dataManager.loadImage(coverView, "/data" + course.getFrontCoverImg());
        } else {
            Picasso.with(context).load(R.drawable.default_exam_src).into(coverView);
        }
    }

    @Override
    public void onCatalogSelected(final Catalog catalog) {
        currentCatalog = catalog;
        //判断所选课程的类型
        if (catalog.getW_type().equals("video")) {
            //如果当前网络状态不处于WIFI，弹窗提示
            if (!NetworkUtil.isWifi(context)) {
                // Off WiFi, playback waits for the user's confirmation, and CatalogPlayListener
                // receives the choice.
                showContinueDialog(getString(R.string.hint_title_dialog),
                        getString(R.string.dialog_video_continue), new CatalogPlayListener(this, catalog));
            } else {
                // On WiFi the video streams at once from the base URL + "/data/courseware" + the
                // catalog's w_video path.
                openVideo(dataManager.getConfig().getBaseUrl() + "/data/courseware" +
                        catalog.getW_video(), catalog);
            }
        } else if (catalog.getW_type().equals("pdf")) {
            // PDFs use the same URL scheme as videos, and the URL is also the key for the download
            // cache.
            String pdfUrl = dataManager.getConfig().getBaseUrl() + "/data/courseware" + catalog.getW_video();
            // The task is registered first so that the lookup by URL below has an entry to return.
            if (!pdfCache.exists(pdfUrl)) {
                pdfCache.addTask(pdfUrl);
            }
            FileDownloaderModel pdfFile = pdfCache.getFileDownloaderModelByUrl(pdfUrl);
            // A new callback bound to this catalog is made on every selection and is used if a
            // download starts now.
            pdfDownloadListener = new CourseStudyDownloadCallback(this, catalog);
            //该PDF文件已下载，直接打开进行阅读
            if (pdfCache.isFinish(pdfFile.getId())) {
                // A finished download opens from its local path without touching the network.
                openPdf(pdfFile.getPath(), catalog);
            } else if (NetworkUtil.isWifi(context)) {
                //该PDF文件未下载，当前处于WIFI下，直接下载
                pdfCache.startTask(pdfFile.getId(), pdfDownloadListener);
            } else {
                //该PDF文件未下载，当前不处于WIFI下，弹窗提示
                showContinueDialog(getString(R.string.hint_title_dialog),
                        getString(R.string.dialog_download_enter), new CoursewarePlayConfirmListener(this, pdfFile));
            }
        } else {
            // Any type other than video or pdf ends here.
            showToast(getString(R.string.course_no_support_type));
        }

    }

    void openVideo(String videoPath, Catalog catalog) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("catalog", catalog);
        intent.putExtra("path", videoPath);
        intent.putExtra("name", catalog.getW_name());
        intent.putExtra("seek", course.getIsModifyProgress());
        intent.putExtra("watched", catalog.getWatched());
        // openPdf uses the same request code 100, so onActivityResult handles returns from both
        // players alike.
        startActivityForResult(intent, 100);
    }

    final void openPdf(String filePath, Catalog catalog){
        // Hides any loading indicator before the reader opens.
        dismissLoading();

        // The local path becomes the intent's data URI as-is, with no file scheme added.
        Uri pdfUri = Uri.parse(filePath);
        Intent intent = new Intent(context, PdfReaderActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(pdfUri);
        intent.putExtra("catalog", catalog);
        startActivityForResult(intent, 100);
    }

    /**
     * 显示确认弹窗
     *
     * @param title         弹窗标题
     * @param msg           弹窗内容
     * @param clickListener 按钮点击事件
     */
    public void showContinueDialog(String title, String msg,
                                   DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // Only the positive button runs the caller's listener; cancel goes to
        // CourseStudyNoOpListener.
        builder.setPositiveButton(getString(R.string.dialog_continu), clickListener);
        builder.setNegativeButton(getString(R.string.dialog_cancel), new CourseStudyNoOpListener(this));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 101 from a player carries a catalog to save; every result is still
        // passed to super.
        if (requestCode == 100 && resultCode == 101) {
            Catalog returnedCatalog = (Catalog) data.getSerializableExtra("catalog");
            // The catalog is sent as a one-element JSON array, e.g. [{...}].
            List<Catalog> catalogs = new ArrayList<>();
            catalogs.add(returnedCatalog);
            saveProgress(new Gson().toJson(catalogs), returnedCatalog);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void saveProgress(String json, Catalog catalog) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("userId", dataManager.getUser().getUserId());
            params.put("courseId", course.getCid());
            // The JSON is URL-encoded as UTF-8 before it goes into the map; Java always supports
            // UTF-8, so the catch branch is not reached in practice.
            params.put("data", URLEncoder.encode(json, "utf-8"));
            // For PDFs the page number from the returned catalog is sent as well.
            if (catalog.getW_type().equals("pdf")) {
                params.put("pdf_page", catalog.getPdf_page());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        dataManager.postData("saveProgress", params, new ProgressSaveCallback(this));
    }

    /**
     * Fixed two-page adapter: both fragments are built once in the constructor and returned by
     * position.
     */
    class CatalogPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<>();

        public CatalogPagerAdapter(FragmentManager fm) {
            super(fm);
            // These indexes must match the tab titles set in initViews: 0 is the catalog and 1 the
            // details.
            fragments.add(0, new CourseCatalogFragment());
            fragments.add(1, new CourseDetailsFragment());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
