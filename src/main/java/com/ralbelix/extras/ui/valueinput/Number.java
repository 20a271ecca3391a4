package com.ralbelix.extras.ui.valueinput;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class Number {
    private String decimalString;
    private int decimalValue;
    private String fractionalString;
    private int fractionalValue;
    private NumberFormat numberFormat;
    private INumberInfo numberInfo;

    /**
     * Main constructor
     */
    public Number(double number, INumberInfo numberInfo) {
        this.numberInfo = numberInfo;
        // inits
        numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(numberInfo.getFractionDigits());

        // let's start work here!
        createNumber(number, numberInfo);
    }

    /**
     * Separate numeric parts will be merged in order to create internal String-based
     * representation.
     */
    public Number(int integral, int fractional, INumberInfo numberInfo) {
        // Builds "integral.fractional" with the fractional part left-padded, so 3 and 5 with two
        // fraction digits give 3.05, not 3.5.
        this(Double.valueOf(integral + "." + fractionalToString(fractional, numberInfo)),
                numberInfo);
    }

   public Double getValue() {
        return Double.valueOf(buildValueString(getDecimalString(), getFractionalString()));
    }

    @Override
    public String toString() {
        return buildValueString(decimalString, fractionalString);
    }

    /**
     * Clamps num to [minimum, maximum], formats it with '.' and no grouping, and splits the result
     * into integral and fractional strings.
     */
    private void createNumber(double num, INumberInfo numberInfo) {
        // clamp to the allowed range
        double fixedNumber;
        if (num > numberInfo.getMaximum() || num < numberInfo.getMinimum()) {
            fixedNumber = num > numberInfo.getMaximum() ? numberInfo.getMaximum() : numberInfo
                    .getMinimum();
        } else {
            fixedNumber = num;
        }

        // The separator is forced to '.' so that the indexOf(".") split below works whatever the
        // default locale uses.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(numberInfo.getFractionDigits()); // amount of digits after
                                                                     // '.'
        df.setMinimumFractionDigits(0); // minimum amount of digits after '.'
        df.setDecimalFormatSymbols(symbols);
        df.setGroupingUsed(false); // grouping thousands would cause mess with separating effective
                                   // digits from decimals

        BigDecimal bd = BigDecimal.valueOf(fixedNumber);
        // BigDecimal keeps the formatter from showing binary rounding noise of the double, e.g.
        // 0.1 stays "0.1".
        String valueCreatedByFormat = df.format(bd);
        String tmpDecimalString;
        String tmpFractionalString = null;

        // When the formatted value has no fraction, the fractional string stays null and
        // setFractionalString turns it into zeros.
        int index = valueCreatedByFormat.indexOf(".");
        // check whether there is fractional part here
        if (index != -1) {
            // fractional part is present
            tmpDecimalString = valueCreatedByFormat.substring(0, index);
            tmpFractionalString = valueCreatedByFormat.substring(index + 1,
                    valueCreatedByFormat.length());
            // fix fractional part if it's too long because we want to keep up with defined
            // number format
            if (tmpFractionalString.length() > numberInfo.getFractionDigits()) {
                // substring to the amount of digits defined by number format
                tmpFractionalString = tmpFractionalString.substring(0,
                        numberInfo.getFractionDigits());
            }
        } else {
            // no fractional part in this number
            tmpDecimalString = valueCreatedByFormat;
        }

        // this is the point when we can actually put created number into records
        setDecimalString(tmpDecimalString);
        setFractionalString(tmpFractionalString);

    };

    /**
     * The fractional part is added only when fraction digits are configured, so with 0 digits 7
     * builds "7", not "7.0".
     */
    private String buildValueString(String decimal, String fractional) {
        String valueString = decimal;

        if (numberInfo.getFractionDigits() > 0) {
            valueString += "." + fractional;
        }
        return valueString;
    }

    public String getDecimalString() {
        return decimalString;
    }

    public void setDecimalString(String decimalString) {
        if (TextUtils.isEmpty(decimalString)) {
            decimalString = "0";
        }
        this.decimalString = decimalString;
        // The integral string must parse as an int; this throws on anything that does not.
        this.decimalValue = Integer.valueOf(this.decimalString);
    }

    public String getFractionalString() {
        return fractionalString;
    }

    public void setFractionalString(String fractionalString) {
        // Null or empty becomes "0", then it is right-padded below: "5" with two digits becomes
        // "50", meaning .50.
        if (TextUtils.isEmpty(fractionalString)) {
            fractionalString = "0";
        }
        // fix fractional part if it's too short because we want to keep up with defined
        // number format
        while (fractionalString.length() < numberInfo.getFractionDigits()) {
            fractionalString += "0";
        }
        this.fractionalString = fractionalString;
        this.fractionalValue = Integer.valueOf(this.fractionalString);
    }

    public int getDecimalValue() {
        return decimalValue;
    }

    /**
     * Sets only the int and its string; the fraction fields and range clamping are left as they
     * are.
     */
    public void setDecimalValue(int decimalValue) {
        this.decimalValue = decimalValue;
        this.decimalString = new BigDecimal(decimalValue).toPlainString();
    }

    public int getFractionalValue() {
        return fractionalValue;
    }

    public void setFractionalValue(int fractionalValue) {
        this.fractionalValue = fractionalValue;
        this.fractionalString = fractionalToString(fractionalValue, numberInfo);
    }

    private static String fractionalToString(int fractional, INumberInfo numberInfo) {
        // fractional needs to be separately "leaded" with zeros so that its digits keep
        // their place after the decimal separator
        String fractionalString = new BigDecimal(fractional).toPlainString();
        fractionalString = fixFractionalString(numberInfo, fractionalString);
        return fractionalString;
    }

    /**
     * Left-pads with zeros: 5 with three digits gives "005", so its digit keeps the thousandths
     * place.
     */
    private static String fixFractionalString(INumberInfo numberInfo, String fractionalString) {
        // fix fractional part if it's too short because we want to keep up with defined
        // number format
        while (fractionalString.length() < numberInfo.getFractionDigits()) {
            fractionalString = 0 + fractionalString;
        }
        return fractionalString;
    }
}
