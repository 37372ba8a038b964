/*
 * Mask token for the 'A' pattern character: it accepts a letter or digit that also passes the base
 * valid/invalid-character checks.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class AlphanumericMaskToken extends MaskToken {
    final MaskFormatter owner2;

    AlphanumericMaskToken(MaskFormatter formatter) {
        super(formatter);
        owner2 = formatter;
    }

    @Override
    public boolean accepts(char charr) {
        boolean isLetterDigit = Character.isLetterOrDigit(charr);
        return isLetterDigit && super.accepts(charr);
    }

}
