/*
 * Stand-in for Acp (com.mylhyl.acp), which no registry serves in a support-library build: what a
 * permission request answers.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** Every asked permission is granted. */
    void onGranted();

    /** The permissions the user (or the system) refused. */
    void onDenied(List<String> permissions);
}
