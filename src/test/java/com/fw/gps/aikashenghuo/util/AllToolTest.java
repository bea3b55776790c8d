package com.fw.gps.aikashenghuo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AllToolTest {
	@Test
	public void conversionsRoundToTwoDecimalsAndSurviveTheRoundTrip() {
		// 8 miles gives 12.87 km and 80.47 km gives 50.00: two decimals, with trailing zeros kept.
		assertEquals("12.87", AllTool.mileToKmMath(8));
		assertEquals("50.00", AllTool.kmToMileMath(80.47));
		// Setting sends miles as km, then shows the stored km truncated to whole miles
		for (int mile = 1; mile <= 200; mile++)
			assertEquals(mile, (int) Double.parseDouble(AllTool.kmToMileMath(Double.parseDouble(AllTool.mileToKmMath(mile)))));
	}
}
