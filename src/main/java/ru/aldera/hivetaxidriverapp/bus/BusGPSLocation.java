/*
 * Wraps one android.location.Location in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

public class BusGPSLocation {
  public Location location;

  public BusGPSLocation(Location location) {
    this.location = location;
  }
}
