// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): picks a date and time between two
//   bounds and hands it on in the given format.
package com.qiyukf.unicorn.widget.timepicker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {
    public interface ResultHandler {
        void handle(String date, Date value);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private final boolean pickTime;
    private final String format;
    private final String title;
    private final Calendar current = Calendar.getInstance();

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate, boolean year,
                        boolean month, boolean day, boolean hour, boolean minute, String format, String title) {
        this.context = context;
        this.handler = handler;
        this.start = parse(startDate);
        this.end = parse(endDate);
        this.pickTime = hour || minute;
        this.format = format;
        this.title = title;
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public void setCurrentData(Date date) {
        current.setTime(date);
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, y, m, d) -> {
            current.set(y, m, d);
            if (pickTime) {
                new TimePickerDialog(context, (v, h, min) -> {
                    current.set(Calendar.HOUR_OF_DAY, h);
                    current.set(Calendar.MINUTE, min);
                    deliver();
                }, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), true).show();
            } else {
                deliver();
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTime());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTime());
        }
        dialog.setTitle(title);
        dialog.show();
    }

    private void deliver() {
        Date value = current.getTime();
        handler.handle(new SimpleDateFormat(format, Locale.getDefault()).format(value), value);
    }
}
