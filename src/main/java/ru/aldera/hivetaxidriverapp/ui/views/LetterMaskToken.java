/*
 * Mask token for '?': a character passes only if it is a letter and also passes the base
 * valid/invalid-character checks; it is output unchanged.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class LetterMaskToken extends MaskToken {

    final MaskFormatter owner3;

    LetterMaskToken(MaskFormatter formatter) {
        super(formatter);
        owner3 = formatter;
    }

    @Override
    public boolean accepts(char charr) {
        return Character.isLetter(charr) && super.accepts(charr);
    }

}
