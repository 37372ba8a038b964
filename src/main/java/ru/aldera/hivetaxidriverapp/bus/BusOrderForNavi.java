/*
 * Carries one ActiveOrder in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.order.ActiveOrder;

public class BusOrderForNavi {
  public ActiveOrder item;

  public BusOrderForNavi(ActiveOrder item) {
    this.item = item;
  }
}
