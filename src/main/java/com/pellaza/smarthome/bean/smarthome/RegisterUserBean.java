/*
 * Request record for sign-up and password recovery, made of plain getter and setter pairs with no
 * checks. Empty or null values pass through unchanged, so any validation must happen before the
 * setters are called. code here is the SMS code and is unrelated to the reply code fields of the
 * other beans.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * Parameters of /passport/reg and /passport/find.
 */
public class RegisterUserBean {

    private String phone;
    /**
     * The password is held exactly as given; nothing in this class transforms or clears it.
     */
    private String pwd;
    /**
     * SMS verification code.
     */
    private String code;
    private String appType;
    private String appVersion;
    /**
     * System version, model and brand of the phone.
     */
    private String mobile;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
