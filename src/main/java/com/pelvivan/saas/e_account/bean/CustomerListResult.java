/*
 * Holds a list of groups, each with a headChar and its customers. It is read-only: getters only.
 */
package com.pelvivan.saas.e_account.bean;

import java.util.List;

/** Answer of app/customer/customerlist: customers grouped by initial. */
public class CustomerListResult extends ResponseResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String headChar;
        /**
         * Inside Data, the nested class named List hides java.util.List, so this field spells
         * java.util.List out in full. The element type is the nested List.
         */
        private java.util.List<List> list;

        public String getHeadChar() {
            return headChar;
        }

        public java.util.List<List> getList() {
            return list;
        }

        /**
         * One customer entry; it has the same four fields as Customer plus purchase totals, but it
         * is not Serializable.
         */
        public static class List {
            private String name;
            private String ID_number;
            private String address;
            private String phone;
            private int buyTotalCount;
            /**
             * The total amount is a String while the count beside it is an int.
             */
            private String buyTotalAmount;

            public String getName() {
                return name;
            }

            public String getID_number() {
                return ID_number;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public int getBuyTotalCount() {
                return buyTotalCount;
            }

            public String getBuyTotalAmount() {
                return buyTotalAmount;
            }
        }
    }
}
