/*
 * Checks whether a string is a real date in a SimpleDateFormat pattern, with "yyyyMMdd" as the
 * default. The string must match the pattern's length and parse under strict, non-lenient rules.
 */
package com.example.multibarcode.functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateValidator
{
    private String formatString;

    public DateValidator()
    {
        this("yyyyMMdd");
    }

    public DateValidator(String datumFormatString)
    {
        setFormatString(datumFormatString);
    }

    public boolean isValidDate(String dateToValidate)
    {
        // A 7-character input against the 8-character default pattern returns false here. Parse
        // alone may accept text with extra trailing characters, so the length check also rejects
        // those.
        if (dateToValidate.length() != this.formatString.length())
            return false;

        SimpleDateFormat sdf = new SimpleDateFormat(getFormatString());
        // Strict mode rejects out-of-range fields such as month 13, which lenient parsing would
        // roll over into the next year.
        sdf.setLenient(false);

        try
        {
            sdf.parse(dateToValidate); //csak itt fut hibára, ha nem dátum formátumú a string
            return true;
        }
        catch (ParseException e)
        {
            return false;
        }
    }

    public String getFormatString()
    {
        return formatString;
    }

    private void setFormatString(String formatString)
    {
        this.formatString = formatString;
    }
}
