package com.calverex.smart.device.evaluation.bean;

/** The user's last rating of a device: score, picked labels and whether they recommend it (1) or not (0). */
public class UserEvaluationBean implements java.io.Serializable {
    private int score;
    private java.util.List<String> labels;
    private int recommend;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public java.util.List<String> getLabels() {
        return labels;
    }

    public void setLabels(java.util.List<String> labels) {
        this.labels = labels;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

}
