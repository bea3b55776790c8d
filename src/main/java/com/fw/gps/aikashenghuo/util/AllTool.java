package com.fw.gps.aikashenghuo.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Speed unit conversions, 1 mile = 1.609344 km, each figure rounded to two decimals. */
public class AllTool {
	private static final BigDecimal KM_PER_MILE = new BigDecimal("1.609344");

	public static String kmToMileMath(double km) {
		// Example: 100 km / 1.609344 = 62.137…, which gives "62.14", rounded half up.
		return BigDecimal.valueOf(km).divide(KM_PER_MILE, 2, RoundingMode.HALF_UP).toPlainString();
	}

	public static String mileToKmMath(double mile) {
		// Example: 10 miles gives 16.09344, which gives "16.09"; toPlainString keeps trailing
		// zeros, as in "0.00".
		return BigDecimal.valueOf(mile).multiply(KM_PER_MILE).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
