/*
 * Maps a page of producers or producer goods: data.list holds {id, name} entries. Each entry also
 * has a select flag, the only field with a setter, for callers to toggle.
 */
package com.pelvivan.saas.e_account.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of app/item/producers and app/item/producergoods: one page of {id, name}. */
public class ProducersResult extends ResponseResult {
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
         * Serializable lets an entry be passed whole through an Intent extra or a Bundle.
         */
        public static class Lists implements Serializable {
            private int id;
            private String name;
            private boolean select;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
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
