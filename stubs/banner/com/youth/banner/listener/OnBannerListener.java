/*
 * Stand-in for Banner 1.4 (com.youth.banner), which no registry serves in a support-library
 * build: a tap on a banner image, by its position in the image list.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
