// Stands in for com.baidu.location (LocationClient): only declared by UserLoginActivity; location stays at bean.Const's defaults.
package com.baidu.location;

public class LocationClient {
}
