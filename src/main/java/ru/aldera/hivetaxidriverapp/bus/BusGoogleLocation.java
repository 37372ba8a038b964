/*
 * Wraps one android.location.Location in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

public class BusGoogleLocation {
  public Location location;

  public BusGoogleLocation(Location location) {
    this.location = location;
  }
}
