/*
 * Estimates today's sunrise and sunset for the driver's position and stores them in App.settings
 * as local clock times packed as HHMM integers. update takes the position from the last fix or,
 * without one, from per-time-zone resource arrays, then reads the date. It converts latitude,
 * longitude and the zone offset to radians and calls computeSunrise and computeSunset. Both share
 * one astronomical approximation and differ only in the starting time of day and the sign of the
 * hour angle.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.location.Location;

import java.util.Calendar;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.onlinetaxicity.driver.R;

public class SunTimeCalculator {
    private final double halfPi = 1.57080;
    private final double pi = 3.14159;
    private final double threePiHalves = 4.71239;
    private final double twoPi = 6.28319;
    private final double sunAltitudeCorrection = -0.0145439;

    /**
     * Standard zone offset in whole hours; daylight saving is not included, because ZONE_OFFSET
     * excludes it.
     */
    private int timeZoneOffset;
    private double latitude;
    private double longitude;
    private int dayOfYear;
    private int month;
    private int dayOfMonth;
    private int year;

    /**
     * Captured once at construction and read by update, so an instance kept past midnight still
     * uses the old day.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * These start as conversion factors (degrees to radians, and for hourAngleStep radians per
     * hour, 15 × 0.0174533) and are multiplied in place by update. A second update on the same
     * instance scales the already scaled values again.
     */
    private double latitudeRadians = 0.0174533;
    private double longitudeRadians = 0.0174533;
    private double hourAngleStep = 0.261799;

    public SunTimeCalculator() { }

    /**
     * ZONE_OFFSET is in milliseconds; dividing by 100000 and then by 36 divides by 3,600,000, so
     * +10,800,000 ms becomes 3 h. The int cast truncates, so a +5:30 zone becomes 5.
     */
    public void update()
    {
        // get time zone
        timeZoneOffset = (int) ((calendar.get(Calendar.ZONE_OFFSET) / 100000.0) / 36);

        Location location = ServiceLocator.getLocationTracker().lastLocation;
        // A latitude of exactly 0 is treated as having no fix.
        if (location != null && location.getLatitude() != 0.0){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // if positive timezone
        else if (timeZoneOffset >= 0 && timeZoneOffset <= 13)
        {
            // Resource values are in microdegrees, indexed by the whole-hour offset 0..13. The
            // negative branch below uses the _neg arrays indexed by −offset, 1..11.
            latitude = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLatTimeZone)[timeZoneOffset] / 1000000.0;
            longitude = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLonTimeZone)[timeZoneOffset] / 1000000.0;
        }
        // if negative timezone
        else if (timeZoneOffset < 0 && timeZoneOffset >= -11)
        {
            latitude = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLatTimeZone_neg)[-timeZoneOffset] / 1000000.0;
            longitude = ServiceLocator.getContext().getResources().getIntArray(R.array.arrLonTimeZone_neg)[-timeZoneOffset] / 1000000.0;
        }
        else
        {
            // Offsets outside −11..13 fall back to latitude and longitude 0.
            latitude = 0.0;
            longitude = 0.0;
        }

        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        dayOfMonth =calendar.get(Calendar.DATE);
        year = calendar.get(Calendar.YEAR);

        latitudeRadians *= latitude;
        longitudeRadians *= longitude;
        hourAngleStep *= timeZoneOffset;

        App.settings.setCachedSunrise(computeSunrise());
        App.settings.setCachedSunset(computeSunset());
    }

    /**
     * Approximate day t = dayOfYear + (π/2 − longitude)/2π, a quarter day for a morning event.
     * From t come the mean anomaly, true longitude, right ascension, declination and hour angle,
     * and then local time. The result is HHMM, e.g. 6.75 h gives 45 minutes + 600 = 645.
     */
    private int computeSunrise()
    {
        double computeRuduceTime;
        double meanAnomaly;
        double trueLongitude;
        double x, rightAscension, rightAscensionQuandrant, trueLongitudeQuadrant, eartDistance, leftX;
        double declination, leftY, localHourAngle, zenitAngle, timeHours;

        computeRuduceTime = dayOfYear + (halfPi - longitudeRadians) / twoPi;
        meanAnomaly = 0.017202 * computeRuduceTime - 0.0574039;
        trueLongitude = meanAnomaly + 0.0334405 * Math.sin(meanAnomaly) + 4.93289 + 0.000349066 * Math.sin(2 * meanAnomaly);
        // Wraps the true longitude into [0, 2π).
        while (trueLongitude < 0)
            trueLongitude += twoPi;
        while (trueLongitude >= twoPi)
            trueLongitude -= twoPi;
        // Nudges the value off exact multiples of π/2, where cos can be 0 in the tangent below.
        if (trueLongitude / halfPi - (int) (trueLongitude / halfPi) == 0.0)
            trueLongitude += 0.00000484814;
        x = 0.91746 * (Math.sin(trueLongitude) / Math.cos(trueLongitude));
        rightAscension = Math.atan2(x, 1.0);
        // atan returns −π/2..π/2; adding 0, π or 2π puts the right ascension in the same quadrant
        // as the true longitude.
        trueLongitudeQuadrant = (trueLongitude > threePiHalves) ?  twoPi :
                ((trueLongitude > halfPi) ? pi : 0);
        rightAscension += trueLongitudeQuadrant;
        eartDistance = 0.39782 * Math.sin(trueLongitude);
        leftX = -eartDistance * eartDistance + 1.0;
        // atan2(v / sqrt(1 − v²), 1) is asin(v).
        declination = Math.atan2(eartDistance / Math.sqrt(leftX), 1.0);
        leftY = (sunAltitudeCorrection - Math.sin(declination) * Math.sin(latitudeRadians)) /
                (Math.cos(declination) * Math.cos(latitudeRadians));
        // π/2 − asin(y) is acos(y). When |leftY| > 1 the square root yields NaN; NaN passes
        // through the wrap loops unchanged and both int casts give 0, so the method returns 0.
        localHourAngle = halfPi - Math.atan2(leftY / Math.sqrt(-leftY * leftY + 1.0), 1.0);
        // Sunrise takes the hour angle as 2π − H, placing the event before local noon;
        // hourAngleStep shifts the result from local solar time to zone time.
        zenitAngle = twoPi - localHourAngle  + rightAscension - 0.0172028 * computeRuduceTime - 1.73364 - longitudeRadians + hourAngleStep;
        while (zenitAngle < 0)
            zenitAngle += twoPi;
        while (zenitAngle >= twoPi)
            zenitAngle -= twoPi;
        // 3.81972 × 2π ≈ 24, so this maps the wrapped angle to hours 0..24.
        timeHours = zenitAngle * 3.81972;
        return (int)((timeHours -(int) timeHours) * 60.0 + 0.5000) + (int) timeHours * 100;
    }

    /**
     * Same steps as computeSunrise, but starting from three quarters of the day and adding the
     * hour angle instead of subtracting it.
     */
    private int computeSunset()
    {
        double timeApoint;
        double suneMeanAnomaly;
        double sunTrueLongitude;
        double vernalEquinoxLRad, vernalEquinoxRRad;
        double sunDecleneanceQuadrantLRad, sunReclensionQuadrantLRad;
        double sunRightAscenstionRad;
        double sinDec, cosDec;
        double br;
        double localHourAngle,sunZenithAngle;
        double localMeanTime;
        int hour;

        timeApoint = dayOfYear + (threePiHalves - longitudeRadians) / twoPi;
        suneMeanAnomaly = (0.017202 * timeApoint) - 0.0574039;
        sunTrueLongitude = suneMeanAnomaly + 0.0334405 * Math.sin(suneMeanAnomaly) + 4.93289 + 0.000349066 * Math.sin(2.0 * suneMeanAnomaly);
        while (sunTrueLongitude < 0)
            sunTrueLongitude += twoPi;
        while (sunTrueLongitude >= twoPi)
            sunTrueLongitude -= twoPi;
        if ((sunTrueLongitude / halfPi - (int) (sunTrueLongitude / halfPi)) ==  0.0)
            sunTrueLongitude += 0.00000484814;
        vernalEquinoxLRad = 0.91746 * (Math.sin(sunTrueLongitude) / Math.cos(sunTrueLongitude));
        sunReclensionQuadrantLRad = Math.atan2(vernalEquinoxLRad, 1.0);
        sunDecleneanceQuadrantLRad = ((sunTrueLongitude > threePiHalves) ?  twoPi :
                ((sunTrueLongitude > halfPi) ? pi : 0));
        sunReclensionQuadrantLRad += sunDecleneanceQuadrantLRad;
        vernalEquinoxRRad = 0.39782 * Math.sin(sunTrueLongitude);
        sunRightAscenstionRad = -vernalEquinoxRRad * vernalEquinoxRRad + 1.0;
        // Declination in the asin form; the variable previously held the quadrant offset and is
        // reused here.
        sunDecleneanceQuadrantLRad = Math.atan2(vernalEquinoxRRad / Math.sqrt(sunRightAscenstionRad), 1.0);
        sunRightAscenstionRad =  Math.sin(sunDecleneanceQuadrantLRad);
        sinDec = Math.sin(latitudeRadians);
        cosDec = Math.cos(latitudeRadians);
        br = sunAltitudeCorrection - sunRightAscenstionRad * sinDec;
        localHourAngle = br /(Math.cos(sunDecleneanceQuadrantLRad) * cosDec);
        // As in computeSunrise, |localHourAngle| > 1 gives NaN and a returned value of 0.
        sunZenithAngle = halfPi -  Math.atan2(localHourAngle / Math.sqrt(-localHourAngle * localHourAngle + 1.0), 1.0) + sunReclensionQuadrantLRad - 0.0172028 * timeApoint - 1.73364 - longitudeRadians + hourAngleStep;
        while (sunZenithAngle < 0)
            sunZenithAngle += twoPi;
        while (sunZenithAngle >= twoPi)
            sunZenithAngle -= twoPi;
        localMeanTime = sunZenithAngle * 3.81972;
        hour = (int) localMeanTime;
        return (int)((localMeanTime - hour) * 60.0 + 0.5000) + hour * 100;
    }
}
