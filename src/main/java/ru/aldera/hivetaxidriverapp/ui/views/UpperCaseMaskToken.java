/*
 * Mask token for 'U': it accepts letters only and outputs them upper-cased. Base accepts
 * transforms first, so valid/invalid lists are checked against the upper-cased form.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class UpperCaseMaskToken extends MaskToken {

    final MaskFormatter owner8;

    UpperCaseMaskToken(MaskFormatter formatter) {
        super(formatter);
        owner8 = formatter;
    }

    @Override
    public boolean accepts(char charr) {
        return Character.isLetter(charr) && super.accepts(charr);
    }

    @Override
    public char transform(char charr) {
        return Character.toUpperCase(charr);
    }

}
