/*
 * Has no fields, so an instance signals by its type alone.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusErrorFatal {

  public BusErrorFatal() {
  }
}
