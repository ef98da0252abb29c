/*
 * Single-result counterpart of OnGetListListener; T is the result's type.
 */
package com.pellaza.smarthome.interfaces;

/**
 * Result of a background task: one value.
 */
public interface OnGetObjectListener<T> {
    void getData(T data);
}
