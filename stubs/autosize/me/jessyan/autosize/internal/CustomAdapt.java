/*
 * Stand-in for AndroidAutoSize (me.jessyan:autosize), which no registry serves in a support-library
 * build: the interface by which a screen asks for its own design size. This replacement keeps the
 * screen's density as it is, so no scaling is done.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
