/*
 * Builds readable address text from a Gson-parsed address whose parts arrive as separate name and
 * short-name pairs. One getter formats each level (street, settlement, area, city, city area).
 * Paired combiners merge those results, and getCitySettAreaCityArea puts the area text in
 * parentheses after the city text. getString then chooses between the info text, the city text
 * plus the street, or the street or alias alone. House and entrance details come from the nested
 * point, whose JSON-string fields WS_AddressPoint decodes; their labels are read from Android
 * string resources through App.context.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.onlinetaxicity.driver.R;

public class WS_Address {
    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("shortName")
    public String shortName;
    @SerializedName("settlementName")
    public String settlementName;
    @SerializedName("settlementShortName")
    public String settlementShortName;
    @SerializedName("areaName")
    public String areaName;
    @SerializedName("areaShortName")
    public String areaShortName;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("streetName")
    public String streetName;
    @SerializedName("point")
    public WS_AddressPoint point;
    @SerializedName("info")
    public String info;
    /**
     * Fields without a SerializedName annotation are still mapped by Gson under their own field
     * names.
     */
    public String cityShortName;
    public String cityAreaName;
    public String cityAreaShortName;
    public String aokrugName;
    public String aokrugShortName;
    public String regionName;
    public String regionShortName;
    public Long typeId;
    public static final int ADDRESS_OBJECT_TYPE_UNDEFINED = 0; // неизвестный
    public static final int ADDRESS_OBJECT_TYPE_REGION = 1; // регион
    public static final int ADDRESS_OBJECT_TYPE_AOKRUG = 2; // административный округ
    public static final int ADDRESS_OBJECT_TYPE_AREA = 3; // район
    public static final int ADDRESS_OBJECT_TYPE_CITY = 4; // город
    public static final int ADDRESS_OBJECT_TYPE_CITY_AREA = 5; // район города
    public static final int ADDRESS_OBJECT_TYPE_SETTLEMENT = 6; // поселение
    public static final int ADDRESS_OBJECT_TYPE_STREET = 7; // улица

    /**
     * Never returns null: with all three fields null it returns an empty string. The short name
     * comes first, followed by a space, and name is used only when streetName is null, e.g.
     * shortName "st." and streetName "Main" give "st. Main".
     */
    public String getStreetString() {
        String res = "";
        if (this.shortName != null || this.name != null || this.streetName != null) {
            if (this.shortName != null) {
                res += this.shortName + " ";
            }
            if (this.name != null && this.streetName == null) {
                res += this.name;
            }
            if (this.streetName != null) {
                res += this.streetName;
            }
        }
        return res;
    }

    /**
     * Has a side effect: a null settlementShortName is overwritten with an empty string on this
     * object. Returns null when settlementName is null; otherwise it gives short name, space,
     * name, so a missing short name leaves a leading space.
     */
    public String getSettlementString() {
        String city;
        if (settlementShortName == null) {
            settlementShortName = "";
        }
        if (settlementName != null) {
            city = settlementShortName + " " + settlementName;
        } else {
            city = null;
        }
        return city;
    }

    /**
     * Follows the same pattern and also writes an empty string into a null areaShortName, but the
     * order is reversed: name first, e.g. "Central" and "district" give "Central district".
     */
    public String getAreaString() {
        String area;
        if (areaShortName == null) {
            areaShortName = "";
        }
        if (areaName != null) {
            area = areaName + " " + areaShortName;
        } else {
            area = null;
        }
        return area;
    }

    /**
     * Short name, then name; a null cityShortName is overwritten with an empty string.
     */
    public String getCityString() {
        String city;
        if (cityShortName == null) {
            cityShortName = "";
        }
        if (cityName != null) {
            city = cityShortName + " " + cityName;
        } else {
            city = null;
        }
        return city;
    }

    /**
     * Short name, then name; a null cityAreaShortName is overwritten with an empty string.
     */
    public String getCityAreaString() {
        String area;
        if (cityAreaShortName == null) {
            cityAreaShortName = "";
        }
        if (cityAreaName != null) {
            area = cityAreaShortName + " " + cityAreaName;
        } else {
            area = null;
        }
        return area;
    }

    /**
     * The local named city holds the settlement text and the one named settlement holds the city
     * text, so the city comes first: "City A, Village B". Either one alone is returned as is; the
     * result is null only when both are null.
     */
    public String getCitySettlementString() {
        String city = this.getSettlementString();
        String settlement = getCityString();
        Log.d("err_null", "s=" + city);
        if (city != null && settlement != null) {
            city = settlement + ", " + city;
        } else if (city == null) {
            if (settlement != null) {
                city = settlement;
            } else {
                city = null;
            }
        }
        return city;
    }

    /**
     * Joins the two as "area, city area"; either one alone passes through, and the result is null
     * only when both are null.
     */
    public String getAreaCityArea() {
        String area = this.getAreaString();
        String cityArea = getCityAreaString();
        if (area != null && cityArea != null) {
            area = area + ", " + cityArea;
        } else if (area == null) {
            if (cityArea != null) {
                area = cityArea;
            } else {
                area = null;
            }
        }
        return area;
    }

    /**
     * Puts the area text in parentheses after the city text, e.g. "City A (Central district)", or
     * gives "(Central district)" when there is no city. The result is non-null whenever
     * getCitySettlementString is non-null, and the endsWith calls in getString and
     * getInfoWithCityname depend on that.
     */
    public String getCitySettAreaCityArea() {
        String city = this.getCitySettlementString();
        String area = this.getAreaCityArea();
        Log.d("err_null", "city=" + city);
        Log.d("err_null", "area=" + area);
        if (city != null && area != null) {
            city = city + " (" + area + ")";
        } else if (city == null) {
            if (area != null) {
                city = "(" + area + ")";
            } else {
                city = null;
            }
        }
        return city;
    }

    /**
     * Collects the parts and joins them with ", ". The house part concatenates viewHouse and
     * house, then housing, building and lit, each after its resource label, and is added only when
     * it is non-empty. Porch and flat are added only when withEntrance is true and point.info
     * decodes. App.context must be set before this is called.
     */
    public String getStreetHomeString(boolean withEntrance) {
        List<String> address = new ArrayList<>();
        String streetString = this.getStreetString();
        if (streetString == null) {
            return null;
        } else {
            address.add(streetString);
        }

        if (this.point != null) {
            WS_AddressPoint.HouseName name = this.point.getHouseName();
            if (name != null) {
                String house = "";

                if (name.viewHouse != null) {
                    house += name.viewHouse;
                }
                if (name.house != null) {
                    house += name.house;
                }
                if (name.housing != null) {
                    house += App.context.getString(R.string.address_housing) + name.housing;
                }
                if (name.building != null) {
                    house += App.context.getString(R.string.address_building) + name.building;
                }
                if (name.lit != null) {
                    house += App.context.getString(R.string.address_lit) + name.lit;
                }
                if (!house.isEmpty()) {
                    address.add(house);
                }
            }

            WS_AddressPoint.Info pointInfo = this.point.getInfo();
            if (pointInfo != null && withEntrance) {
                if (pointInfo.porch != null) {
                    address.add(App.context.getString(R.string.address_porch) + pointInfo.porch);
                }
                if (pointInfo.flat != null) {
                    address.add(App.context.getString(R.string.address_flat) + pointInfo.flat);
                }
            }
        }
        return TextUtils.join(", ", address);
    }

    /**
     * Non-empty info overrides everything else. Otherwise, when a city or settlement is known, the
     * text starts from getCitySettAreaCityArea. A space separates it from the street when it ends
     * with ")" or the street is empty, and ", " does otherwise, e.g. "City A (Central district)
     * st. Main". A point alias is then appended in parentheses.
     */
    public String getString(boolean withEntrance) {
        String ret;

        String city = getCitySettlementString();
        String city_area = getCitySettAreaCityArea();
        Log.d("errrrrrr", "city = " + city);
        Log.d("errrrrrr", "city_area = " + city);
        if (info != null && !info.isEmpty()) {
            ret = getInfoWithCityname();
        } else {
            String street = this.getStreetHomeString(withEntrance);
            Log.d("errrrrrr", "street = " + street);
            if (city != null) {
                if (street != null) {
                    ret = city_area + ((!city_area.endsWith(")") && !"".equals(street)) ? ", " : " ") + street;
                    if (this.point != null && this.point.alias != null) {
                        ret += " (" + this.point.alias + ")";
                    }
                } else {
                    // Without a street, the alias takes the street's place under the same
                    // separator rule.
                    if (this.point != null && this.point.alias != null) {
                        ret = city_area + ((!city_area.endsWith(")") && !"".equals(this.point.alias)) ? ", " : " ") + this.point.alias;
                    } else {
                        ret = city_area;
                    }
                }
            } else {
                // With no city or settlement known, the street stands alone, with any alias in
                // parentheses after it.
                if (street != null) {
                    if (this.point != null && this.point.alias != null) {
                        ret = street + " (" + this.point.alias + ")";
                    } else {
                        ret = street;
                    }
                } else {
                    // Starts from the alias, or from an empty string when there is no point, then
                    // appends the area text in parentheses, e.g. "Airport (Central district)".
                    if (this.point != null) {
                        ret = this.point.alias;
                    } else {
                        ret = "";
                    }
                    String area = this.getAreaCityArea();
                    if (area != null) {
                        ret += " (" + area + ")";
                    }
                }
            }

        }

        return ret;
    }

    /**
     * Returns info alone when no city or settlement is known. Otherwise it appends info to
     * getCitySettAreaCityArea, after a space if that text ends with ")" and after ", " if not,
     * e.g. "City A, Village B, gate 3".
     */
    public String getInfoWithCityname() {
        String city = getCitySettlementString();
        String result = getCitySettAreaCityArea();
        Log.d("errrrrrr", "getInfoWithCityname city = " + city);
        Log.d("errrrrrr", "getInfoWithCityname city_area = " + city);
        if (city == null) {
            result = info;
        } else {
            result += result.endsWith(")") ? " " : ", ";
            result += info;
        }

        return result;
    }
}
