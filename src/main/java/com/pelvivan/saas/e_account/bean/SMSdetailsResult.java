/*
 * Maps one page of SMS records: data.lists holds one entry per record. Each entry has its handle
 * time as text and three int fields: num, residueNum and type.
 */
package com.pelvivan.saas.e_account.bean;

import java.util.List;

/** Answer of app/service/smsdetail: one page of SMS purchases and uses. */
public class SMSdetailsResult extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Lists> lists;

        public List<Lists> getLists() {
            return lists;
        }

        public static class Lists {
            private String handleTime;
            private int num;
            private int residueNum;
            /**
             * type is an int code whose values this class does not interpret.
             */
            private int type;

            public String getHandleTime() {
                return handleTime;
            }

            public int getNum() {
                return num;
            }

            public int getResidueNum() {
                return residueNum;
            }

            public int getType() {
                return type;
            }
        }
    }
}
