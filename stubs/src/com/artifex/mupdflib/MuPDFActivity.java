/*
 * Plain stand-in for the MuPDF viewer's MuPDFActivity (com.artifex.mupdflib); not a PDF renderer.
 * It opens the PDF file given as the intent's data, counts its pages (MuPDFCore) and shows the
 * current page number, "n / N", with buttons to the previous and next page and a close button.
 * createUI() starts at page historyP (0-based); every page shown is reported to updatePageNumView().
 */
package com.artifex.mupdflib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class MuPDFActivity extends Activity {

    protected MuPDFCore core;
    /** The 0-based page createUI() opens at. */
    protected int historyP;
    private int currentPage;
    private TextView pageNumberView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            core = new MuPDFCore(getIntent().getData().getPath());
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        createUI(savedInstanceState);
    }

    public void createUI(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button closeButton = new Button(this);
        closeButton.setText("\u2715");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnCloseReaderButtonClick(v);
            }
        });
        layout.addView(closeButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        pageNumberView = new TextView(this);
        pageNumberView.setGravity(Gravity.CENTER);
        pageNumberView.setTextSize(32);
        layout.addView(pageNumberView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(pageButton("<", -1), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(pageButton(">", 1), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(buttons);
        setContentView(layout);
        showPage(historyP);
    }

    private Button pageButton(String text, final int step) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(currentPage + step);
            }
        });
        return button;
    }

    private void showPage(int index) {
        currentPage = Math.max(0, Math.min(index, core.countPages() - 1));
        updatePageNumView(currentPage);
    }

    /** Shows the 0-based page index as "index+1 / page count". */
    public void updatePageNumView(int index) {
        pageNumberView.setText((index + 1) + " / " + core.countPages());
    }

    public void OnCloseReaderButtonClick(View v) {
        finish();
    }
}
