/*
 * Stand-in for RxDownload3 (zlc.season.rxdownload3), which no registry serves: how far a
 * download has come, in bytes (totalSize is -1 while the server has not said).
 */
package zlc.season.rxdownload3.core;

public class Status {
    private final long downloadSize;
    private final long totalSize;

    public Status(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
