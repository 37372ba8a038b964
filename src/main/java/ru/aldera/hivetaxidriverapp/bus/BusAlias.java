/*
 * Carries one alias string in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusAlias {
  public String alias;

  public BusAlias(String alias) {
    this.alias = alias;
  }
}
