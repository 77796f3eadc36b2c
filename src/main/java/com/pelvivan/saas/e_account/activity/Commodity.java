/*
 * Process-wide category id that the commodity pager tries to preselect; leaving that screen resets
 * it to 0.
 */
package com.pelvivan.saas.e_account.activity;

public class Commodity {
    public static int classifyId = 0;
}
