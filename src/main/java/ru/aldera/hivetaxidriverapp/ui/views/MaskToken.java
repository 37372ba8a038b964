package ru.aldera.hivetaxidriverapp.ui.views;

/**
 * Base token: accepts any character allowed by the formatter's valid and invalid lists. Subclasses
 * narrow accepts and change transform.
 */
class MaskToken {
    final MaskFormatter owner;

    MaskToken(MaskFormatter formatter) {
        owner = formatter;
    }

    public boolean isLiteral() {
        return false;
    }

    /**
     * Non-literal tokens check the transformed character, so a valid list of "ABC" lets an
     * upper-case token accept 'a'. A literal token accepts only its own character.
     */
    public boolean accepts(char charr) {
        boolean aResult = true;
        if (isLiteral())
            aResult = transform(charr) == charr;
        else {
            charr = transform(charr);
            String someChars = owner.getValidChars();
            aResult = someChars == null || someChars.indexOf(charr) != -1;
            if (aResult) {
                someChars = owner.getInvalidChars();
                if (someChars != null && someChars.indexOf(charr) != -1)
                    aResult = false;
            }
        }

        return aResult;
    }

    public char transform(char charr) {
        return charr;
    }

    /**
     * Returns false and appends nothing once the input is used up, so the output ends with the
     * input. For example, "(###)" on "12" gives "(12", and on "(12" it also gives "(12".
     */
    public boolean applyToken(StringBuffer buffer,
                              String input, int index[], String placeholder) {
        int someIndex = index[0];
        boolean hasContinue = someIndex < input.length();
        char charr = 0;
        final boolean someResult;
        if (hasContinue)
            charr = input.charAt(someIndex);
        if (hasContinue) {
            if (isLiteral()) {
                // literal token: output its own character
                buffer.append(this.transform(charr));

                // Only input that matches the literal is consumed. Otherwise the same character is
                // left for the next token.
                if (hasContinue == true && charr == this.transform(charr))
                    index[0]++;
            } else {
                // Otherwise check if an input char is left to process
                // an validate it against the current token
                // If not, insert the placeholder into the output buffer

                if (index[0] >= input.length()) {
                    if (placeholder != null
                            && index[0] < placeholder.length())
                        buffer.append(placeholder.charAt(index[0]));
                    else
                        buffer.append(owner.getPlaceholderChar());
                    index[0]++;
                } else if (accepts(charr)) {
                    // validated char and append it to the output buffer
                    buffer.append(transform(charr));
                    index[0]++;
                } else
                    // current token refuses to process the character
                    return false;
            }
            someResult = true;
        } else
            someResult = false;
        return someResult;
    }

}
