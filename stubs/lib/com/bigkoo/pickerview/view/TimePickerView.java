// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), not served by any registry here.
// Time picker with six wheels (year, month, day, hour, minute, second); setType hides wheels,
// setRangDate limits the selectable dates, setDate gives the starting position. With
// setLayoutRes the app's layout is inflated and handed to the CustomListener; its wheels are
// found by the id names timepicker/year/month/day/hour/min/second (looked up at run time, the
// stand-in has no R). returnData() passes the wheels' date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MIN = 4, SECOND = 5;

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    /** Value of item 0 of the month and day wheels (they start later in the first month/year). */
    private int firstMonth = 1;
    private int firstDay = 1;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : defaultBound(1900, 1, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : defaultBound(2100, 12, 31);
        initViews();
        initWheels();
    }

    private static Calendar defaultBound(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private void initViews() {
        ViewGroup container = null;
        if (options.layoutRes != 0) {
            rootView = LayoutInflater.from(context).inflate(options.layoutRes, null, false);
            if (options.customListener != null) {
                options.customListener.customLayout(rootView);
            }
            View found = findByName(rootView, "timepicker");
            if (found instanceof ViewGroup) {
                container = (ViewGroup) found;
            }
            for (int i = 0; i < 6; i++) {
                View wheel = findByName(rootView, WHEEL_IDS[i]);
                if (wheel instanceof WheelView) {
                    wheels[i] = (WheelView) wheel;
                }
            }
            if (container == null && missingWheel() && rootView instanceof ViewGroup) {
                container = createWheelContainer();
                ((ViewGroup) rootView).addView(container);
            }
        } else {
            container = createWheelContainer();
            rootView = createDefaultLayout((LinearLayout) container);
        }
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                wheels[i] = createWheel(container);
            }
        }
    }

    private boolean missingWheel() {
        for (WheelView wheel : wheels) {
            if (wheel == null) {
                return true;
            }
        }
        return false;
    }

    private View findByName(View root, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private void initWheels() {
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            String label = options.labels != null && options.labels.length > i ? options.labels[i] : null;
            styleWheel(wheels[i], label);
            boolean shown = options.type == null || options.type.length <= i || options.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }

        int startYear = start.get(Calendar.YEAR);
        int endYear = Math.max(startYear, end.get(Calendar.YEAR));
        wheels[YEAR].setItems(numbers(startYear, endYear, "%d"));
        int year = Math.max(startYear, Math.min(endYear, date.get(Calendar.YEAR)));
        wheels[YEAR].setCurrentItem(year - startYear);
        refreshMonths(date.get(Calendar.MONTH) + 1);
        refreshDays(date.get(Calendar.DAY_OF_MONTH));
        wheels[HOUR].setItems(numbers(0, 23, "%02d"));
        wheels[HOUR].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[MIN].setItems(numbers(0, 59, "%02d"));
        wheels[MIN].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[SECOND].setItems(numbers(0, 59, "%02d"));
        wheels[SECOND].setCurrentItem(date.get(Calendar.SECOND));

        wheels[YEAR].setOnItemSelectedListener(index -> {
            refreshMonths(selectedMonth());
            refreshDays(selectedDay());
            notifyChanged();
        });
        wheels[MONTH].setOnItemSelectedListener(index -> {
            refreshDays(selectedDay());
            notifyChanged();
        });
        for (int i = DAY; i <= SECOND; i++) {
            wheels[i].setOnItemSelectedListener(index -> notifyChanged());
        }
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.getDefault(), format, i));
        }
        return list;
    }

    private int selectedYear() {
        return start.get(Calendar.YEAR) + wheels[YEAR].getCurrentItem();
    }

    private int selectedMonth() {
        return firstMonth + wheels[MONTH].getCurrentItem();
    }

    private int selectedDay() {
        return firstDay + wheels[DAY].getCurrentItem();
    }

    /** Month wheel for the selected year: in the first/last year of the range it starts/ends with the range. */
    private void refreshMonths(int wantedMonth) {
        int year = selectedYear();
        firstMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        lastMonth = Math.max(firstMonth, lastMonth);
        wheels[MONTH].setItems(numbers(firstMonth, lastMonth, "%d"));
        wheels[MONTH].setCurrentItem(Math.max(firstMonth, Math.min(lastMonth, wantedMonth)) - firstMonth);
    }

    /** Day wheel for the selected month, limited by the month's length and the range. */
    private void refreshDays(int wantedDay) {
        int year = selectedYear();
        int month = selectedMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstDay = 1;
        if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            firstDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            lastDay = Math.min(lastDay, end.get(Calendar.DAY_OF_MONTH));
        }
        lastDay = Math.max(firstDay, lastDay);
        wheels[DAY].setItems(numbers(firstDay, lastDay, "%d"));
        wheels[DAY].setCurrentItem(Math.max(firstDay, Math.min(lastDay, wantedDay)) - firstDay);
    }

    private void notifyChanged() {
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(getSelectedDate());
        }
    }

    /** The date the wheels show now. */
    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear(), selectedMonth() - 1, selectedDay(),
                wheels[HOUR].getCurrentItem(), wheels[MIN].getCurrentItem(), wheels[SECOND].getCurrentItem());
        return c.getTime();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getSelectedDate(), clickView != null ? clickView : rootView);
        }
    }
}
