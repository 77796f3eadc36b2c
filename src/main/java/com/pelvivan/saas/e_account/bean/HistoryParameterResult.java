/*
 * Wraps one Data whose lists field holds one page of order rows. It is read-only: getters only.
 */
package com.pelvivan.saas.e_account.bean;

import java.util.List;

/** Answer of app/orders/history: one page of orders. */
public class HistoryParameterResult extends ResponseResult {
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
            private int id;
            private String addTime;
            private String customerName;
            private String phone;
            /**
             * An order's amount as a double, beside its id, add time and customer name and phone.
             */
            private double offerAmount;

            public int getId() {
                return id;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getPhone() {
                return phone;
            }

            public double getOfferAmount() {
                return offerAmount;
            }
        }
    }
}
