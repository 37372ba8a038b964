/*
 * Gson target for the auth reply's result: organization, departments with their cars, the shift
 * (which handle treats as absent when null), contacts and the employee record, all read by
 * WSSessionAuth2.handle.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverShiftDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_Worker;

public class WSSessionAuth2$Result {

    @SerializedName("organization")
    String organization;

    @SerializedName("departments")
    List<WS_DriverDeparmentDto> departments;

    @SerializedName("shift")
    WS_DriverShiftDto shift;

    @SerializedName("contacts")
    List<WS_Contact> contacts;

    @SerializedName("employee")
    WS_Worker employee;

}
