/*
 * Holds a list of WS_Address results in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class BusAddressFindNearest {
  public List<WS_Address> result;

  public BusAddressFindNearest(List<WS_Address> result) {
    this.result = result;
  }
}
