/*
 * Holds a received push message in public fields named after the message's keys. n_extras wraps
 * the params JSON text that ParseExtras.gotoActivity decodes into a PushBean.
 */
package com.bribemex.yusheng.jpush;

/**
 * @desc : 推送信息bean
 */
public class JPushBean {

    public NExtrasBean n_extras;
    public String msg_id;
    public int rom_type;
    public String n_content;
    public String n_title;

    @Override
    public String toString() {
        return "JPushBean{" +
                "n_extras=" + n_extras +
                ", msg_id='" + msg_id + '\'' +
                ", rom_type=" + rom_type +
                ", n_content='" + n_content + '\'' +
                ", n_title='" + n_title + '\'' +
                '}';
    }

    /**
     * Static nested class, so it can be built without an enclosing JPushBean.
     */
    public static class NExtrasBean {
        /**
         * params : PushBean 的 json 字符串
         */

        public String params;

        @Override
        public String toString() {
            return "NExtrasBean{" +
                    "params='" + params + '\'' +
                    '}';
        }
    }
}
