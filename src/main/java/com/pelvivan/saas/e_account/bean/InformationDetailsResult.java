/*
 * Wraps one order's Data: its code, add time, four money amounts, pay fields, customer and goods
 * lines. All are getter-only.
 */
package com.pelvivan.saas.e_account.bean;

import java.util.List;

/** Answer of app/orders/show: one order with its customer and goods. */
public class InformationDetailsResult extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String code;
        private String addTime;
        private double amount;
        private double discountAmount;
        private double paidAmount;
        private double unpaidAmount;
        /**
         * payType is an int while payStaus is a double; the name payStaus is kept as spelled.
         */
        private int payType;
        private double payStaus;
        /**
         * The Serializable Customer bean from this package.
         */
        private Customer customer;
        private List<Items> items;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getAddTime() {
            return addTime;
        }

        public double getAmount() {
            return amount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public double getPaidAmount() {
            return paidAmount;
        }

        public double getUnpaidAmount() {
            return unpaidAmount;
        }

        public int getPayType() {
            return payType;
        }

        public double getPayStaus() {
            return payStaus;
        }

        public Customer getCustomer() {
            return customer;
        }

        public List<Items> getItems() {
            return items;
        }

        public static class Items {
            private String name;
            private String norms;
            /**
             * Unit price as a double and quantity as an int; a line total would be price times
             * num, for example 2.5 × 4 = 10.0.
             */
            private double price;
            private int num;

            public String getName() {
                return name;
            }

            public String getNorms() {
                return norms;
            }

            public double getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
