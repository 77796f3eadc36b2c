/*
 * Carries a list of id and name pairs, one for each category, under data.
 */
package com.pelvivan.saas.e_account.bean;

import java.util.List;

/** Answer of the category lists: the store's goods categories. */
public class CategoryListResult extends ResponseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Numeric id, as distinct from the display name.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
