/*
 * Mask token for 'L': it accepts letters only and outputs them lower-cased. Base accepts
 * transforms first, so valid/invalid lists are checked against the lower-cased form.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class LowerCaseMaskToken extends MaskToken {
    final MaskFormatter owner7;

    LowerCaseMaskToken(MaskFormatter formatter) {
        super(formatter);
        owner7 = formatter;
    }

    @Override
    public boolean accepts(char charr) {
        return Character.isLetter(charr) && super.accepts(charr);
    }

    @Override
    public char transform(char charr) {
        return Character.toLowerCase(charr);
    }

}
