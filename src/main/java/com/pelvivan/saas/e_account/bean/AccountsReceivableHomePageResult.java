/*
 * Wraps one Data object, on top of what ResponseResult carries, with three getter-only totals.
 */
package com.pelvivan.saas.e_account.bean;

/** Answer of app/orders/index: totals over orders with an unpaid balance. */
public class AccountsReceivableHomePageResult extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Sum of money as a double; the two counts beside it are whole numbers.
         */
        private double totalAmount;
        private int totalCount;
        private int totalBorrower;

        public double getTotalAmount() {
            return totalAmount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalBorrower() {
            return totalBorrower;
        }
    }
}
