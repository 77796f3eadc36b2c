/*
 * Base of the answer beans: each subclass adds its own data next to this result head.
 */
package com.pelvivan.saas.e_account.bean;

/** Answer head shared by every endpoint: {"result":{"code","message"}}. */
public class ResponseResult {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Text, not a number: callers test for success with equals("200").
         */
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
