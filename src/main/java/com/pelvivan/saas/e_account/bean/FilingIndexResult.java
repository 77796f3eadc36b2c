/*
 * Holds one Data per year, each with its year wrapped in an Id object and an int status.
 */
package com.pelvivan.saas.e_account.bean;

import java.util.List;

/** Answer of app/filing/index: the filing status of each year. */
public class FilingIndexResult extends ResponseResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * The year sits one level down, so read it as getId().getYear().
         */
        private Id id;
        private int status;

        public Id getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public static class Id {
            private int year;

            public int getYear() {
                return year;
            }
        }
    }
}
