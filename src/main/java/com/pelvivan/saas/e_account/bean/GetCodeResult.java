/*
 * Wraps one Data holding a single session id string.
 */
package com.pelvivan.saas.e_account.bean;

/** Answer of app/getcode. */
public class GetCodeResult extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Upper-case name kept as is; renaming it changes which key a name-matching mapper would
         * read. It differs from GetsessionIdResult's lower-case field.
         */
        private String JSESSIONID;

        public String getJSESSIONID() {
            return JSESSIONID;
        }
    }
}
