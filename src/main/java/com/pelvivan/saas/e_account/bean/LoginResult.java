/*
 * Maps the login answer: the shared result head plus data with the access token, status, store id,
 * session id and store name. All of these are Strings, matching the String fields of the User
 * session.
 */
package com.pelvivan.saas.e_account.bean;

/** Answer of app/login and loginnew. */
public class LoginResult extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String access_token;
        private String status;
        private String storeId;
        private String JSESSIONID;
        private String name;

        public String getAccess_token() {
            return access_token;
        }

        public String getStatus() {
            return status;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getJSESSIONID() {
            return JSESSIONID;
        }

        public String getName() {
            return name;
        }
    }
}
