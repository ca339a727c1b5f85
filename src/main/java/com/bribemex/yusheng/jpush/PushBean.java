/*
 * Describes where a push should lead: router names the target and params lists its arguments as
 * name/value entries. ParseExtras turns those entries into a map keyed by paramName.
 */
package com.bribemex.yusheng.jpush;

import java.util.List;

/**
 * @desc : 推送消息组合bean
 */
public class PushBean {

    public String router;
    public List<ParamsBean> params;

    @Override
    public String toString() {
        return "PushBean{" +
                "router='" + router + '\'' +
                ", params=" + params +
                '}';
    }

    public static class ParamsBean {

        /**
         * ParseExtras reads only paramName and paramValue; paramType appears only in toString.
         */
        public String paramType;
        public String paramName;
        public String paramValue;

        @Override
        public String toString() {
            return "ParamsBean{" +
                    "paramType='" + paramType + '\'' +
                    ", paramName='" + paramName + '\'' +
                    ", paramValue=" + paramValue +
                    '}';
        }
    }
}
