/*
 * Fare line contract pairing a money amount and a charged quantity with an ItemType; Serializable
 * so lines travel with serialized results.
 */
package com.aldera.lib.tariff;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of the fare: amount is money, unit is the quantity charged.
 */
public interface ExplanationItem extends Serializable {

    BigDecimal getAmount();

    BigDecimal getUnit();

    ItemType getType();

}
