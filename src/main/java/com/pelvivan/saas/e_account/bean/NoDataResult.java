package com.pelvivan.saas.e_account.bean;

/** Answer that carries only the result head. */
public class NoDataResult extends ResponseResult {
}
