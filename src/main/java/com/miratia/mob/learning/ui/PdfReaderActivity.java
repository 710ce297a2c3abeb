/*
 * Extends MuPDFActivity to open a PDF at the page stored in a Catalog and to write reading
 * progress back into it on exit. onCreate reads the "catalog" extra before calling super.onCreate,
 * because createUI, which runs from there, uses catalog to set historyP. updatePageNumView keeps
 * the 1-based current page. Both the back path and the close path call saveProgress, which sets
 * the result with code 101.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.view.View;

import com.artifex.mupdflib.MuPDFActivity;
import com.miratia.mob.learning.bean.Catalog;

public class PdfReaderActivity extends MuPDFActivity {

    int pageCount = 0;
    int currentPage = 1;
    double secondsPerPage = 0.0f;
    Catalog catalog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, since createUI reads catalog while the superclass
        // builds the UI.
        catalog = (Catalog) getIntent().getSerializableExtra("catalog");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createUI(Bundle savedInstanceState) {
        pageCount = this.core.countPages();
        // now_length holds a 1-based page and historyP takes a 0-based index, so "5" becomes 4. It
        // is set before super.createUI runs.
        historyP = Integer.parseInt(catalog.getNow_length()) - 1;
        super.createUI(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        saveProgress();
        super.onBackPressed();
    }

    @Override
    public void OnCloseReaderButtonClick(View v) {
        saveProgress();
        this.finish();
    }

    @Override
    public void updatePageNumView(int index) {
        // The reader reports 0-based indexes, so index 0 is stored as page 1.
        currentPage = index + 1;
        super.updatePageNumView(index);
    }

    // Stores the reading progress in the catalog and hands it back as the result
    private void saveProgress() {
        pageCount = this.core.countPages();
        // On the last page the full w_length is copied as is rather than computed.
        if (currentPage == pageCount) {
            catalog.setUc_length(catalog.getW_length());
        } else {
            // Whole seconds in proportion to the page reached: w_length "100" with 30 pages and
            // page 29 stores "96".
            secondsPerPage = (double) Integer.parseInt(catalog.getW_length()) / pageCount;
            catalog.setUc_length(String.valueOf((int) (currentPage * secondsPerPage)));
        }
        catalog.setPdf_page(String.valueOf(currentPage));
        setResult(101, getIntent().putExtra("catalog", catalog));
    }
}
