/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android): a page read, and for how many seconds.
 */
package cn.jiguang.analytics.android.api;

public class BrowseEvent extends Event {

    public BrowseEvent(String browseId, String browseName, String browseType, float browseDuration) {
        super(browseId + " " + browseName + " " + browseType + " " + browseDuration + "s");
    }
}
