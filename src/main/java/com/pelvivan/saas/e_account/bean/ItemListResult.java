/*
 * Maps the app/item/list answer onto the shared result head plus data. Its list carries one Lists
 * entry per good, with id, name, norms, producer, price and image. Every field is filled from
 * outside and read through getters. Only select has a setter, so it is the one value callers can
 * change after parsing.
 */
package com.pelvivan.saas.e_account.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of app/item/list: one page of the store's goods. */
public class ItemListResult extends ResponseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Lists> list;

        public List<Lists> getList() {
            return list;
        }

        /**
         * Serializable lets an entry travel whole in an Intent extra or a Bundle.
         */
        public static class Lists implements Serializable {
            private int id;
            private String name;
            private String norms;
            private String producer;
            private double price;
            private String img;
            /**
             * This is false unless setSelect or the parsed answer sets it.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNorms() {
                return norms;
            }

            public String getProducer() {
                return producer;
            }

            public double getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
