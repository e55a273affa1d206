package com.tordezo.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Headings, the sine table, fixed point and the ends of curved paths.
 */
public class MathTest
{
	@Test
	public void headingsRunClockwiseFromRightInScreenCoordinates()
	{
		assertEquals(0, Rotator.calcAngleDegree2D(10, 10, 50, 10), 0.001);
		assertEquals(90, Rotator.calcAngleDegree2D(10, 10, 10, 50), 0.001);
		assertEquals(180, Math.abs(Rotator.calcAngleDegree2D(10, 10, -30, 10)), 0.001);
		assertEquals(-45, Rotator.calcAngleDegree2D(0, 0, 10, -10), 0.001);
	}

	@Test
	public void theTablesHoldEveryWholeDegreeUpTo360()
	{
		assertEquals(1, SinCosTable.sin[90], 1e-6);
		assertEquals(-1, SinCosTable.cos[180], 1e-6);
		assertEquals(0.5, SinCosTable.sin[30], 1e-6);
		assertEquals(1, SinCosTable.cos[360], 1e-6);
	}

	@Test
	public void fixedPointKeepsSixteenFractionBits()
	{
		assertEquals(3 * 65536, FP.fromInt(3));
		assertEquals(32768, FP.fromFloat(0.5f));
		assertEquals(65, FP.fromFloat(0.001f));
	}

	@Test
	public void curvedSegmentsEndOnTheirEndPoint()
	{
		Path path = new Path();
		path.addNode(new Point2(0, 0));
		path.addCubicNode(new Point2(100, 0), new Point2(100, 100), new Point2(0, 100), 10);
		assertEquals(12, path.getMaxNodes());
		assertEquals(0, path.getNode(11).x, 0);
		assertEquals(100, path.getNode(11).y, 0);
		path.addQuadraticNode(new Point2(50, 150), new Point2(100, 100), 4);
		assertEquals(100, path.getNode(path.getMaxNodes() - 1).x, 0);
		assertEquals(100, path.getNode(path.getMaxNodes() - 1).y, 0);
		assertEquals(50, path.getNode(14).x, 1);
	}
}
