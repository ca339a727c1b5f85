/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): an image element. The service would
 * upload the file and list its three sizes (0 original, 1 thumbnail, 2 large); this in-process
 * replacement has sender and receiver on one machine, so each size is the sent file itself.
 */
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {

    private String path;
    private int level;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The compression level the sender asked for (0 original, 1 high, 2 normal). */
    public void setLevel(int level) {
        // level is never read in this stub; the SDK compresses the upload to it.
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    @Override
    void onSend() {
        imageList.clear();
        for (int i = 0; i < 3; i++) {
            imageList.add(new TIMImage(path));
        }
    }
}
