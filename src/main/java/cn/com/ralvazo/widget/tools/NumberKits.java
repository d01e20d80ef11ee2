/*
 * Converts a millisecond count to seconds, minutes or hours, formatted with one decimal place.
 */
package cn.com.ralvazo.widget.tools;

import java.text.DecimalFormat;

public class NumberKits {

	public static enum EnumParseType {
		SECOND, MINUTE, HOUR
	}

	public static String parseNumber(long number, EnumParseType type) {
		double value = number;
		switch (type) {
		case SECOND:
			value = value * 1.0 / 1000.0;
			break;
		case MINUTE:
			value = value * 1.0 / 1000.0 / 60.0;
			break;
		case HOUR:
			value = value * 1.0 / 1000.0 / 3600.0;
			break;
		default:
			break;
		}
		DecimalFormat format = new DecimalFormat("#.0");
		String c = format.format(value);
		// "#.0" omits the leading zero: 500 ms as SECOND formats as ".5", which becomes "0.5".
		return c.startsWith(".") ? ("0" + c) : c;
	}
}
