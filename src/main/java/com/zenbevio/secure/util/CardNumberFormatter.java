/*
 * Formats card input text. One method builds a four-character year-month expiry string. The three
 * grouping methods differ only in the position array they pass to insertSpaces. insertSpaces
 * rebuilds the CursorText in place: it removes old spaces, inserts new ones at fixed output
 * lengths, and moves the cursor so it stays after the same digit.
 */
package com.zenbevio.secure.util;

public class CardNumberFormatter {
    /**
     * Positions are output lengths counted including spaces already inserted, so {3, 8} gives 3
     * characters, a space, 4 characters, then a space.
     */
    public static final int[] FIRST_SPACE_POSITIONS = new int[] { 3, 8 };
    /**
     * {6, 15} gives a group of 6, then a group of 8, then the remainder.
     */
    public static final int[] MEDIUM_SPACE_POSITIONS = new int[] { 6, 15 };
    public static final int[] LONG_SPACE_POSITIONS = new int[] { 4, 9, 14, 19 };
    private static final char SPACE_CHAR = ' ';

    /**
     * Returns the two-digit year followed by the two-digit month: month 7 and year 1234 give
     * "3407".
     */
    public static String formatExpiryDate(int month, int year) {
        StringBuilder str = new StringBuilder();

        String y = new StringBuilder().append(year).toString();
        str.append(y.substring(y.length() - 2));
        if (month <= 9)
            str.append("0");

        str.append(month);

        return str.toString();
    }

    public static void groupDigitsMedium(CursorText cursorText) {
        insertSpaces(cursorText, MEDIUM_SPACE_POSITIONS);
    }

    private static void insertSpaces(CursorText cursorText,
                                     int[] finalSpacePositions) {
        String rawCardNumberString = cursorText.text;
        int previousCursorPosition = cursorText.cursorPosition;

        StringBuilder result = new StringBuilder();

        char currentChar;
        for (int i = 0; i < rawCardNumberString.length(); i++) {
            currentChar = rawCardNumberString.charAt(i);

            // Existing spaces are dropped so that reformatting already spaced text does not double
            // them.
            if (currentChar != SPACE_CHAR) {
                result.append(currentChar);
            }

            for (int spacePosition : finalSpacePositions) {
                // Positions are checked after every input character, so a space goes in as soon as
                // the output reaches that length. With LONG_SPACE_POSITIONS, "12345" becomes "1234
                // 5".
                if (result.length() == spacePosition) {
                    result.append(SPACE_CHAR);
                    break;
                }
            }
        }

        // trim removes the trailing space left when the input ends exactly on a group boundary.
        cursorText.text = result.toString().trim();

        // A cursor of -1 means there is nothing to track. Otherwise the cursor is placed just
        // after the same number of non-space characters in the new text: "12345" with cursor 5
        // becomes "1234 5" with cursor 6.
        if (previousCursorPosition != -1) {
            int nonSpaceCharactersBeforeCursor = rawCardNumberString.substring(
                    0, previousCursorPosition).replaceAll(" ", "").length();
            int nonSpaceCharactersSofar = 0;
            for (int i = 0; i < cursorText.text.length(); i++) {
                if (cursorText.text.charAt(i) != SPACE_CHAR) {
                    nonSpaceCharactersSofar++;
                }

                if (nonSpaceCharactersSofar == nonSpaceCharactersBeforeCursor) {
                    cursorText.cursorPosition = (i + 1);
                    break;
                }
            }
        }
    }

    /***
     * @param cursorText
     * <p/>
     * Seperate digits in groups of 4 characters separated by a space
     */
    public static void groupDigitsLong(CursorText cursorText) {
        insertSpaces(cursorText, LONG_SPACE_POSITIONS);
    }

    /***
     * @param cursorText
     * <p/>
     * Enters a space after the 3rd and the 7th digit
     */
    public static void groupDigitsShort(CursorText cursorText) {

        insertSpaces(cursorText, FIRST_SPACE_POSITIONS);
    }

    public static class CursorText {
        public CursorText(String t, int i) {
            this.text = t;
            this.cursorPosition = i;
        }

        /**
         * Mutable holder; insertSpaces overwrites both fields, so callers read the result back
         * from the object they passed in.
         */
        public String text = "";
        public int cursorPosition = -1;

        @Override
        public String toString() {
            return text + " : " + cursorPosition;
        }
    }

}
