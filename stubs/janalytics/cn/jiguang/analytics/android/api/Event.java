/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android), which no registry serves: an event the
 * app reports, with its fields as one line of text.
 */
package cn.jiguang.analytics.android.api;

public abstract class Event {

    private final String description;

    Event(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + description;
    }
}
