/*
 * Formats a value's string form through a mask pattern. setPattern parses the pattern once into an
 * array of MaskToken objects, one per mask character, with a quote-escaped pair giving a single
 * literal token. format then walks that array in order with one shared input cursor. Each token
 * either writes a literal, or validates, transforms and copies the current input character, and it
 * advances the cursor only when it consumes one. Tokens read the valid/invalid character lists and
 * the placeholder character back from this formatter through their owner reference.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import java.util.ArrayList;

public class MaskFormatter {
    private static final MaskToken[] EMPTY_TOKENS = new MaskToken[0];
    private String pattern;
    private String validChars;
    private String invalidChars;
    private String placeholderText;
    private boolean allowEmpty;
    private boolean overwrite;
    /**
     * Never null: a null or empty pattern leaves the shared empty array.
     */
    private transient MaskToken[] tokens;
    private char placeholderChar;

    public MaskFormatter() {
        setAllowEmpty(false);
        overwrite = true;
        tokens = EMPTY_TOKENS;
        placeholderChar = ' ';
    }

    public MaskFormatter(String mask) {
        this();
        setPattern(mask);
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String mask) {
        this.pattern = mask;
        parsePattern();
    }

    private void parsePattern() {
        final String mask = getPattern();
        final ArrayList newTokens = new ArrayList();
        char literalChar = 0;
        MaskToken token;
        if (mask != null) {
            final int maxCounter = mask.length();
            for (int counter = 0; counter < maxCounter; counter++) {
                switch (mask.charAt(counter)) {
                    case '#':
                        token = new DigitMaskToken(this);
                        newTokens.add(token);
                        break;
                    // A quote makes the next pattern character a literal, so "'#" writes '#'
                    // instead of taking a digit. A quote as the last character adds no token.
                    case '\'':
                        if (counter + 1 < maxCounter) {
                            literalChar = mask.charAt(++counter);
                            token = new LiteralMaskToken(this, literalChar);
                            newTokens.add(token);
                        }
                        break;
                    case '?':
                        token = new LetterMaskToken(this);
                        newTokens.add(token);
                        break;
                    case 'A':
                        token = new AlphanumericMaskToken(this);
                        newTokens.add(token);
                        break;
                    case 'U':
                        token = new UpperCaseMaskToken(this);
                        newTokens.add(token);
                        break;
                    case 'L':
                        token = new LowerCaseMaskToken(this);
                        newTokens.add(token);
                        break;
                    case 'H':
                        token = new HexMaskToken(this);
                        newTokens.add(token);
                        break;
                    case '*':
                        token = new MaskToken(this);
                        newTokens.add(token);
                        break;
                    // Any character without a mask meaning becomes a literal, so in "###-##" the
                    // '-' is written between the digit groups.
                    default:
                        token = new LiteralMaskToken(this, mask.charAt(counter));
                        newTokens.add(token);
                }
            }
        }
        if (newTokens.size() == 0) {
            tokens = EMPTY_TOKENS;
        } else {
            tokens = new MaskToken[newTokens.size()];
            newTokens.toArray(tokens);
        }
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    public String getValidChars() {
        return validChars;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public String getInvalidChars() {
        return invalidChars;
    }

    public char getPlaceholderChar() {
        return placeholderChar;
    }

    public void setPlaceholderChar( char placeholder ) {
        this.placeholderChar = placeholder;
    }

    public String getPlaceholderText() {
        return placeholderText;
    }

    /**
     * Example with pattern "###-##": input 12345 gives "123-45", because the literal writes '-'
     * without consuming '4'. Input "123-45" gives the same, since the literal consumes the
     * matching '-'. Input 12 gives "12", because tokens past the end of the input append nothing.
     */
    public String format(Object value) {
        final String text2Format = value == null ? "" : value.toString();
        StringBuffer result = new StringBuffer();
        String placeholderText = getPlaceholderText();
        formatTokens(result, text2Format, new int[]{0}, placeholderText,
                tokens);
        return result.toString();
    }

    /**
     * The one-element array is the cursor shared by all tokens. Token results are ignored, so a
     * rejected character stays under the cursor and later tokens see it again.
     */
    private void formatTokens(StringBuffer buffer,
                              String input, int[] index, String placeholder, MaskToken[] tokens) {
        final int tokenLenght = tokens.length;
        int tokenCounter;
        for (tokenCounter = 0; tokenCounter < tokenLenght; tokenCounter++) {
            tokens[tokenCounter].applyToken(buffer, input, index, placeholder);
        }

    }

}
