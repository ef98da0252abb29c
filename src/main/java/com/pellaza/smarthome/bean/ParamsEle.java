/*
 * Declares an empty class with no fields or methods, so its instances carry no state.
 */
package com.pellaza.smarthome.bean;

public class ParamsEle {
}
