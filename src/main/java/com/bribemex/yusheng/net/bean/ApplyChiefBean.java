package com.bribemex.yusheng.net.bean;

/**
 * The result of the chief-application check: each flag is true when its condition is met.
 */
public class ApplyChiefBean {

    private boolean grade;
    private boolean cancelCount;
    private boolean noViolation;
    private boolean blogCount;

    public boolean getGrade() {
        return grade;
    }

    public boolean getCancelCount() {
        return cancelCount;
    }

    public boolean getNoViolation() {
        return noViolation;
    }

    public boolean getBlogCount() {
        return blogCount;
    }
}
