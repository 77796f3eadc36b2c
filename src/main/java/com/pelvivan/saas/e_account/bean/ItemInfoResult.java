/*
 * Wraps one good's Data: id, name, norms, producer, price, category name and image. Only the image
 * has a setter.
 */
package com.pelvivan.saas.e_account.bean;

/** Answer of app/item/info: one good of the store. */
public class ItemInfoResult extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String name;
        private String norms;
        private String producer;
        /**
         * Price is a double here, beside the category's name rather than its id.
         */
        private double price;
        private String categoryName;
        private String img;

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

        public String getCategoryName() {
            return categoryName;
        }

        public String getImg() {
            return img;
        }

        /**
         * The only setter, so a caller can replace the image value after loading while the other
         * fields stay as received.
         */
        public void setImg(String img) {
            this.img = img;
        }
    }
}
