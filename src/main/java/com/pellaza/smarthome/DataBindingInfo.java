/*
 * Declares an empty public class with no fields or methods.
 */
package com.pellaza.smarthome;

public class DataBindingInfo {
}
