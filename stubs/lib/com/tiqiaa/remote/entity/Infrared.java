// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites.
// One IR code of a key, in the SDK's encoded form (data).
package com.tiqiaa.remote.entity;

public class Infrared {

    private long id;
    private long key_id;
    private int key_type;
    private int freq;
    private int func;
    private int mark;
    private int ir_mark;
    private int priority;
    private int quality;
    private byte[] data;

    public Infrared() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey_id(long key_id) {
        this.key_id = key_id;
    }

    public void setKey_type(int key_type) {
        this.key_type = key_type;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setFunc(int func) {
        this.func = func;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setIr_mark(int ir_mark) {
        this.ir_mark = ir_mark;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
