/*
 * Wraps an ArrayList of WS_TaxiStand, not a plain List, in a public field that the constructor
 * sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

public class BusGotStandsList {
  public ArrayList<WS_TaxiStand> list;

  public BusGotStandsList(ArrayList<WS_TaxiStand> list){
    this.list = list;
  }
}
