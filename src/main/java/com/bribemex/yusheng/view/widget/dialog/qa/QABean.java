/*
 * An immutable pair of strings for one entry of a question-and-answer sheet, read by
 * QABottomDialog when it builds its rows.
 */
package com.bribemex.yusheng.view.widget.dialog.qa;

/**
 * A question of a rules sheet and its answer.
 */
public class QABean {
    private final String question;
    private final String answer;

    public QABean(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
