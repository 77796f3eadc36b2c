package com.pelvivan.saas.e_account.bean;

import java.util.TreeMap;

/** Answer of app/orders/chart: amount sold per day. */
public class CartogramResult extends ResponseResult {
    public Data data;

    public static class Data {
        private TreeMap<String, Float> map;

        public TreeMap<String, Float> getMap() {
            return map;
        }
    }
}
