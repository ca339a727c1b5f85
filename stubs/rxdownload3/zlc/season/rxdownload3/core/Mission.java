/*
 * Stand-in for RxDownload3 (zlc.season.rxdownload3), which no registry serves: one download, its
 * URL and the file it is saved to (savePath/saveName).
 */
package zlc.season.rxdownload3.core;

import java.io.File;

public class Mission {
    private final String url;
    private final String saveName;
    private final String savePath;

    public Mission(String url, String saveName, String savePath) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return new File(savePath, saveName);
    }
}
