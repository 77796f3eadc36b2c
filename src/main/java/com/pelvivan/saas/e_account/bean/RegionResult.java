/*
 * Maps the region answer: data is the array of child regions itself, each an id and a name.
 */
package com.pelvivan.saas.e_account.bean;

import java.util.List;

/** Answer of app/store/region: the children of a region. */
public class RegionResult extends ResponseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is text here, not an int.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
