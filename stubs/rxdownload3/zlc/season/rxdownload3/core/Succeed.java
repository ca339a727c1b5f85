/*
 * Stand-in for RxDownload3 (zlc.season.rxdownload3), which no registry serves: the status of a
 * download whose file is complete.
 */
package zlc.season.rxdownload3.core;

public class Succeed extends Status {
    public Succeed(long size) {
        super(size, size);
    }
}
