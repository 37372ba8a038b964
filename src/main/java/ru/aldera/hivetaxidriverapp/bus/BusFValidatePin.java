/*
 * Carries one isFValidatePin flag in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusFValidatePin {
  public boolean isFValidatePin;

  public BusFValidatePin(boolean isFValidatePin){
    this.isFValidatePin = isFValidatePin;
  }
}
