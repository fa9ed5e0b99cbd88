/*
 * Plain JUnit tests of MathTools' helpers, run without the Android runtime: random ranges, line
 * coefficients, 16.16 fixed point, distances, square roots, sorting and trigonometry scaled by
 * 10000.
 */
package com.ly.mggo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MathToolsTest {
	@Test
	public void getRandomIncludesBothEndsInEitherOrder() {
		Set<Integer> seen = new HashSet<Integer>();
		Set<Integer> seenBelowMax = new HashSet<Integer>();
		for (int i = 0; i < 300; i++) {
			// Bounds may come in either order; with 300 draws, one value of three is missing only
			// with chance (2/3)^300.
			seen.add(MathTools.getRandom(5, 3));
			seenBelowMax.add(MathTools.getRandom(2));
		}
		assertEquals(Set.of(3, 4, 5), seen);
		assertEquals(Set.of(0, 1), seenBelowMax);
		assertEquals(7, MathTools.getRandom(7, 7));
	}

	@Test
	public void getKAGivesTheLineOrNullForUprightAndFlatOnes() {
		// From (0, 1) to (2, 5): slope (5 - 1) / (2 - 0) = 2, and intercept 1 - 2 × 0 = 1.
		assertArrayEquals(new double[] {2.0, 1.0}, MathTools.getKA(0, 1, 2, 5), 0);
		assertNull(MathTools.getKA(3, 1, 3, 5));
		assertNull(MathTools.getKA(0, 4, 2, 4));
	}

	@Test
	public void fixedPointDistanceAndSquareRoot() {
		assertEquals(196608, MathTools.I2F(3));
		// 196608 + 65535 is 3 plus just under one, and the fraction is dropped; -1 gives -1, so
		// negatives round down.
		assertEquals(3, MathTools.F2I(196608 + 65535));
		assertEquals(-1, MathTools.F2I(-1));
		assertEquals(10, MathTools.getDistance(0, 0, 10, 0));
		assertEquals(14, MathTools.getDistance(10, 10, 0, 0));
		assertEquals(5.0, MathTools.getDistance(1.0, 1.0, 4.0, 5.0), 1e-9);
		assertEquals(3, MathTools.sqrt(10));
		// 2048² is 4194304, one more than the argument, so the result is the floor of the root.
		assertEquals(2047, MathTools.sqrt(4194303));
	}

	@Test
	public void sortsInBothOrders() {
		int[] up = {5, -1, 3, 3, 0};
		MathTools.sort(up, true);
		assertArrayEquals(new int[] {-1, 0, 3, 3, 5}, up);
		int[] down = {5, -1, 3, 3, 0};
		MathTools.sort(down, false);
		assertArrayEquals(new int[] {5, 3, 3, 0, -1}, down);
		int[] quickUp = {5, -1, 3, 3, 0};
		MathTools.quickSort(quickUp, true);
		assertArrayEquals(new int[] {-1, 0, 3, 3, 5}, quickUp);
		int[] quickDown = {5, -1, 3, 3, 0};
		MathTools.quickSort(quickDown, false);
		assertArrayEquals(new int[] {5, 3, 3, 0, -1}, quickDown);
	}

	@Test
	public void sortByRowKeepsTheRowsAligned() {
		int[][] table = {{30, 10, 20, 10}, {3, 1, 2, 1}, {300, 100, 200, 100}};
		// Columns are ordered by row 1, and the other rows move with them.
		MathTools.sort(table, 1);
		assertArrayEquals(new int[][] {{10, 10, 20, 30}, {1, 1, 2, 3}, {100, 100, 200, 300}}, table);
	}

	@Test
	public void sinCosTanInEveryQuadrant() {
		int[] angles = {30, 150, 210, 330, -30, 390, 90, 270};
		// Results are scaled by 10000; -30 and 390 are expected to match 330 and 30.
		int[] sines = {5000, 5000, -5000, -5000, -5000, 5000, 10000, -10000};
		int[] cosines = {8660, -8660, -8660, 8660, 8660, 8660, 0, 0};
		for (int i = 0; i < angles.length; i++) {
			assertEquals("sin " + angles[i], sines[i], MathTools.sin(angles[i]));
			assertEquals("cos " + angles[i], cosines[i], MathTools.cos(angles[i]));
		}
		assertEquals(1, MathTools.tan(45));
		assertEquals(-1, MathTools.tan(135));
		// tan gives a whole number, so 0.577 becomes 0.
		assertEquals(0, MathTools.tan(30));
	}
}
