/*
 * Generic over the row type; getData receives the whole result at once.
 */
package com.pellaza.smarthome.interfaces;

import java.util.List;

/**
 * Result of a background database query: the rows read.
 */
public interface OnGetListListener<T> {
    void getData(List<T> list);
}
