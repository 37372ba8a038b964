/*
 * Mask token for 'H': it accepts hexadecimal digits in either case and outputs letters
 * upper-cased, so 'a' is written as 'A'.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class HexMaskToken extends MaskToken {
    final MaskFormatter owner5;

    HexMaskToken(MaskFormatter formatter) {
        super(formatter);
        owner5 = formatter;
    }

    @Override
    public boolean accepts(char charr) {
        // Base accepts then runs this class's transform, so any valid/invalid lists are matched
        // against the upper-cased character.
        String hexChars = "0123456789abcedfABCDEF";
        return hexChars.indexOf(charr) != -1 && super.accepts(charr);
    }

    @Override
    public char transform(char charr) {
        char hChar;
        if (!Character.isDigit(charr))
            hChar = Character.toUpperCase(charr);
        else
            hChar = charr;
        return hChar;
    }
}
