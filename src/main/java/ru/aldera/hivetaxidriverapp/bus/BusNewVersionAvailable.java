/*
 * Carries a version string and a force flag; newVersion is public, but force is package-private.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusNewVersionAvailable {
  public String newVersion;
  boolean force;

  public BusNewVersionAvailable(String newVersion, boolean force) {
    this.newVersion = newVersion;
    this.force = force;
  }
}
