/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a user's public profile.
 */
package com.tencent.imsdk;

public class TIMUserProfile {

    private final String identifier;
    private final String faceUrl;

    public TIMUserProfile(String identifier, String faceUrl) {
        this.identifier = identifier;
        this.faceUrl = faceUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
