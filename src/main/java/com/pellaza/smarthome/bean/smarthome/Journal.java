/*
 * compareTo looks only at time, while equals also uses log and uname. Two lines at the same second
 * with different text therefore compare as 0 but are not equal. A HashSet keeps both; a sorted set
 * would keep only one of them.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.util.Objects;

/**
 * One line of a day in a log: the time of day, the text and who did it. Lines that are equal in
 * all three fields are the same record (the log screens drop repeats through a HashSet), and the
 * natural order is newest first.
 */
public class Journal implements Comparable<Journal> {

    /**
     * "HH:mm:ss"
     */
    private String time;
    private String log;
    private String uname;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Later times come first; a line without a time goes last.
     */
    @Override
    public int compareTo(Journal o) {
        if (time == null) {
            return o.time == null ? 0 : 1;
        }
        if (o.time == null) {
            return -1;
        }
        // The swapped operands give descending order. Because "HH:mm:ss" is zero-padded and fixed
        // width, text order matches clock order: "10:00:00" against "09:05:00" is decided by the
        // first character, '1' > '0', so the 10 o'clock line sorts first.
        return o.time.compareTo(time);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Journal)) {
            return false;
        }
        Journal journal = (Journal) o;
        return Objects.equals(time, journal.time)
                && Objects.equals(log, journal.log)
                && Objects.equals(uname, journal.uname);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, log, uname);
    }
}
