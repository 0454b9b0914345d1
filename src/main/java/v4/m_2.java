package v4;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar days as yyyyMMdd numbers in the device's time zone, as kept in the install tag.
 */
public final class m_2 {
    /** Today, for example 20240131. */
    public static int g() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date()));
    }

    /** Start of the given day in milliseconds; a number that is no date gives 0. */
    public static long h(int day) {
        try {
            Date date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(String.valueOf(day));
            return date != null ? date.getTime() : 0L;
        } catch (ParseException e) {
            return 0L;
        }
    }
}
