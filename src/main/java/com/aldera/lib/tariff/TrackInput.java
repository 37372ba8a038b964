/*
 * Serializable unit of the meter's input stream; each kind answers isEmpty for itself.
 */
package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * Single input of the meter: travel, idle or a marker
 */
public interface TrackInput extends Serializable {

    boolean isEmpty();

}
