/*
 * Mutable static string codes for light control commands; they are not final, so any class can
 * reassign them.
 */
package com.pellaza.smarthome.constants;

public class CtrlCommands {


    public static String switchs = "0501";
    public static String Color_Light = "0502";
    public static String Color_Saturation = "0503";
    public static String Color_Temperature = "0504";

    public static String SERACH_STATUS = "0505";


}
