/*
 * Carries a filing's company fields and its goods list. The outer class and both nested classes
 * implement Serializable so the whole answer can travel in an Intent.
 */
package com.pelvivan.saas.e_account.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of app/filing/show: a stored filing with its goods. */
public class FilingShowResult extends ResponseResult implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * An inner, non-static class: each Data holds a hidden reference to its FilingShowResult, and
     * serializing a Data also writes that enclosing object.
     */
    public class Data implements Serializable {
        private String name;
        private String contacts;
        private String tel;
        private String creditCode;
        private String address;
        private String region;
        private List<Lists> list;

        public String getName() {
            return name;
        }

        public String getContacts() {
            return contacts;
        }

        public String getTel() {
            return tel;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public String getAddress() {
            return address;
        }

        public String getRegion() {
            return region;
        }

        public List<Lists> getList() {
            return list;
        }

        /**
         * Also inner: a Lists can only be created through a Data instance, and serializing one
         * drags its Data and FilingShowResult along. Unlike Data, its fields have setters.
         */
        public class Lists implements Serializable {
            private int id;
            private String name;
            private String producer;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getProducer() {
                return producer;
            }

            public void setProducer(String producer) {
                this.producer = producer;
            }
        }
    }
}
