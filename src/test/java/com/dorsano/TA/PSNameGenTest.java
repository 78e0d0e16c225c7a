/*
 * Robolectric tests that drive the PSNameGen activity through its buttons and check what it shows
 * against the database copy the app places in its databases folder. Each test builds a fresh
 * activity with start(), and generate() clicks a choice and then Generate. It then reads that copy
 * to find the side whose first- and last-name tables both hold the shown names. The tests cover
 * button labels and teardown, the measurement formats, surprise picks and reuse of an existing
 * copy.
 */
package com.dorsano.TA;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PSNameGenTest {
	PSNameGen activity;

	ActivityController<PSNameGen> start() {
		ActivityController<PSNameGen> controller = Robolectric.buildActivity(PSNameGen.class).setup();
		activity = controller.get();
		return controller;
	}

	String text(int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the same file the activity reads, so tests can inspect or edit it; callers must close
	 * it.
	 */
	SQLiteDatabase copiedDatabase(int flags) {
		return SQLiteDatabase.openDatabase(activity.getDatabasePath("names.db").getPath(), null, flags);
	}

	// Picks a choice, clicks Generate and returns the side whose tables hold both names, checking
	// that both names show in that side's colour and open the profile.
	String generate(int choice) {
		activity.findViewById(choice).performClick();
		activity.findViewById(R.id.gen).performClick();
		SQLiteDatabase db = copiedDatabase(SQLiteDatabase.OPEN_READONLY);
		String side = null;
		for(String s : new String[]{"male", "female"}){
			// A later match overwrites side, so if both sides held the pair, female would be
			// returned.
			if(DatabaseUtils.queryNumEntries(db, s+"firstnames", "name = ?", new String[]{text(R.id.firstname)}) > 0
					&& DatabaseUtils.queryNumEntries(db, s+"lastnames", "name = ?", new String[]{text(R.id.lastname)}) > 0){
				side = s;
			}
		}
		db.close();
		// Null means neither side's tables hold both shown names.
		assertNotNull(side);
		int color = activity.getColor(side.equals("male") ? R.color.blue : R.color.pink);
		assertEquals(color, ((TextView)activity.findViewById(R.id.firstname)).getCurrentTextColor());
		assertEquals(color, ((TextView)activity.findViewById(R.id.lastname)).getCurrentTextColor());
		assertTrue(text(R.id.profile).startsWith("Profile: \n Your name is "+text(R.id.firstname)+" "+text(R.id.lastname)+", you were born in "));
		return side;
	}

	@Test
	public void opensWithLabelledChoicesAndGenerateWaitsForOne() {
		ActivityController<PSNameGen> controller = start();
		assertEquals("Male Female Surprise Generate", text(R.id.male)+" "+text(R.id.female)+" "+text(R.id.surprise)+" "+text(R.id.gen));
		activity.findViewById(R.id.gen).performClick();
		// Clicking Generate with no choice picked must leave all four fields empty.
		assertEquals("", text(R.id.firstname)+text(R.id.lastname)+text(R.id.profile)+text(R.id.measurements));
		controller.destroy();
		// Destroying the activity must close the helper's database.
		assertFalse(activity.myDbHelper.myDataBase.isOpen());
	}

	@Test
	public void maleGivesMaleNamesAndOneMeasurement() {
		start();
		assertEquals("male", generate(R.id.male));
		assertTrue(text(R.id.measurements).matches("Measurements: \n1[2-7] \\(the only one that matters\\)\n"));
	}

	@Test
	public void femaleGivesFemaleNamesAndThreeMeasurements() {
		start();
		assertEquals("female", generate(R.id.female));
		assertTrue(text(R.id.measurements).matches("Measurements: \n 3[2-6](B|C|D|DD) - 2[2-6] - 3[2-5]\n"));
	}

	@Test
	public void surpriseGivesOneSideEachTimeAndBothInTurn() {
		start();
		Set<String> sides = new HashSet<>();
		for(int i = 0; i < 40; i++){
			sides.add(generate(R.id.surprise));
			// Replaces every run of non-digits with a space, so text holding 5 and then 3 yields
			// counts 5 and 3, and the second may not exceed the first.
			String[] counts = text(R.id.awards).replaceAll("\\D+", " ").trim().split(" ");
			assertTrue(Integer.parseInt(counts[1]) <= Integer.parseInt(counts[0]));
		}
		// Forty surprise runs must produce both sides at least once.
		assertEquals(2, sides.size());
	}

	@Test
	public void secondStartKeepsTheCopiedDatabase() {
		start();
		SQLiteDatabase db = copiedDatabase(SQLiteDatabase.OPEN_READWRITE);
		// Sets every male first name to Kept; if the second start copied the assets again, the
		// shown name would not be Kept.
		db.execSQL("UPDATE malefirstnames SET name = ?", new Object[]{"Kept"});
		db.close();
		start();
		generate(R.id.male);
		assertEquals("Kept", text(R.id.firstname));
	}
}
