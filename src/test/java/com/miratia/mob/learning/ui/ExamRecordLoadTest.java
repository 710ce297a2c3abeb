package com.miratia.mob.learning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miratia.mob.learning.AppHost;
import com.miratia.mob.learning.bean.RecordGroupEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The records of one exam on the records screen, as the reply of the server gives them. */
@RunWith(RobolectricTestRunner.class)
public class ExamRecordLoadTest {

    @Test
    public void recordWithoutItsScoreIsListed() throws Exception {
        new AppHost(); // the screen's own first request goes to the stand-in server
        ExamRecordActivity activity = Robolectric.buildActivity(ExamRecordActivity.class).setup().get();
        activity.groups.add(Collections.singletonMap("E1", new RecordGroupEntity()));
        activity.adapter.notifyDataSetChanged();

        // a result not yet published comes without its score
        new ExamRecordLoadCallback(new ExamRecordGroupClickListener(activity), activity.listView, 0).onSuccess("{\"status\":\"done\",\"data\":{\"list\":[{"
                + "\"id\":\"5001\",\"name\":\"E1\",\"examTime\":\"3\",\"times\":\"1\",\"startTime\":\"2026-01-05 09:00:00\","
                + "\"scores\":\"\",\"isPassExam\":0,\"resultPublishTime\":\"2099-01-05 18:00:00\"}]}}", null);
        assertTrue(activity.listView.isGroupExpanded(0));
        assertEquals(1 + 1, activity.listView.getCount());
    }
}
