/*
 * One named server setting; Gson fills whichever typed value fields the reply carries, and
 * WSSessionGetConfigs stores each non-null one under name.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

class WSSessionGetConfigs$ConfigValue {

    @SerializedName("name")
    String name;

    @SerializedName("dateValue")
    Date dateValue;

    @SerializedName("numberValue")
    Float numberValue;

    @SerializedName("booleanValue")
    Boolean booleanValue;

    @SerializedName("stringValue")
    String stringValue;

}
