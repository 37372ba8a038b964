/*
 * Carries one text string in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusShowToast {
  public String text;

  public BusShowToast(String text) {
    this.text = text;
  }
}
