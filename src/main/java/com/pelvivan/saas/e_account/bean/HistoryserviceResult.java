/*
 * Wraps one Data whose lists field holds a page of messages, each with content and a sendTime
 * string.
 */
package com.pelvivan.saas.e_account.bean;

import java.util.List;

/** Answer of app/service/history: one page of sent messages. */
public class HistoryserviceResult extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The field and getter are named lists, not list.
         */
        private List<Lists> lists;

        public List<Lists> getLists() {
            return lists;
        }

        public static class Lists {
            private String content;
            private String sendTime;

            public String getContent() {
                return content;
            }

            public String getSendTime() {
                return sendTime;
            }
        }
    }
}
