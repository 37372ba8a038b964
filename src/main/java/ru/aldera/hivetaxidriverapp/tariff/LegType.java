/*
 * Lists ride leg kinds: none, wait, ride, idle and pause.
 */
package ru.aldera.hivetaxidriverapp.tariff;

public enum LegType {
    None,
    Wait,
    Ride,
    Idle,
    Pause,
}
