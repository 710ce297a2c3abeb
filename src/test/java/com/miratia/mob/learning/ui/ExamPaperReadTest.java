/*
 * Builds an ExamInfoActivity for exam E1 and calls its two callbacks directly instead of through
 * the network. ExamDownloadCallback is handed a cached E1.zip containing plain text, and
 * ExamStartCallback is handed a done reply whose data object is empty. Both must end in an error
 * toast. After the bad zip, the enroll button must stay enabled and the activity open; after the
 * bad start reply, the loading dialog must be hidden.
 */
package com.miratia.mob.learning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.miratia.mob.learning.R;
import com.zenlara.greendao.dao.Exam;
import com.zenlara.greendao.dao.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/**
 * A downloaded paper that is no readable zip, or a start reply without its data, ends the start
 * with the error message.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPaperReadTest {

    @Test
    public void unreadablePaperOrStartReplyIsReported() throws Exception {
        Exam exam = new Exam();
        exam.setExam_id("E1");
        exam.setExam_type("1");
        exam.setExam_name("安全生产知识考试");
        exam.setSign_up_start_time("1970-01-01 00:00:00");
        exam.setExam_times("2");
        exam.setExam_total_tm("30");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamInfoActivity.class).putExtra("exam", exam);
        ExamInfoActivity activity = Robolectric.buildActivity(ExamInfoActivity.class, intent).setup().get();

        File paper = new File(activity.getCacheDir(), "E1.zip");
        try (FileWriter writer = new FileWriter(paper)) {
            writer.write("not a zip");
        }
        new ExamDownloadCallback(activity, activity, "E1.zip", exam).onSuccess(paper);
        // Each of up to 100 rounds idles the main looper and sleeps 20 ms, so work on other
        // threads can post the toast; that is about two seconds at most.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(activity.getString(R.string.error_code_response_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.enrollButton.isEnabled());
        assertFalse(activity.isFinishing());

        // Clears the first toast so the next assertion sees only the start callback's message.
        ShadowToast.reset();
        // Shows the loading dialog so the test can check that the start callback dismisses it.
        activity.showLoading("准备开始考试...", false);
        new ExamStartCallback(activity, new Record(), "{}").onSuccess("{\"status\":\"done\",\"data\":{}}", null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.error_service_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
