/*
 * Maps the store settings answer. Its data holds the store's status and auth status as ints, its
 * SMS count as an int, and its name, phone, region, address, contact and url as Strings.
 */
package com.pelvivan.saas.e_account.bean;

/** Answer of app/store/setting. */
public class SettingResult extends ResponseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * status and authStatus are int codes; nothing here gives their values a meaning.
         */
        private int status;
        private int authStatus;
        private String name;
        private String tel;
        /**
         * The region arrives as one text, unlike RegionResult's pairs of id and name.
         */
        private String region;
        private String address;
        private String contacts;
        private String url;
        private int smsNum;

        public int getStatus() {
            return status;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getRegion() {
            return region;
        }

        public String getAddress() {
            return address;
        }

        public String getContacts() {
            return contacts;
        }

        public String getUrl() {
            return url;
        }

        public int getSmsNum() {
            return smsNum;
        }
    }
}
