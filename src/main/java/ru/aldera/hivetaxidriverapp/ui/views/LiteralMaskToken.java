/*
 * Fixed-character mask token: it always outputs its own literal. The base accepts and applyToken
 * consume an input character only when it equals that literal.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

class LiteralMaskToken extends MaskToken {
    final MaskFormatter owner6;
    private char literal;

    public LiteralMaskToken(MaskFormatter formatter, char charr) {
        super(formatter);
        owner6 = formatter;
        literal = charr;
    }

    @Override
    public boolean isLiteral() {
        return true;
    }

    @Override
    public char transform(char charr) {
        return (char) literal;
    }

}
