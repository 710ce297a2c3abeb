package com.miratia.mob.learning.c;

/**
 * One attempt in the exam record list (reply of examRecords for one exam).
 */
public class ExamAttempt {
    private String resultId;
    private String timeTaken;
    private String attemptNumber;
    private String startTime;
    private float score;
    private boolean passed;
    private String resultPublishTime;

    /**
     * @param resultId          the result id
     * @param name              the exam name
     * @param timeTaken         the time taken
     * @param attemptNumber     which attempt this was
     * @param startTime         when it started
     * @param score             the score
     * @param passed            whether it passed
     * @param resultPublishTime when the result is published
     */
    public ExamAttempt(String resultId, String name, String timeTaken, String attemptNumber,
                       String startTime, float score, boolean passed, String resultPublishTime) {
        this.resultId = resultId;
        this.timeTaken = timeTaken;
        this.attemptNumber = attemptNumber;
        this.startTime = startTime;
        this.score = score;
        this.passed = passed;
        this.resultPublishTime = resultPublishTime;
    }

    public String getResultId() {
        return resultId;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getAttemptNumber() {
        return attemptNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public float getScore() {
        return score;
    }

    public boolean isPassed() {
        return passed;
    }

    public String getResultPublishTime() {
        return resultPublishTime;
    }
}
