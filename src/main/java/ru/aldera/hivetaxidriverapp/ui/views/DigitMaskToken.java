/*
 * Mask token for the '#' pattern character: only a digit passes, and it must also pass the base
 * valid/invalid-character checks.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class DigitMaskToken extends MaskToken {
    final MaskFormatter owner4;

    DigitMaskToken(MaskFormatter formatter) {
        super(formatter);
        owner4 = formatter;
    }

    @Override
    public boolean accepts(char charr) {
        return Character.isDigit(charr) && super.accepts(charr);
    }

}
