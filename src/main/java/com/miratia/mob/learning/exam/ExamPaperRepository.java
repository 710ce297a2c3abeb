/*
 * Stores exam attempts (Record rows) with their questions, options and answers through greenDAO
 * DAOs, and reads them back. The DAOs live in static fields that init fills, so init must run
 * before any other method is called. saveExamResult is the main write path: it builds a Record
 * from result JSON and, inside one transaction, reuses a stored record with the same exam id and
 * start time or inserts it and then parses the paper and answered paper into saved Question,
 * Option and Answer rows. The load methods read those rows back by record id. parseQuestions and
 * parseQuestion build the same object graph from a single paper without saving the questions.
 */
package com.miratia.mob.learning.exam;

import de.greenrobot.dao.query.WhereCondition;

import android.database.DatabaseUtils;

import com.zenlara.greendao.dao.Answer;
import com.zenlara.greendao.dao.AnswerDao;
import com.zenlara.greendao.dao.DaoSession;
import com.zenlara.greendao.dao.Option;
import com.zenlara.greendao.dao.OptionDao;
import com.zenlara.greendao.dao.Question;
import com.zenlara.greendao.dao.QuestionDao;
import com.zenlara.greendao.dao.Record;
import com.zenlara.greendao.dao.RecordDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamPaperRepository {
    /**
     * Created lazily by getInstance; the DAO fields below are static, so every instance shares
     * whichever session init last supplied.
     */
    private static ExamPaperRepository instance;
    private static QuestionDao questionDao;
    private static OptionDao optionDao;
    private static AnswerDao answerDao;
    private static RecordDao recordDao;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ExamPaperRepository getInstance(){
        if(ExamPaperRepository.instance == null){
            ExamPaperRepository.instance = new ExamPaperRepository();
        }
        return ExamPaperRepository.instance;
    }

    /**
     * Must be called before any load, parse or save method, since those read the DAO fields this
     * sets; calling it again switches all callers to the new session's DAOs.
     */
    public static void init(DaoSession daoSession){
        ExamPaperRepository.questionDao = daoSession.getQuestionDao();
        ExamPaperRepository.optionDao = daoSession.getOptionDao();
        ExamPaperRepository.answerDao = daoSession.getAnswerDao();
        ExamPaperRepository.recordDao = daoSession.getRecordDao();
    }

    /*========= Load ==========*/
    public Record loadRecord(Long id){
        // Returns whatever the DAO load gives for this primary key.
        return recordDao.load(id);
    }

    public List<Question> loadQuestions(Record record) {
        // Issues one query for the record's questions plus two per question for its answers and
        // options, so a record with 10 questions costs 21 queries.
        List<Question> questions = ExamPaperRepository.questionDao._queryQuestion_Questions(record.getId());
        for(Question q:questions){
            q.setAnswerList(this.loadAnswers(q));
            q.setOptionList(this.loadOptions(q));
        }
        return questions;
    }

    public List<Question> loadQuestionsById(Long id){
        // Same as loadQuestions but takes the record id directly, so no Record object has to be
        // loaded first.
        List<Question> questions = ExamPaperRepository.questionDao._queryQuestion_Questions(id);
        for(Question q:questions){
            q.setAnswerList(this.loadAnswers(q));
            q.setOptionList(this.loadOptions(q));
        }
        return questions;
    }

    private List<Option> loadOptions(Question question){
        return ExamPaperRepository.optionDao._queryOption_Options(question.getId());
    }

    private List<Answer> loadAnswers(Question question){
        return ExamPaperRepository.answerDao._queryAnswer_Answers(question.getId());
    }

    /*========= Parser =========*/
    public List<Question> parseQuestions(Record record, JSONObject paper) throws JSONException{
        List<Question> questions = new ArrayList<>();
        JSONArray items = paper.getJSONArray("data");
        // The record is inserted before any item is parsed; the questions returned here are built
        // in memory and are not inserted.
        ExamPaperRepository.recordDao.insert(record);
        for(int i = 0; i < items.length(); i++){
            JSONObject item = items.getJSONObject(i);
            // The loop index becomes each question's index, so the order of the data array fixes
            // question numbering.
            questions.add(this.parseQuestion(record,i,item));
        }
        return questions;
    }

    /**
     * Pairs paper and answered paper items by position; the answered paper must hold at least as
     * many items as paper or getJSONObject throws.
     */
    public List<Question> parseQuestionsWithAnswers(Record record, JSONObject answeredPaper , JSONObject paper)throws JSONException{
        List<Question> questions = new ArrayList<>();
        JSONArray items = paper.getJSONArray("data");
        JSONArray answeredItems = answeredPaper.getJSONArray("data");
        // Iterates over the paper's items only, so extra entries in the answered paper are
        // ignored.
        for(int i = 0; i < items.length(); i++){
            JSONObject item = items.getJSONObject(i);
            JSONObject answeredItem = answeredItems.getJSONObject(i);
            questions.add(this.parseQuestionWithAnswer(record,i,item,answeredItem));
        }
        return questions;
    }

    public Question parseQuestion(Record record, int index, JSONObject raw) throws JSONException{
        // The node, data and info objects are required; getJSONObject throws JSONException if any
        // is missing.
        JSONObject node = raw.getJSONObject("node");
        JSONObject data = node.getJSONObject("data");
        JSONObject info = node.getJSONObject("info");

        Question q = new Question();
        // Index is the zero-based position as a string: the third item gets "2".
        q.setIndex(String.valueOf(index));
        q.setRecord(record);
        q.setQuestion_id(info.getString("questionId"));
        // Stem is optional; without it question_text is left unset rather than failing.
        if (data.has("stem")){
            q.setQuestion_text(data.getJSONArray("stem").getJSONObject(0).getJSONObject("params").getString("value"));
        }
        q.setQuestion_type(info.getString("type"));
        // Points are read from the item itself, one level above node.
        q.setQuestion_score(raw.getString("points"));
        q.setIsCheck(false);
        q.setIsAnswer(false);
        q.setIsCorrect(false);
        // Unlike stem, the analytical array is required and must have a first entry with
        // params.value, or JSONException is thrown.
        q.setAnalysis(data.getJSONArray("analytical").getJSONObject(0).getJSONObject("params").getString("value"));

        List<Option> optionList = new ArrayList<>();
        List<Answer> answerList = new ArrayList<>();
        // Types starting with "f" or "sh" take option ids from "option" and their index labels
        // from the parallel "options" array; every other type uses "synopsis".
        if (q.getQuestion_type().startsWith("f")||q.getQuestion_type().startsWith("sh")){
            JSONArray options = data.getJSONArray("option");
            // Paired with "option" by position, so "options" must have at least as many entries or
            // getJSONObject throws.
            JSONArray indexItems = data.getJSONArray("options");
            for(int i = 0; i < options.length(); i++){
                JSONObject option = options.getJSONObject(i);
                JSONObject indexItem = indexItems.getJSONObject(i);
                Option o = new Option();
                // Keeps the text after the first colon of params.unique: "x:2" gives index "2"; a
                // value with no colon throws ArrayIndexOutOfBoundsException.
                o.setIndex(indexItem.getJSONObject("params").getString("unique").split(":")[1]);
                o.setOption_id(option.getString("questionDataId"));
                o.setQuestion(q);
                optionList.add(o);

                Answer a = new Answer();
                a.setQuestion(q);
                a.setOption(o);
                JSONObject answerParams = option.getJSONObject("params");
                a.setCorrect_ans(answerParams.getString("value"));
                // Starts blank; only the answered-paper path fills in a user answer.
                a.setUser_ans("");
                answerList.add(a);
            }
        }else{
            // optJSONArray returns null when the key is missing or not an array, so such a
            // question gets empty option and answer lists instead of an exception.
            if (data.optJSONArray("synopsis")!=null && data.optJSONArray("option")!=null){
                JSONArray synopsis = data.getJSONArray("synopsis");
                JSONArray options = data.getJSONArray("option");
                // The loop is driven by the synopsis length, so "option" must have at least that
                // many entries.
                int opt_num = synopsis.length();
                for(int i = 0; i < opt_num; i++) {
                    JSONObject synopsisItem = synopsis.getJSONObject(i);
                    JSONObject option = options.getJSONObject(i);
                    Option o = new Option();
                    o.setOption_id(option.getString("questionDataId"));
                    o.setIndex(synopsisItem.getString("pPos"));
                    JSONObject textParams = synopsisItem.getJSONObject("params");
                    o.setOption_text(textParams.getString("value"));
                    // Copies whatever id q holds at this moment into the option.
                    o.setQuestion_id(q.getId());
                    optionList.add(o);

                    Answer a = new Answer();
                    a.setQuestion(q);
                    a.setOption(o);
                    JSONObject answerParams = option.getJSONObject("params");
                    a.setCorrect_ans(answerParams.getString("value"));
                    a.setUser_ans("");
                    answerList.add(a);
                }
            }
        }
        q.setOptionList(optionList);
        q.setAnswerList(answerList);

        return q;
    }

    /**
     * Builds the same structure as parseQuestion but inserts the question, each option and each
     * answer as it goes, and fills the user answers from answeredItem.
     */
    public Question parseQuestionWithAnswer(Record record,int index, JSONObject item, JSONObject answeredItem) throws JSONException{
        JSONObject node = item.getJSONObject("node");
        JSONObject data = node.getJSONObject("data");
        JSONObject info = node.getJSONObject("info");

        Question q = new Question();
        q.setIndex(String.valueOf(index));
        q.setRecord(record);
        q.setQuestion_id(info.getString("questionId"));

        if (data.has("stem")){
            q.setQuestion_text(data.getJSONArray("stem").getJSONObject(0).getJSONObject("params").getString("value"));
        }
        q.setQuestion_type(info.getString("type"));
        q.setQuestion_score(item.getString("points"));
        q.setIsCheck(false);
        q.setIsAnswer(false);
        q.setIsCorrect(false);
        q.setAnalysis(data.getJSONArray("analytical").getJSONObject(0).getJSONObject("params").getString("value"));
        // The question is inserted before its options are built, so greenDAO has assigned its key
        // by the time q.getId() is read for the synopsis options below.
        ExamPaperRepository.questionDao.insert(q);

        List<Option> optionList = new ArrayList<>();
        List<Answer> answerList = new ArrayList<>();
        if (q.getQuestion_type().startsWith("f")||q.getQuestion_type().startsWith("sh")){
            JSONArray options = data.getJSONArray("option");
            JSONArray indexItems = data.getJSONArray("options");
            for(int i = 0; i < options.length(); i++){
                JSONObject option = options.getJSONObject(i);
                JSONObject indexItem = indexItems.getJSONObject(i);
                Option o = new Option();
                o.setIndex(indexItem.getJSONObject("params").getString("unique").split(":")[1]);
                o.setOption_id(option.getString("questionDataId"));
                o.setQuestion(q);
                // Each option is inserted before its Answer is created and inserted, so the answer
                // refers to an option that is already stored.
                ExamPaperRepository.optionDao.insert(o);
                optionList.add(o);

                Answer a = new Answer();
                a.setQuestion(q);
                a.setOption(o);
                JSONObject answerParams = option.getJSONObject("params");
                a.setCorrect_ans(answerParams.getString("value"));
                // The user answer comes from the answered item at the same option position as the
                // paper option.
                a.setUser_ans(answeredItem.getJSONObject("node").getJSONObject("data").getJSONArray("option").getJSONObject(i).getJSONObject("params").getString("value"));
                ExamPaperRepository.answerDao.insert(a);
                answerList.add(a);
            }
        }else{
            if (data.optJSONArray("synopsis")!=null && data.optJSONArray("option")!=null){
                JSONArray synopsis = data.getJSONArray("synopsis");
                JSONArray options = data.getJSONArray("option");
                int opt_num = synopsis.length();
                for(int i = 0; i < opt_num; i++) {
                    JSONObject synopsisItem = synopsis.getJSONObject(i);
                    JSONObject option = options.getJSONObject(i);
                    Option o = new Option();
                    o.setOption_id(option.getString("questionDataId"));
                    o.setIndex(synopsisItem.getString("pPos"));
                    JSONObject textParams = synopsisItem.getJSONObject("params");
                    o.setOption_text(textParams.getString("value"));
                    o.setQuestion_id(q.getId());
                    ExamPaperRepository.optionDao.insert(o);
                    optionList.add(o);

                    Answer a = new Answer();
                    a.setQuestion(q);
                    a.setOption(o);
                    JSONObject answerParams = option.getJSONObject("params");
                    a.setCorrect_ans(answerParams.getString("value"));
                    // Same position rule as the branch above: the answered item's option array
                    // needs at least opt_num entries.
                    a.setUser_ans(answeredItem.getJSONObject("node").getJSONObject("data").getJSONArray("option").getJSONObject(i).getJSONObject("params").getString("value"));
                    ExamPaperRepository.answerDao.insert(a);
                    answerList.add(a);
                }
            }
        }
        q.setOptionList(optionList);
        q.setAnswerList(answerList);
        return q;
    }

    public Record findOrInsertRecord(Record record){
        // Looks up a record by exam id and start time; each value passes through sqlEscapeString,
        // which quotes it and escapes any single quotes.
        List<Record> records = ExamPaperRepository.recordDao.queryBuilder().where(
                new WhereCondition.StringCondition("EXAM_ID="+DatabaseUtils.sqlEscapeString(String.valueOf(record.getExam_id()))),
                new WhereCondition.StringCondition("START_TIME="+DatabaseUtils.sqlEscapeString(String.valueOf(record.getStart_time())))
        ).build().list();
        // If several records match, the first one the query returns is used.
        if(records.size() > 0){
            return records.get(0);
        }else{
            // On insert, greenDAO sets the record's key on this same object, which lets the caller
            // compare identities to tell a new record from an existing one.
            ExamPaperRepository.recordDao.insert(record);
            return record;
        }

    }


    /*=========== Save ===========*/
    public Long saveExamResult(String raw_json) throws JSONException{
        // Expects data.result.info, data.paper and data.merger in the same JSON; the string is
        // parsed once for each of the three lookups.
        JSONObject info = new JSONObject(raw_json).getJSONObject("data").getJSONObject("result").getJSONObject("info");
        JSONObject paper = new JSONObject(raw_json).getJSONObject("data").getJSONObject("paper");
        JSONObject answeredPaper = new JSONObject(raw_json).getJSONObject("data").getJSONObject("merger");

        // The record is parsed before the transaction starts, so a missing info field throws
        // before anything is written.
        Record record = this.parseRecord(info);
        // One transaction: a paper that fails to parse leaves no record, so a retry stores it whole.
        ExamPaperRepository.recordDao.getDatabase().beginTransaction();
        try {
            Record result = this.findOrInsertRecord(record);
            if(result == record){//record was newly inserted, store its questions and answers
                this.parseQuestionsWithAnswers(result, answeredPaper, paper);
            }
            // Marked successful only after all parsing and inserts finish; an exception skips this
            // line and the finally block rolls back.
            ExamPaperRepository.recordDao.getDatabase().setTransactionSuccessful();
            // Returns the id of either the existing or the new record; the finally block still
            // runs after this return and commits.
            return result.getId();
        } finally {
            ExamPaperRepository.recordDao.getDatabase().endTransaction();
        }
    }

    /**
     * All five string keys are required, and any missing one throws JSONException; the start time
     * comes from showTime and commit is always set to true.
     */
    public Record parseRecord(JSONObject raw)throws JSONException{
        Record r = new Record();
        r.setExam_id(raw.getString("examId"));
        r.setStart_time(raw.getString("showTime"));
        r.setResultMateId(raw.getString("examResultId"));
        r.setCommit(true);
        r.setExamPaperId(raw.getString("examPaperId"));
        r.setUser_id(raw.getString("userId"));
        return r;
    }
}
