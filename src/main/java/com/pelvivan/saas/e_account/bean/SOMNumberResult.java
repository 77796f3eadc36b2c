package com.pelvivan.saas.e_account.bean;

/** Answer of app/service/lavesmsnum: the SMS left to the store. */
public class SOMNumberResult extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
