/*
 * Plain mutable holder for the driver's name, birth date, residence, gender, document type and
 * phone, and for the car's dictionary picks, year, number and dimension type; it has no logic, so
 * unset fields stay null or 0.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryEntry;

/**
 * Driver and car data collected over the registration steps; kept in RegistrationState.
 */
public class RegData {

    public String lastName;
    public String firstName;
    public String middleName;
    public String birthDate;
    public String residence;
    public int gender;
    public int docType;

    public String phone;

    public DictionaryEntry brand;
    public DictionaryEntry model;
    public DictionaryEntry color;
    public DictionaryEntry bodyType;
    public String year;
    public String regNumber;
    public int dimensionType;
}
