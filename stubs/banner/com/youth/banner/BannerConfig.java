/*
 * Stand-in for Banner 1.4 (com.youth.banner), which no registry serves in a support-library
 * build: where the banner's indicator dots sit along its bottom edge.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
