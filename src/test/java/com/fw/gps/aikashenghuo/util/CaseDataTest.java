/*
 * Checks that CaseData turns a heading in degrees into a compass string id, and a three-part key
 * of first argument, heading and state into a drawable or mipmap id. The tests pin the sector
 * edges and the state groups, and check that the chosen resources really load.
 */
package com.fw.gps.aikashenghuo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fw.gps.aikashenghuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaseDataTest {

	@Test
	public void headingTextAndDeviceIconResolve() {
		Context context = RuntimeEnvironment.getApplication();
		// Compares the resolved strings rather than the ids, so the test fails if either resource
		// is missing.
		assertEquals(context.getString(R.string.course_E), context.getString(CaseData.returnCourse(90)));
		int icon = CaseData.returnIconInt(0, 90, 1);
		assertEquals("driving_90", context.getResources().getResourceEntryName(icon));
		// A positive width shows the drawable actually decodes, not just that its id exists.
		assertTrue(context.getDrawable(icon).getIntrinsicWidth() > 0);
	}

	@Test
	public void courseSectorEdges() {
		// 22 and 23 straddle the N/EN edge, 67 and 68 the EN/E edge, and 337 and 338 the WN/N
		// edge, so each sector is 45 degrees with its edges at the half-degree.
		assertEquals(R.string.course_N, CaseData.returnCourse(22));
		assertEquals(R.string.course_EN, CaseData.returnCourse(23));
		assertEquals(R.string.course_EN, CaseData.returnCourse(67));
		assertEquals(R.string.course_E, CaseData.returnCourse(68));
		assertEquals(R.string.course_WN, CaseData.returnCourse(337));
		assertEquals(R.string.course_N, CaseData.returnCourse(338));
		// A negative heading lands in the last sector, WN, rather than wrapping to N.
		assertEquals(R.string.course_WN, CaseData.returnCourse(-10));
	}

	@Test
	public void iconStateGroups() {
		// With first argument 0, states 3, 0, 4 and 10 all pick the offline icon, while state 2
		// picks the online one.
		for (int state : new int[]{3, 0, 4, 10}) {
			assertEquals(R.drawable.offline_180, CaseData.returnIconInt(0, 180, state));
		}
		assertEquals(R.drawable.online_180, CaseData.returnIconInt(0, 180, 2));
		// 350 rounds to the 0-degree icon, so headings near north wrap to the first picture.
		assertEquals(R.drawable.online_0, CaseData.returnIconInt(0, 350, 7));
		assertEquals(R.drawable.blue_2, CaseData.returnIconInt(2, 45, 1));
		assertEquals(R.mipmap.cow_yellow, CaseData.returnIconInt(11, 0, 1));
		assertEquals(R.drawable.gray_23_0, CaseData.returnIconInt(23, 0, 4));
		assertEquals(R.drawable.gray_23_0, CaseData.returnIconInt(23, 0, 10));
		// An unknown first argument such as 99 falls back to offline_0.
		assertEquals(R.drawable.offline_0, CaseData.returnIconInt(99, 90, 1));
	}
}
