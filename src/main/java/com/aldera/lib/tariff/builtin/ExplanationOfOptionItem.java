/*
 * Explanation item for a tariff option that adds an option id and an option name to amount and
 * unit, with its type always fixed to SYNTHETIC_OPTION.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public class ExplanationOfOptionItem extends ExplanationOfSimpleItem {

    private final long optionId;
    /**
     * The name takes no part in equals, hashCode or toString, so two items that differ only in
     * name are equal.
     */
    private final String optionName;
    public ExplanationOfOptionItem(BigDecimal amount, BigDecimal unit, long optionId, String optionName) {
        super(amount, unit, ItemType.SYNTHETIC_OPTION);
        this.optionId = optionId;
        this.optionName = optionName;
    }

    public ExplanationOfOptionItem(BigDecimal amount, BigDecimal unit, long optionId) {
        // When no name is given, the item stores an empty string rather than null.
        this(amount, unit, optionId, "");
    }

    public long getOptionId() {
        return optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    @Override
    public String toString() {
        return "ExplanationOfOptionItem{" +
                "optionId=" + optionId +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExplanationOfOptionItem)) return false;
        if (!super.equals(o)) return false;

        ExplanationOfOptionItem that = (ExplanationOfOptionItem) o;

        // Equality needs matching base fields and the same optionId. The type is fixed by the
        // constructor, so it never tells two items of this class apart.
        return getOptionId() == that.getOptionId();

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) (getOptionId() ^ (getOptionId() >>> 32));
        return result;
    }

}
