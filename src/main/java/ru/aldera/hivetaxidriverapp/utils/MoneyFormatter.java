/*
 * Turns numbers into display text for money and percentages, and holds rounding and pixel helpers.
 * Money text groups thousands with a space, adds an optional prefix and appends the ruble sign,
 * and every ruble sign gets a typeface span from ServiceLocator. The step-rounding helpers round
 * up with BigDecimal, and normalizeScale drops a .00 fraction. formatGroupedPrice reverses the
 * digits, inserts spaces, reverses them back and then shrinks the spaces.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class MoneyFormatter {

    /**
     * Rounds to one decimal through roundToDecimals, so 3.46 gives "3.5".
     */
    public static String formatRounded(Float bd) {
        Float rounded = roundToDecimals(bd, 1);
        return rounded.toString();
    }

    public static SpannableStringBuilder formatMoney(Context context, BigDecimal bigDecimal) {
        return formatMoneyWithPrefix(context, "", bigDecimal);
    }

    /**
     * Only positive sums get a "+"; negative sums keep their own minus, and zero gets no sign.
     */
    public static SpannableStringBuilder formatMoneySigned(Context context, BigDecimal sum) {
        if (sum.signum()>0) {
            return formatMoneyWithPrefix(context, "+", sum);
        } else {
            return formatMoneyWithPrefix(context, "", sum);
        }
    }

    public static SpannableStringBuilder formatMoneyWithPrefix(Context context, String prefix, BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            bigDecimal = BigDecimal.ZERO;
        }

        Typeface roboto_regular = ServiceLocator.getRobotoTypeface();

        // For example, the prefix "+" and 1500 give "+1 500" followed by the ruble sign.
        String strBd = prefix + groupThousands(bigDecimal);
        SpannableStringBuilder currency = new SpannableStringBuilder(strBd);
        currency.append("\u20bd");

        CustomTypefaceSpan span;
        for (int i = 0; i < currency.length(); i++) {
            if (currency.charAt(i) == rubleSymbol()) {
                span = new CustomTypefaceSpan(roboto_regular);
                currency.setSpan(span, i, i + 1, 0);
            }
        }
        return currency;
    }


    // inserts a thousands separator for values from 1 000 up to 999 999
    private static StringBuffer groupThousands(BigDecimal bigDecimal) {
        StringBuffer buffer;
        for (int i = 0; i < 3; i++) {
            // compareTo ignores scale, so 1000.0 from Math.pow matches 1000. The bands are [1000,
            // 10000), [10000, 100000) and [100000, 1000000), and the space goes after 1, 2 or 3
            // leading digits: 12345 gives "12 345".
            if (bigDecimal.compareTo(BigDecimal.valueOf(Math.pow(10, i + 3))) != -1
                    && bigDecimal.compareTo(BigDecimal.valueOf(Math.pow(10, i + 4))) == -1) {
                StringBuffer BDtoString = new StringBuffer(String.valueOf(bigDecimal));
                buffer = BDtoString.insert(i + 1, " ");
                return buffer;
            }
        }
        // outside of the grouped range
        buffer = new StringBuffer(String.valueOf(bigDecimal));
        return buffer;
    }

    private static char rubleSymbol() {
        return "\u20bd".charAt(0);
    }

    /**
     * Adds the same typeface span as formatMoneyWithPrefix to each ruble sign already in the text,
     * without changing the text.
     */
    public static SpannableStringBuilder highlightRuble(String text) {
        SpannableStringBuilder string = new SpannableStringBuilder(text);
        CustomTypefaceSpan span;
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == rubleSymbol()) {
                span = new CustomTypefaceSpan(ServiceLocator.getRobotoTypeface());
                string.setSpan(span, i, i + 1, 0);
            }
        }
        return string;
    }

    public static SpannableStringBuilder formatPercent(Context context, String prefix, Float percent) {
        if (percent == null) {
            percent = 0f;
        }
        String str;
        // A negative value is rounded on its magnitude and the minus is added back, so -2.5 gives
        // "-3%" and 2.5 gives "3%".
        if (percent < 0) {
            str = prefix + "-" + roundToInt(-percent).toString();
        } else {
            str = prefix + roundToInt(percent).toString();
        }

        SpannableStringBuilder currency = new SpannableStringBuilder(str);
        currency.append("%");
        return currency;
    }

    public static float roundUpToStep(float value, float step) {
        if (step != 0) {
            // Divides with scale 0 rounding UP (away from zero), then multiplies back: value 101
            // with step 50 gives 3 steps, which is 150. A zero step returns the value unchanged.
            return new BigDecimal(value).divide(new BigDecimal(step), 0, RoundingMode.UP).multiply(new BigDecimal(step)).floatValue();
        } else {
            return value;
        }
    }

    public static BigDecimal normalizeScale(BigDecimal scaledDecimalValue) {
        // Rounds to two decimals and drops them when both are zero: 12.004 gives 12, and 12.5
        // gives 12.50.
        BigDecimal unscaledDecimalValue = scaledDecimalValue.setScale(2, RoundingMode.HALF_UP);
        BigDecimal scaledIntValue = unscaledDecimalValue.setScale(0, RoundingMode.HALF_UP);
        return scaledIntValue.compareTo(unscaledDecimalValue) == 0 ? scaledIntValue : unscaledDecimalValue;
    }

    public static BigDecimal roundUpToStepDecimal(float value, float step) {
        if (step == 0f) {
            // With a zero step, the exact binary value of the float is returned, neither rounded
            // nor normalized.
            return new BigDecimal(value);
        } else {
            BigDecimal decimal = new BigDecimal(value)
                    .divide(new BigDecimal(step), 0, RoundingMode.UP)
                    .multiply(new BigDecimal(step));
            return normalizeScale(decimal);
        }
    }

    /**
     * Same as roundUpToStep for whole numbers: 7 with step 5 gives 10, and -7 gives -10.
     */
    public static long roundUpToStepLong(long value, long step) {
        if (step != 0) {
            return new BigDecimal(value).divide(new BigDecimal(step), 0, RoundingMode.UP).multiply(new BigDecimal(step)).longValue();
        } else {
            return value;
        }
    }

    /**
     * BigDecimal.valueOf goes through the double's decimal string, so 0.1f arrives as
     * 0.10000000149011612, and normalizeScale rounds it to 0.10.
     */
    public static BigDecimal toMoneyDecimal(float value) {
        return normalizeScale(BigDecimal.valueOf(value));
    }

    public static BigDecimal toScaledDecimal(float value, boolean fraction) {
        return BigDecimal.valueOf(value).setScale(fraction ? 2 : 0, RoundingMode.HALF_UP);
    }

    /**
     * Adds 0.5 and truncates, so halves round up for non-negative input: 2.5 gives 3, and 2.4
     * gives 2.
     */
    public static Integer roundToInt(float f) {
        return (int) (0.5f + f);
    }

    public static Bitmap scaledBitmap(int dp_x, int dp_y, int image_id) {
        final float scale = ServiceLocator.getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels rounded to the nearest pixel: 24 dp at density 2 gives 48.
        int x = (int) (dp_x * scale + 0.5f);
        int y = (int) (dp_y * scale + 0.5f);

        Bitmap b = BitmapFactory.decodeResource(ServiceLocator.getContext().getResources(), image_id);

        return Bitmap.createScaledBitmap(b, x, y, false);
    }

    public static float roundToDecimals(float d, int decimals) {
        // For one or more decimals the factor is 10 raised to that count. With d 3.46 and 1
        // decimal, 34.6 has a fraction of .6, so it is bumped to 35.6, truncated to 35, and the
        // result is 3.5.
        int temp = 10;
        for (int i = 1; i < decimals; i++) {
            temp *= 10;
        }
        float temp2 = d * temp;
        int temp3 = (int) temp2;
        return ((float) (int) ((temp2 - (float) temp3) >= 0.5f ? ++temp2 : temp2) / temp);
    }

    private static void swapChars(char[] arr, int i, int j) {
        char temp = arr[i];
        arr[i] = arr[j];
        arr[j] = temp;
    }

    private static char[] reverseChars(char[] arr) {
        int len = arr.length;
        for (int i = 0; i < len / 2; i++) {
            swapChars(arr, i, len - 1 - i);
        }
        return arr;
    }

    public static FormattedPrice formatGroupedPrice(float value) {
        // Scale 2 always gives plain text with a dot, so the split yields the whole part and
        // exactly two cents digits: 1234567 gives "1234567.00".
        String priceToFormat = toScaledDecimal(value, true).toString();
        String[] priceSide;
        priceSide = priceToFormat.split("\\.");
        char[] priceToCharArray;
        priceToCharArray = priceSide[0].toCharArray();
        priceToCharArray = reverseChars(priceToCharArray);

        char[] formattedPriceCharArray;
        // One space for every full three digits beyond the first (a minus sign is no digit): 7
        // digits need 2 spaces, length 9.
        formattedPriceCharArray = new char[priceToCharArray.length + (priceToCharArray.length - (priceSide[0].startsWith("-") ? 2 : 1)) / 3];

        int counter = 0;
        int priceToCharArrayLength = priceToCharArray.length;
        int j = 0;
        for (int i = 0; i < priceToCharArrayLength; i++) {
            // j counts the digits since the last space, and a space goes before every fourth digit
            // unless that character is the minus sign, so "-123" gets none.
            if (j == 3 && priceToCharArray[i] != '-') {
                counter++;
                j = 0;
                formattedPriceCharArray[i + counter - 1] = ' ';
            }
            formattedPriceCharArray[i + counter] = priceToCharArray[i];
            j++;
        }

        // The reversed "7654321" became "765 432 1", which reverses back to "1 234 567".
        formattedPriceCharArray = reverseChars(formattedPriceCharArray);

        SpannableString formattedPriceSpannableStr;
        formattedPriceSpannableStr = new SpannableString(new String(formattedPriceCharArray));

        int spStrLength = formattedPriceSpannableStr.length();
        int k = 3;
        // Each space sits four characters further from the end than the previous one; in "1 234
        // 567" (length 9) the spans cover indices 5 and 1 and draw those spaces at half size.
        for (int i = 0; i < counter; i++) {
            formattedPriceSpannableStr.setSpan(new RelativeSizeSpan(0.5f), spStrLength - k - 1, spStrLength - k, 0);
            k += 4;
        }
        return new FormattedPrice(formattedPriceSpannableStr, priceSide[1]);
    }

    public static String insertSpacesBetweenSigns(String text) {
        char[] textToCharArray = text.toCharArray();
        int j = -1;
        // Seeds the result with the first character, so the text must not be empty; the loop adds
        // every later character.
        String formattedText = "" + textToCharArray[0];
        for (int i = 0; i < textToCharArray.length; i++) {
            int currentPhrasePlace = Character.getNumericValue(textToCharArray[i]);
            if (i == 0) {
                j = currentPhrasePlace;
            } else {
                // getNumericValue returns -1 for characters such as + or - and a non-negative
                // value for digits, so a negative product marks a switch between a sign and a
                // number: "12+3" gives "12 + 3".
                if (j * currentPhrasePlace < 0) {
                    formattedText = formattedText + " ";
                }
                formattedText = formattedText + textToCharArray[i];
                j = currentPhrasePlace;
            }
        }
        return formattedText;
    }


    public static int getColor(int resourceId) {
        return  ContextCompat.getColor(App.context, resourceId);
    }

    public static Drawable getDrawable(int resourceId) {
        return  ContextCompat.getDrawable(ServiceLocator.getContext(), resourceId);
    }


    public static int dpToPx(int dp) {
        float factore = ServiceLocator.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 5.
        return (int) (factore * dp + 0.5f);
    }

    public static Spannable underline(String text){
        Spannable spannable = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps the underline from growing over text inserted at either end.
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
