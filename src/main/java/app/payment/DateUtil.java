package app.payment;

import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    /**
     * 년, 월, 일에 해당하는 날짜의 millisecond 를 반환함
     *
     * @param year : 년
     * @param month : 월
     * @param date : 일
     *
     * @returns 해당 날짜 0 시 0 분 0 초의 millisecond
     */

    public static long getDateMillis(int year, int month, int date) {

        Calendar calendar = Calendar.getInstance(Locale.KOREA);

        calendar.set(year, month - 1, date,0, 0, 0);

        return calendar.getTimeInMillis();
    }
}
