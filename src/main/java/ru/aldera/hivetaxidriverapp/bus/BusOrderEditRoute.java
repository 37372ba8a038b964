/*
 * Carries one boolean status in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOrderEditRoute {
  public boolean status;

  public BusOrderEditRoute(boolean status) {
    this.status = status;
  }
}
