/*
 * Holds three string values N, C and P behind a plain getter and setter for each, plus a toString
 * that prints all three in quotes. None of them is checked or defaulted, so each stays null until
 * set.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.easylink;

public class EasyLikBean {

    private String N;
    private String C;
    private String P;

    public String getN() {
        return N;
    }

    public void setN(String n) {
        N = n;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getP() {
        return P;
    }

    public void setP(String p) {
        P = p;
    }

    /**
     * A value that was never set prints as null inside the quotes, as in N='null'.
     */
    @Override
    public String toString() {
        return "EasyLikBean{" +
                "N='" + N + '\'' +
                ", C='" + C + '\'' +
                ", P='" + P + '\'' +
                '}';
    }
}
