package com.bribemex.yusheng.hzf.util.widget.videolist;

/**
 * A video of the list with what VideoInfoView shows of it: its uploader and its description.
 */
public class BaseVideoSourceModel {
    private UserBean user;
    private String description;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The uploader: avatar and nickname. */
    public static class UserBean {
        private String avatarUrl;
        private String userName;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
