/*
 * Holds server-pushed configuration values by name, turns selected keys into typed driver
 * settings, and tracks the server clock. setConfigValue fills a concurrent map. The typed getters
 * read that map and fall back to a default when a key is missing or holds the wrong type, and
 * clear empties it. syncServerTime records the server's zone and the gap to the device clock,
 * which getServerTimeMillis and the RFC 2822 and ISO 8601 formatters then apply. Before the first
 * sync the gap is zero and the zone is the device default.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class ConfigStore
{
    public static int sequence = 0;

    /**
     * Starts as the device default zone and is replaced by the offset zone parsed in
     * syncServerTime.
     */
    DateTimeZone timeZone = new DateTime().getZone();
    /**
     * Device clock minus server clock in milliseconds, positive when the device runs ahead.
     */
    long serverTimeOffset = 0;

    private ConcurrentHashMap<String, Object> configValues = new ConcurrentHashMap<>();
    private DateTimeFormatter isoParser = ISODateTimeFormat.dateTimeParser();


    /**
     * Splits a minute count into hours and minutes without wrapping at 24, e.g. 125 gives "02:05"
     * and 1500 gives "25:00".
     */
    public static String formatMinutes(int minutes)
    {
        int hour = minutes / 60;
        int minute = minutes % 60;

        return String.format("%02d:%02d", hour, minute);
    }

    public void setConfigValue(String name, Object value)
    {
        Log.d("errrconfig", "name = " + name);
        Log.d("errrconfig", "value = " + value);
        // ConcurrentHashMap rejects null values, so a null is dropped here and any earlier value
        // for the same name stays in place.
        if(value != null)
            configValues.put(name, value);
    }

    /**
     * Any Number type is accepted and narrowed to float. A missing key or a value of another type,
     * such as a numeric String, yields the default; the boolean and string getters below follow
     * the same rule for their types.
     */
    float getFloat(String name, float defauldValue)
    {
        Object result = configValues.get(name);
        if(result == null || !(result instanceof Number)) return defauldValue;

        return ((Number) result).floatValue();
    }


    boolean getBoolean(String name, boolean defauldValue)
    {
        Object result = configValues.get(name);
        if(result == null || !(result instanceof Boolean)) return defauldValue;

        return ((Boolean) result).booleanValue();
    }

    String getString(String name, String defauldValue)
    {
        Object result = configValues.get(name);
        if(result == null || !(result instanceof String)) return defauldValue;

        return result.toString();
    }


    public boolean isUnbookOrderAllowed()
    {
        boolean result = getBoolean("config.name.driver_allow_unbook_order", false);
        return result;
    }

    public int getWaitingBeforeRejectMinutes()
    {
        float result = getFloat("config.name.driver_waiting_before_reject_from_order", 0);
        // Scales the stored number by 60 and truncates toward zero, e.g. 1.5 gives 90 and 0.999
        // gives 59; a missing key gives 0.
        return (int) (result * 60);
    }



    public int getDriverClientCallMode()
    {
        int result;

        // Unrecognised values fall through to 1, the same result as "disabled" or a missing key.
        String callRule = getString("config.name.allow_driver_client_call", "disabled");

        if(callRule.equals("disabled"))
        {
            result = 1;
        }
        else if(callRule.equals("enabled_from_server"))
        {
            result = 2;
        }
        else if(callRule.equals("enabled_from_driver"))
        {
            result = 3;
        }
        else
        {
            result = 1;
        }

        return result;
    }

    public int getOrderNotificationMode()
    {
        int result;

        // Only the exact values "disabled" and "enabled" map to 0 and 1; the default
        // "driver_config" and every other value give 2.
        String soundRule = getString("config.name.driver.order_notification", "driver_config");

        if(soundRule.equals("disabled"))
        {
            result = 0;
        }
        else if(soundRule.equals("enabled"))
        {
            result = 1;
        }
        else
        {
            result = 2;
        }

        return result;
    }

    public String getDispatcherCallTarget()
    {
        String result;
        // There are three outcomes: "enabled_request" yields an empty string, "disabled" or a
        // missing key yields null, and any other value is returned unchanged, so callers must tell
        // null apart from empty.
        String callRule = getString("config.name.allow_driver_call_to_dispatcher", "disabled");

        if(callRule.equals("enabled_request"))
        {
            result = "";
        }
        else if(callRule.equals("disabled"))
        {
            result = null;
        }
        else
        {
            result = callRule;
        }

        return result;
    }

    public TaximeterCostMode getChangeOrderCostMode()
    {
        TaximeterCostMode result;
        // Only "disabled" or a missing key gives NO; any value other than the two directional
        // ones, including unknown text, gives YES.
        String callRule = getString("config.name.allow_change_order_cost_by_taximeter", "disabled");

        if(callRule.equals("disabled"))
        {
            result = TaximeterCostMode.NO;
        }
        else if(callRule.equals("enabled_to_more"))
        {
            result = TaximeterCostMode.ONLY_MORE;
        }
        else if(callRule.equals("enabled_to_less"))
        {
            result = TaximeterCostMode.ONLY_LESS;
        }
        else
        {
            result = TaximeterCostMode.YES;
        }

        return result;
    }

    //возвращает максимально допустимое расстояние от точки заказа для изменения состояния на стоянке
    public float getMaxWaitingDistance()
    {
        return getFloat("config.name.max_distance_for_set_state_waiting", 0);
    }


    public long toServerTime(long systemTimeMillis)
    {
        // Example: if the sync found the device 2000 ms ahead, a local 10000 maps to server time
        // 8000.
        return systemTimeMillis - serverTimeOffset;
    }

    public long getServerTimeMillis()
    {
        return toServerTime(System.currentTimeMillis());
    }

    public void syncServerTime(String iso8601serverTime)
    {
        // withOffsetParsed keeps the offset written in the string as the zone instead of
        // converting to the default zone. A malformed string makes Joda throw
        // IllegalArgumentException before either field is assigned.
        DateTime time = isoParser.withOffsetParsed().parseDateTime(iso8601serverTime);
        timeZone = time.getZone();
        serverTimeOffset = System.currentTimeMillis() - time.getMillis();
    }


    public String getRfc2822Time()
    {
        DateFormat format = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        if(timeZone != null) format.setTimeZone(timeZone.toTimeZone());
        String result = format.format(getServerTimeMillis());
        // The last two characters are the minutes of the zone offset and are forced to "00", e.g.
        // a date ending "+0300" keeps "+0300".
        result = result.substring(0, result.length() - 2) + "00";

        return result;
    }

    public String getIso8601Time()
    {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
        if(timeZone != null) format.setTimeZone(timeZone.toTimeZone());
        String result = format.format(getServerTimeMillis());
        // Z prints the offset as "+0300"; dropping its last two digits and appending ":00" gives
        // "+03:00", so the result ends like "12:00:00.000+03:00".
        result = result.substring(0, result.length() - 2) + ":00";

        return result;
    }


    public String formatTime(DateTime orderTime)
    {
        GregorianCalendar cal = new GregorianCalendar();
        // Hour and minute are read in the zone carried by orderTime itself.
        if(timeZone != null) cal.setTimeZone(orderTime.getZone().toTimeZone());
        cal.setTimeInMillis(orderTime.getMillis());
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);

        String time = String.format("%02d:%02d", h, m);
        return time;
    }

    public DateTime parseDateTime2(String orderTime)
    {
        // As in syncServerTime, the returned DateTime keeps the offset from the string, and a
        // malformed string throws IllegalArgumentException.
        DateTime dateTime = isoParser.withOffsetParsed().parseDateTime(orderTime);
        return  dateTime;
    }

    public String formatDateShort(DateTime orderTime)
    {
        GregorianCalendar cal = new GregorianCalendar();
        if(timeZone != null) cal.setTimeZone(orderTime.getZone().toTimeZone());
        cal.setTimeInMillis(orderTime.getMillis());
        int d = cal.get(Calendar.DATE);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        // The month name uses the device default locale and time zone. Day, hour and minute use
        // orderTime's zone instead.
        SimpleDateFormat monthDate = new SimpleDateFormat("MMM");
        Date date = new Date();
        date.setTime(orderTime.getMillis());
        String month_name = monthDate.format(date);

        // The day is not padded, e.g. 5 March at 09:07 prints like "5 Mar 09:07" in an English
        // locale.
        String time = String.format("%d %s %02d:%02d", d, month_name, h, m);
        return time;
    }

    public TimeZone getTimeZone()
    {
        return timeZone.toTimeZone();
    }

    public void clear()
    {
        Log.d("errrconfig", "clear = ");
        // Only the config values are removed; the server offset and zone are kept.
        configValues.clear();
    }


}
