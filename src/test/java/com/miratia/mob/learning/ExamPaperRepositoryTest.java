/*
 * Runs ExamPaperRepository's parse, store and load cycle against the greenDAO session of the
 * Robolectric application. The first test parses PAPER into questions tied to a Record and inserts
 * each question with its options and answers in one transaction. It then swaps in a new session
 * and reads everything back with loadRecord and loadQuestions, checking that a changed user answer
 * persists. The second test has saveExamResult fail once on a broken paper, then stores the intact
 * one and counts what loads under the returned id.
 */
package com.miratia.mob.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.miratia.mob.learning.app.ExamApplication;
import com.miratia.mob.learning.exam.ExamPaperRepository;
import com.zenlara.greendao.dao.Answer;
import com.zenlara.greendao.dao.DaoSession;
import com.zenlara.greendao.dao.Option;
import com.zenlara.greendao.dao.Question;
import com.zenlara.greendao.dao.Record;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A practice paper goes through ExamPaperRepository into the greenDAO tables (as the practice
 * screen stores it) and comes back with its options and answers; a changed answer persists.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamPaperRepositoryTest {

    /**
     * Holds two questions. q1 is a single choice whose synopsis gives the option texts in pPos
     * order, and whose option entries give each option's id (11, 12) and its correct flag. q2 is a
     * fill-in whose option value is the expected text and whose "options" entry carries the unique
     * value the blank's index is taken from; the test expects "0".
     */
    private static final String PAPER = "{\"data\":["
            + "{\"points\":\"5\",\"node\":{\"info\":{\"questionId\":\"q1\",\"type\":\"singleAnswer\"},\"data\":{"
            + "\"stem\":[{\"params\":{\"value\":\"Capital of France?\"}}],"
            + "\"analytical\":[{\"params\":{\"value\":\"It is Paris.\"}}],"
            + "\"synopsis\":[{\"pPos\":\"0\",\"params\":{\"value\":\"Paris\"}},{\"pPos\":\"1\",\"params\":{\"value\":\"Rome\"}}],"
            + "\"option\":[{\"questionDataId\":\"11\",\"params\":{\"value\":\"true\"}},"
            + "{\"questionDataId\":\"12\",\"params\":{\"value\":\"false\"}}]}}},"
            + "{\"points\":\"3\",\"node\":{\"info\":{\"questionId\":\"q2\",\"type\":\"fillBlankAnswer\"},\"data\":{"
            + "\"stem\":[{\"params\":{\"value\":\"The sky is {}.\"}}],"
            + "\"analytical\":[{\"params\":{\"value\":\"Look up.\"}}],"
            + "\"option\":[{\"questionDataId\":\"21\",\"params\":{\"value\":\"blue\"}}],"
            + "\"options\":[{\"params\":{\"unique\":\"blank:0\"}}]}}}]}";

    @Test
    public void storesPaperAndReadsItBack() throws Exception {
        ExamApplication app = (ExamApplication) RuntimeEnvironment.getApplication();
        DaoSession session = app.getDaoSession();
        ExamPaperRepository repository = ExamPaperRepository.getInstance();

        Record record = new Record();
        record.setExam_id("7");
        record.setUser_id("1001");
        record.setExamPaperId("70");
        record.setTimes("1");
        record.setDuration_time("600");
        final List<Question> parsed = repository.parseQuestions(record, new JSONObject(PAPER));
        // parseQuestions must already have stored the Record and given it an id, because the reads
        // below look the record up by that id.
        assertNotNull(record.getId());
        // stored the way the practice screen does it, in one transaction
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                // Options and answers are paired by position: the i-th answer belongs to the i-th
                // option, so the answer list must be at least as long as the option list or get(i)
                // throws.
                for (Question question : parsed) {
                    session.getQuestionDao().insert(question);
                    for (int i = 0; i < question.getOptionList().size(); i++) {
                        Option option = question.getOptionList().get(i);
                        Answer answer = question.getAnswerList().get(i);
                        // The option is linked to its already inserted question before its own
                        // insert, and the answer is linked only after the option's insert, so each
                        // link takes an id that already exists.
                        option.setQuestion(question);
                        session.getOptionDao().insert(option);
                        answer.setOption(option);
                        answer.setQuestion(question);
                        session.getAnswerDao().insert(answer);
                    }
                }
            }
        });

        // a fresh session reads from the database, not from the identity scope
        ExamPaperRepository.init(app.getDaoMaster().newSession());
        // Because the session is new, these entities come from the database rather than from the
        // identity scope that still holds the inserted objects.
        List<Question> loaded = repository.loadQuestions(repository.loadRecord(record.getId()));
        assertEquals(2, loaded.size());
        Question single = loaded.get(0);
        assertEquals("singleAnswer", single.getQuestion_type());
        assertEquals("Capital of France?", single.getQuestion_text());
        assertEquals("It is Paris.", single.getAnalysis());
        assertEquals(2, single.getOptionList().size());
        // Option order follows synopsis pPos, so index 1 is the second synopsis text.
        assertEquals("Rome", single.getOptionList().get(1).getOption_text());
        Answer first = single.getAnswerList().get(0);
        // The answer is joined to its option: the option text comes from synopsis pPos 0, and the
        // id from questionDataId of the first option entry.
        assertEquals("Paris", first.getOption().getOption_text());
        assertEquals("11", first.getOption().getOption_id());
        assertEquals("true", first.getCorrect_ans());
        Answer fill = loaded.get(1).getAnswerList().get(0);
        // For the fill-in, the blank index comes from the unique entry and the correct answer from
        // the option value.
        assertEquals("0", fill.getOption().getIndex());
        assertEquals("blue", fill.getCorrect_ans());

        // the question views record the user's choice with Answer.update()
        first.setUser_ans("true");
        // update() works on an entity loaded through a session, which is why the answer fetched
        // above is changed rather than a new object.
        first.update();
        // The session is re-created again so the reload below must see the stored user answer, not
        // the in-memory one.
        ExamPaperRepository.init(app.getDaoMaster().newSession());
        List<Question> again = repository.loadQuestions(repository.loadRecord(record.getId()));
        assertEquals("true", again.get(0).getAnswerList().get(0).getUser_ans());
        // The answer that was never chosen reads back as an empty string, not null.
        assertEquals("", again.get(0).getAnswerList().get(1).getUser_ans());
    }

    @Test
    public void savedResultWithABadQuestionIsStoredWholeOnRetry() throws Exception {
        // Called only for its side effect of creating the application before the repository
        // singleton is used.
        RuntimeEnvironment.getApplication();
        ExamPaperRepository repository = ExamPaperRepository.getInstance();
        String answers = "{\"node\":{\"data\":{\"option\":[{\"params\":{\"value\":\"true\"}},{\"params\":{\"value\":\"false\"}}]}}}";
        // The result holds the attempt's info, one merger answer entry per paper question, and the
        // paper itself, which is appended after "paper": and closed by the trailing braces.
        String result = "{\"data\":{\"result\":{\"info\":{\"examId\":\"8\",\"showTime\":\"2026-01-01 10:00\","
                + "\"examResultId\":\"80\",\"examPaperId\":\"81\",\"userId\":\"1001\"}},"
                + "\"merger\":{\"data\":[" + answers + "," + answers + "]},\"paper\":";
        // the second question lacks its analysis, so parsing fails after the first is stored
        try {
            // Removing q2's analytical entry makes parsing fail on the second question, after the
            // first has been handled.
            repository.saveExamResult(result + PAPER.replace("\"analytical\":[{\"params\":{\"value\":\"Look up.\"}}],", "") + "}}");
            // Reached only if the broken paper is accepted, which would make the test fail.
            fail();
        } catch (org.json.JSONException expected) {
        }
        Long id = repository.saveExamResult(result + PAPER + "}}");
        // Exactly two questions must load under the id the retry returns; the question stored by
        // the failed attempt must not be counted with them.
        assertEquals(2, repository.loadQuestionsById(id).size());
    }
}
