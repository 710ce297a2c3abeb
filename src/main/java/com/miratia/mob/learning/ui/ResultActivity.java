/*
 * Shows the outcome of a finished exam from an ExamResult passed as the "result" extra. initViews
 * sets up the toolbar and the views. Then, only when the Intent has extras, it formats four
 * summary lines through string resources and highlights the leading number of each with a blue
 * 22dp span. The score text is compared with getPassScore to pick the pass or fail image.
 * The elapsed time between getStartTime and getEndTime is shown in whole minutes. The ok button
 * is wired to ShowAnswerClickListener.
 */
package com.miratia.mob.learning.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.c.ExamResult;
import com.zenlara.greendao.dao.Exam;

public class ResultActivity extends BaseActivity {

    ExamResult result;
    Exam exam;
    private TextView totalScoreView;
    private TextView timesView;
    private TextView passScoreView;
    private TextView durationView;
    private TextView scoreView;
    private TextView titleView;
    private ImageView passStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        exam = getIntent().getParcelableExtra("exam");
        initViews();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.topToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        totalScoreView = (TextView) findViewById(R.id.textTotalScore);
        timesView = (TextView) findViewById(R.id.textTimes);
        passScoreView = (TextView) findViewById(R.id.textPassScore);
        durationView = (TextView) findViewById(R.id.textDuration);

        scoreView = (TextView) findViewById(R.id.textScore);
        passStatusView = (ImageView) findViewById(R.id.imagePassStatus);
        titleView = (TextView) findViewById(R.id.textExamTitle);
        findViewById(R.id.btn_ok).setOnClickListener(new ShowAnswerClickListener(this));

        Bundle bundle = getIntent().getExtras();
        // Without extras, every summary view keeps its layout default.
        if (null != bundle) {
            result = bundle.getParcelable("result");
            // Drop the trailing ".0" of the formatted number
            String scoreText = String.valueOf(result.getTotalScore());
            int len = scoreText.length();
            // For example, a score of 85.0 prints as "85.0", length 4, and subSequence(0, 2)
            // leaves "85".
            if (scoreText.endsWith(".0")) scoreText = (String) scoreText.subSequence(0, len - 2);
            String total = context.getString(R.string.total_score, scoreText);
            SpannableString spannableString = new SpannableString(total);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF0099E6);
            // The span runs from 0 to the number's length, so it highlights the right text only
            // when the formatted resource string begins with the number.
            spannableString.setSpan(foregroundColorSpan, 0,
                    scoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes 22 a size in density-independent pixels rather than raw pixels.
            CharacterStyle charStyle = new AbsoluteSizeSpan(22, true);
            spannableString.setSpan(charStyle, 0, scoreText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalScoreView.setText(spannableString);

            // The attempt number is inserted through exam_times without trimming any decimal part.
            String num = String.valueOf(result.getAttemptNumber());
            total = context.getString(R.string.exam_times, num);
            spannableString = new SpannableString(total);
            foregroundColorSpan = new ForegroundColorSpan(0xFF0099E6);
            spannableString.setSpan(foregroundColorSpan, 0,
                    num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            charStyle = new AbsoluteSizeSpan(22, true);
            spannableString.setSpan(charStyle, 0, num.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timesView.setText(spannableString);

            titleView.setText(result.getTitle());

            // The same trimming as the score, so a pass score of 60.0 becomes "60".
            scoreText = String.valueOf(result.getPassScore());
            len = scoreText.length();
            if (scoreText.endsWith(".0")) scoreText = (String) scoreText.subSequence(0, len - 2);
            total = context.getString(R.string.pass_score, scoreText);
            spannableString = new SpannableString(total);
            foregroundColorSpan = new ForegroundColorSpan(0xFF0099E6);
            spannableString.setSpan(foregroundColorSpan, 0,
                    scoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            charStyle = new AbsoluteSizeSpan(22, true);
            spannableString.setSpan(charStyle, 0, scoreText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            passScoreView.setText(spannableString);

            // getDurationMinutes is already text, so it is inserted as is and its own length bounds
            // both spans.
            total = context.getString(R.string.exam_duration, result.getDurationMinutes());
            spannableString = new SpannableString(total);
            foregroundColorSpan = new ForegroundColorSpan(0xFF0099E6);
            spannableString.setSpan(foregroundColorSpan, 0,
                    result.getDurationMinutes().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            charStyle = new AbsoluteSizeSpan(22, true);
            spannableString.setSpan(charStyle, 0, result.getDurationMinutes().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            durationView.setText(spannableString);

            scoreView.setText(result.getAchievedScore() + "分");
            // getAchievedScore holds the score as text. For example, "72.5" parsed against a
            // pass score of 60.0 selects the pass image, and an equal score also passes.
            if (Float.parseFloat(result.getAchievedScore()) >= result.getPassScore())
                passStatusView.setImageResource(R.drawable.ic_pass);
            else
                passStatusView.setImageResource(R.drawable.ic_unpass);

            long elapsedMillis = result.getEndTime() - result.getStartTime();
            // Integer division drops the remainder: 150000 ms gives 2 minutes, and 30000 ms gives
            // 0.
            int time = (int) (elapsedMillis / 1000 / 60);//分钟
			// Runs shorter than a minute are shown as 1 minute rather than 0.
			time = time == 0 ? 1 : time;
            TextView tv = (TextView) findViewById(R.id.txt_duration);
            tv.setText(getString(R.string.exam_time_consuming, time));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Always reports the item as handled; only home closes the screen.
        return true;
    }
}
