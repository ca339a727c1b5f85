/*
 * Stand-in for Banner 1.4 (com.youth.banner), which no registry serves in a support-library
 * build: loads one of the banner's images (a URL, path, resource...) into the page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
