/*
 * Static lookup tables for the countries the app handles, filled once in the static initializer,
 * plus a formatter that spaces a registration number. Two-letter keys index names, phone prefixes,
 * phone masks, flag drawables and numeric codes. Numeric codes index a second set of flag
 * drawables and the supported and default lists. getCountryNameByCode joins the two key spaces by
 * scanning the numeric-code map. No public method writes the tables, and any lookup for a key that
 * a table lacks returns null.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.onlinetaxicity.driver.R;

public class CountryCodes
{
    /**
     * The key sets differ between tables: "us" and "my" have prefixes and masks but no entry here,
     * and 1003 is supported but no key maps to it.
     */
    static HashMap<String, Long> countryCodesByIso;
    static ArrayList<Long> supportedCountryCodes;
    static HashMap<Long, Integer> flagsByNumericCode;
    /**
     * Holds only 949 after initialization and is read by isDefaultCountry.
     */
    static ArrayList<Long> defaultCountries = new ArrayList<Long>();
    static HashMap<String, String> countryNames;
    static HashMap<String, String> countryPhonePrefixes;
    static HashMap<String, Integer> countryFlags;
    static HashMap<String, String> countryPhoneMasks;
    static HashMap<String, Integer> numberPlateMasks;

    static
    {
        defaultCountries.add(949L);

        countryCodesByIso = new HashMap<String, Long>();
        countryCodesByIso.put("ru", 643L);
        countryCodesByIso.put("bl", 974L);
        countryCodesByIso.put("kk", 398L);
        countryCodesByIso.put("tr", 949L);
        countryCodesByIso.put("az", 944L);
        countryCodesByIso.put("uk", 980L);
        countryCodesByIso.put("uz", 860L);
        countryCodesByIso.put("md", 498L);

        supportedCountryCodes = new ArrayList<Long>();

        supportedCountryCodes.add(643L);
        supportedCountryCodes.add(944L); // azerbaycan
        supportedCountryCodes.add(949L); // turkey
        supportedCountryCodes.add(974L); // belarus
        supportedCountryCodes.add(398L); // kazakhstan
        supportedCountryCodes.add(1003L); // malaysia
        supportedCountryCodes.add(980L); // ukraine
        supportedCountryCodes.add(860L); // uzbekistan
        supportedCountryCodes.add(498L); // moldova

        countryNames = new HashMap<>();
        countryNames.put("ru", "Россия");
        countryNames.put("bl", "\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u044c");
        countryNames.put("kk", "Казахстан");
        countryNames.put("us", "USA");
        countryNames.put("tr", "Türkiye");
        countryNames.put("az", "Azerbaijan");
        countryNames.put("uk", "Украина");
        countryNames.put("uz", "Узбекистан");
        countryNames.put("md", "Молдова");

        countryPhonePrefixes = new HashMap<>();
        countryPhonePrefixes.put("ru", "+7");
        countryPhonePrefixes.put("bl", "+375");
        // This prefix and the "kk" mask fit together: the prefix opens the bracket that the mask
        // "##) ### ##-##" closes, giving "+7(7##) ### ##-##".
        countryPhonePrefixes.put("kk", "+7(7");
        countryPhonePrefixes.put("us", "+1");
        countryPhonePrefixes.put("tr", "+90");
        countryPhonePrefixes.put("az", "+994");
        countryPhonePrefixes.put("uk", "+380");
        countryPhonePrefixes.put("uz", "+998");
        countryPhonePrefixes.put("my", "+60");
        countryPhonePrefixes.put("md", "+373");

        countryFlags = new HashMap<>();
        countryFlags.put("ru", R.drawable.flag_russia);
        countryFlags.put("uk", R.drawable.flag_uk);
        countryFlags.put("bl", R.drawable.flag_belarus);
        countryFlags.put("kk", R.drawable.flag_kz);
        countryFlags.put("us", R.drawable.flag_usa);
        countryFlags.put("tr", R.drawable.turkey_flag);
        countryFlags.put("az", R.drawable.azerbaycan_flag);
        countryFlags.put("uz", R.drawable.uzbekistan);
        countryFlags.put("my", R.drawable.malaysia);
        countryFlags.put("md", R.drawable.moldova);

        countryPhoneMasks = new HashMap<>();
        countryPhoneMasks.put("ru", "(###) ###-####");
        countryPhoneMasks.put("bl", "## ### ####");
        countryPhoneMasks.put("kk", "##) ### ##-##");
        countryPhoneMasks.put("us", "(###) ###-####");
        countryPhoneMasks.put("tr", "### ### ####");
        countryPhoneMasks.put("az", "(##) ###-##-##");
        countryPhoneMasks.put("uk", "(##) ###-##-##");
        countryPhoneMasks.put("uz", "(##) ###-##-##");
        countryPhoneMasks.put("my", "### ### ####");
        countryPhoneMasks.put("md", "(##)##-##-##");

        // Keyed by whole mask strings made of '#' and 'U' placeholders with separators.
        // getPlateExampleImage needs an exact match, spaces and dashes included.
        numberPlateMasks = new HashMap<>();

        numberPlateMasks.put("## UU ###", R.drawable.turkey_number_example);
        numberPlateMasks.put("## UU ####", R.drawable.turkey_number_example1);
        numberPlateMasks.put("## UUU ##", R.drawable.turkey_number_example2);
        numberPlateMasks.put("## UUU ###", R.drawable.turkey_number_example3);
        numberPlateMasks.put("## U ####", R.drawable.turkey_number_example4);
        numberPlateMasks.put("## U #####", R.drawable.turkey_number_example5);
        numberPlateMasks.put("##-UU-###", R.drawable.az_number_example);



        numberPlateMasks.put("U ### UU ##", R.drawable.reg_num_ru2);
        numberPlateMasks.put("UU #### UU", R.drawable.ua1);
        numberPlateMasks.put("UU #### U", R.drawable.ua4);
        numberPlateMasks.put("### ## UU", R.drawable.ua6);
        numberPlateMasks.put("U ### UU ###", R.drawable.reg_num_ru3);
        numberPlateMasks.put("# UUU ####", R.drawable.reg_num_by);


        numberPlateMasks.put("### UU ##", R.drawable.reg_num_kz_2u);
        numberPlateMasks.put("### UUU ##", R.drawable.reg_num_kz_3u);
        numberPlateMasks.put("U ### UU", R.drawable.reg_num_kz1);
        numberPlateMasks.put("U ### UUU", R.drawable.reg_num_kz2);
        numberPlateMasks.put("##-## UUU", R.drawable.reg_num_ussr_black);
        numberPlateMasks.put("U #### UU", R.drawable.reg_num_ussr_white);
        numberPlateMasks.put("UU ####", R.drawable.reg_num_mal1);
        numberPlateMasks.put("UUU ####", R.drawable.reg_num_mal2);
        numberPlateMasks.put("## ### UUU", R.drawable.uz_number_02);
        numberPlateMasks.put("## U ### UU", R.drawable.uz_number);
        numberPlateMasks.put("UUU ###", R.drawable.md_number_example_1);
        numberPlateMasks.put("U UU ###", R.drawable.md_number_example_2);


        // Some numeric codes point to drawables other than those in countryFlags for the same
        // country, e.g. 643 uses R.drawable.russia while "ru" uses R.drawable.flag_russia.
        flagsByNumericCode = new HashMap<Long, Integer>();
        flagsByNumericCode.put(643L, R.drawable.russia);
        flagsByNumericCode.put(944L, R.drawable.azerbaycan_flag);
        flagsByNumericCode.put(949L, R.drawable.turkey_flag);
        flagsByNumericCode.put(974L, R.drawable.belarus);
        flagsByNumericCode.put(398L, R.drawable.kazakhstan);
        flagsByNumericCode.put(1003L, R.drawable.malaysia);
        flagsByNumericCode.put(980L, R.drawable.flag_uk);
        flagsByNumericCode.put(860L, R.drawable.uzbekistan);
        flagsByNumericCode.put(498L, R.drawable.moldova);
    }

    /**
     * Inserts a space wherever the text switches between a digit and a non-digit, e.g. "A123BC"
     * becomes "A 123 BC" and "12AB345" becomes "12 AB 345". regNum must hold at least one
     * character because s[0] is read before the loop.
     */
    public static String formatRegNumber(String regNum)
    {
        char[] s = regNum.toCharArray();

        // The first character is copied here, so the loop appends only from index 1 on; index 0
        // just seeds i0.
        String result = "" + s[0];

        int i0 = -1;

        for (int i = 0; i < s.length; i++)
        {
            Log.d("regnum", "s[i]=" + s[i]);

            // i1 is 1 for a character Integer.parseInt accepts and -1 otherwise. A product i0 * i1
            // below zero means the class changed from the previous character.
            int i1 = -1;

            try
            {
                Integer.parseInt(s[i] + "");
                i1 = 1;
            }
            catch (Exception ex)
            {
            }


            if (i == 0)
            {
                i0 = i1;
            }
            else
            {
                Log.d("regnum","i1=" + i1);
                Log.d("regnum","i0 * i1=" + i0 * i1);
                if(i0 * i1 < 0)
                {
                    // пробел между цифрами и буквами
                    result += " ";
                }
                result += s[i];
                i0 = i1;
            }

        }

        return result;
    }

    public static int getKeyboardLayout(Long vcountryCode)
    {
        // Only 643 selects the Russian keyboard and every other code gets this default.
        // vcountryCode must be non-null because it is unboxed.
        int result = R.xml.en_all;

        if(vcountryCode.longValue() == 643)
            result = R.xml.rus_kbd;

        return result;
    }

    public static Integer getPlateExampleImage(String mask)
    {
        return numberPlateMasks.get(mask);
    }

    public static Integer getFlagByNumericCode(long code)
    {
        // code is boxed to Long so it matches the Long keys; an unlisted code returns null.
        return flagsByNumericCode.get(code);

    }

    public static boolean isSupportedCountry(long code)
    {
        // contains compares with equals after boxing, so a primitive long matches the stored Long
        // values.
        return supportedCountryCodes.contains(code);
    }

    public static boolean isDefaultCountry(long code)
    {
        return defaultCountries.contains(code);
    }

    /**
     * Scans countryCodesByIso linearly, stops at the first key holding this value and returns that
     * key's name. 1003 has no key there and gives null, and code must be non-null since equals is
     * called on it.
     */
    public static String getCountryNameByCode(Long code)
    {
        String result = null;

        for(Map.Entry<String, Long> item : countryCodesByIso.entrySet())
        {
            if(code.equals(item.getValue()))
            {
                String isoCode = item.getKey();
                result = countryNames.get(isoCode);

                break;
            }
        }

        return result;

    }

    public static String getCountryName(String isoCode)
    {
        // These single-table lookups return null for an absent key, e.g. getCountryName("my"),
        // since "my" has no name entry.
        return  countryNames.get(isoCode);
    }

    public static Long getCountryCode(String isoCode)
    {
        return  countryCodesByIso.get(isoCode);
    }

    public static String getPhonePrefix(String isoCode)
    {
        return  countryPhonePrefixes.get(isoCode);
    }

    public static Integer getFlagResource(String isoCode)
    {
        return  countryFlags.get(isoCode);
    }

    public static String getPhoneMask(String isoCode)
    {
        return  countryPhoneMasks.get(isoCode);
    }


}
