/*
 * Integer ids for data-binding variables; InnerBrLookup in DataBinderMapperImpl maps them to the
 * same names.
 */
package com.pellaza.smarthome;

public class BR {
  public static final int _all = 0;

  public static final int meProps = 1;

  public static final int peerProps = 4;

  public static final int peerViewProps = 3;

  public static final int roomProps = 2;
}
