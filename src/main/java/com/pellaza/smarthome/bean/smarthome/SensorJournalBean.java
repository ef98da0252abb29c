/*
 * Groups Journal lines under one day. Sorting the list of days, and each day's lines, by their
 * natural order gives a newest-first log at both levels.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.util.List;

/**
 * One day of a log: the date, its weekday text and the lines of that day. The natural order is
 * newest day first.
 */
public class SensorJournalBean implements Comparable<SensorJournalBean> {

    /**
     * "yyyy-MM-dd"
     */
    private String time;
    private String week;
    private List<Journal> journal;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<Journal> getJournal() {
        return journal;
    }

    public void setJournal(List<Journal> journal) {
        this.journal = journal;
    }

    /**
     * Later dates come first; a day without a date goes last.
     */
    @Override
    public int compareTo(SensorJournalBean o) {
        if (time == null) {
            return o.time == null ? 0 : 1;
        }
        if (o.time == null) {
            return -1;
        }
        // Descending text order matches date order because year, month and day are zero-padded and
        // in that order. A time string not in that form would be placed by plain character
        // comparison instead.
        return o.time.compareTo(time);
    }
}
