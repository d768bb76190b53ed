/*
 * Converts between UTC timestamps, the device's local time and string keys built from dates and
 * hours. Each method creates its own SimpleDateFormat, so the shared formatter holds no date
 * state. getHourlyKeys builds ddMMyyyy-HH keys that read UTC hours, and formatUtcToLocalDateTime
 * reads that same pattern back as UTC to show local date, weekday and time.
 */
package com.telbevia.idemhore.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateHelper {
    public final static DateFormatter formatter = new DateFormatter();

    public static final class DateFormatter {
        private DateFormatter() {}  // instantiated only by DateHelper

        public final String formatUtcTimeToLocal(String dateStr) {
            // The Z pattern requires a numeric offset such as +0000, and that offset fixes the
            // instant: 14:30 at +0000 comes out as 16:30 in a zone two hours ahead.
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            try {
                date = sourceFormat.parse(dateStr);
            } catch (ParseException e) { e.printStackTrace(); }

            SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm");
            dateFormatter.setTimeZone(TimeZone.getDefault());
            String value = dateFormatter.format(date);
            return value;
        }

        public final String formatUtcToLocalDateTime(String dateStr) {
            // Reads keys in the ddMMyyyy-HH form that getHourlyKeys builds, takes them as UTC and
            // shows them in the device zone; EEEE gives the weekday name in the default locale.
            SimpleDateFormat sourceFormat = new SimpleDateFormat("ddMMyyyy-HH");
            sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            try {
                date = sourceFormat.parse(dateStr);
            } catch (ParseException e) { e.printStackTrace(); }

            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy (EEEE) HH:mm");
            dateFormatter.setTimeZone(TimeZone.getDefault());
            String value = dateFormatter.format(date);
            return value;
        }

        public final String formatDisplayDate(boolean tomorrow) {
            long oneDayMillis = 1000 * 60 * 60 * 24L;
            // The millisecond count is formatted as a Number, so tomorrow means now plus 24 hours,
            // shown in the default zone.
            return tomorrow ? (new SimpleDateFormat("dd.MM.yyyy").format(new Date().getTime() + oneDayMillis)) : (new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
        }

        public final String currentHourKey() {
            return new SimpleDateFormat("dd_MM_yyyy_HH").format(new Date());
        }

        public final ArrayList<String> getHourlyKeys() {
            ArrayList<String> listKeys = new ArrayList<String>();
            int offset;
            TimeZone tz = TimeZone.getDefault();
            // The zone's offset now, DST included only while in effect. For example, at local
            // 14:xx in a +2h summer zone the first key reads hour 12.
            offset = tz.getOffset(new Date().getTime());

            // Subtracting the offset and formatting in the local zone makes each key show the UTC
            // hour.
            long date = new Date().getTime() - offset;
            // i runs from 0 to 49, giving 50 consecutive hourly keys that start at the current
            // hour.
            for (int i = 0; i <= 49; i++) {
                listKeys.add((new SimpleDateFormat("ddMMyyyy-HH").format(date)));
                date += 3600000;  // 1 hour
            }
            return listKeys;
        }

        public final String getDayStartEpoch(boolean tomorrow) {
            try {
                // The local calendar date is formatted first and then parsed as GMT midnight, so
                // the result is a whole number of days since the epoch, in seconds; tomorrow adds
                // 86400 seconds.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                f.setTimeZone(TimeZone.getTimeZone("gmt"));
                Date date = f.parse(today);
                Long time = date.getTime();
                Long offset = tomorrow ? 86400L : 0L;
                return String.valueOf(time / 1000 + offset);
            } catch (ParseException e) {
                throw sneakyThrow(e);
            }
        }

        /** Returns 5-minute slot keys (yyyyMMdd.HHmm) for one hour, shifted back by the Bratislava UTC offset */
        public final ArrayList<String> getRoundedTimeSlots() {
            int offset = TimeZone.getTimeZone("Europe/Bratislava").getOffset(new Date().getTime());
            boolean offsetDST = offset == 7200000;  // +2h offset means summer time
            ArrayList<String> keys = new ArrayList<String>();
            ArrayList<String> dates = new ArrayList<String>();
            int step = 5 * 60000;
            // The window starts one hour further back than the offset and ends at the offset: 3 h
            // to 2 h before now in summer, 2 h to 1 h otherwise. It steps by 5 minutes, which
            // gives 12 slots.
            int start = offsetDST ? 10800000 : 7200000;
            int end = offsetDST ? 7200000 : 3600000;
            while (start != end) {
                long now = new Date().getTime() - start;
                keys.add(new SimpleDateFormat("HHmm").format(now));
                dates.add(new SimpleDateFormat("yyyyMMdd").format(now));
                start -= step;
            }
            ArrayList<String> result = new ArrayList<String>();
            int i = 0;
            for (String str : keys) {
                int index = i++;
                boolean startsWithZeroZeroZero;
                boolean startsWithZeroZero;
                boolean startsWithZero;
                if (str.startsWith("000")) { startsWithZeroZeroZero = true; startsWithZeroZero = false; startsWithZero = false; }
                else if (str.startsWith("00")) { startsWithZeroZero = true; startsWithZeroZeroZero = false; startsWithZero = false; }
                else if (str.startsWith("0")) { startsWithZero = true; startsWithZeroZero = false; startsWithZeroZeroZero = false; }
                else { startsWithZeroZeroZero = false; startsWithZeroZero = false; startsWithZero = false; }
                double keyDouble = Double.parseDouble(str);  // converting string to double
                // Parsing as a number drops leading zeros, which the flags restore below: 0937
                // becomes 937, floors to 935 and returns as 0935, and 0007 floors to 5 and returns
                // as 0005.
                int rounded = (int) (Math.floor(keyDouble / 5) * 5);
                String stringDate = String.valueOf(rounded);
                if (startsWithZeroZeroZero) stringDate = "000" + stringDate;
                else if (startsWithZeroZero) stringDate = "00" + stringDate;
                else if (startsWithZero) stringDate = '0' + stringDate;  // otherwise there are no leading zeros to restore
                result.add(dates.get(index) + '.' + stringDate);
            }
            return result;
        }

        // rethrows a checked exception without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast lets the compiler treat the exception as unchecked. The method
            // never returns; its RuntimeException return type only lets callers write throw
            // sneakyThrow(e).
            throw (T) thrown;
        }
    }
}
