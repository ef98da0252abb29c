/*
 * Write-only: cmd has a setter but no getter, and it stays null until setCmd is called.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * Host command that carries only cmd (no type or counters in the JSON).
 */
public class MasterControlDatas {

    private String cmd;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
