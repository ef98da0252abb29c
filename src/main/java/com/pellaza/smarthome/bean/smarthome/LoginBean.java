package com.pellaza.smarthome.bean.smarthome;

/**
 * The stored login reply (LOGIN_RESULT). Same shape as LoginBeans, which declares its fields.
 */
public class LoginBean extends LoginBeans {
}
