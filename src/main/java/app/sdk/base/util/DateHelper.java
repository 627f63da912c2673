package app.sdk.base.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Age arithmetic on birth dates, in whole years on the device's calendar.
 */
public final class DateHelper {

    private DateHelper() {
    }

    /**
     * Whole years from birthDay to today; a birthday later this year does not count yet. A null
     * date gives 0.
     */
    public static int getAge(Date birthDay) {
        if (birthDay == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDay);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * The birth date of someone who turns age today.
     */
    public static Date dateOfAge(int age) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -age);
        return calendar.getTime();
    }
}
