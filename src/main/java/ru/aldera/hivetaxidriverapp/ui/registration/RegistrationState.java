/*
 * Registration data shared between steps; numbers starts empty until the step-one reply replaces
 * it, and userId arrives with account creation.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryItem;

public class RegistrationState {

    public int userId;
    public String callsign;

    List<DictionaryItem> numbers = new ArrayList<>();
    RegData ownerInfo = new RegData();

    DictionaryItem selectedNumber;
    int selectedIndex = 0;

}
