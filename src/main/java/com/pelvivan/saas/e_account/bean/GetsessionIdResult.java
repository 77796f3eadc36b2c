/*
 * Wraps one Data holding a single session id string.
 */
package com.pelvivan.saas.e_account.bean;

/** Answer of app/getSessionid. */
public class GetsessionIdResult extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Lower-case name kept as is; renaming it changes which key a name-matching mapper would
         * read. It differs from GetCodeResult's upper-case field.
         */
        private String jsessionid;

        public String getJsessionid() {
            return jsessionid;
        }
    }
}
