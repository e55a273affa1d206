/*
 * Checks that cubic and quadratic segments sample their curves so that the last added node lands
 * on the segment's end point.
 */
package com.tordezo.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The ends of curved paths.
 */
public class MathTest
{
	@Test
	public void curvedSegmentsEndOnTheirEndPoint()
	{
		Path path = new Path();
		path.addNode(new Point2(0, 0));
		path.addCubicNode(new Point2(100, 0), new Point2(100, 100), new Point2(0, 100), 10);
		// Ten steps add eleven nodes, for t from 0 to 1, after the start node.
		assertEquals(12, path.getNumNodes());
		assertEquals(0, path.getNode(11).x, 0);
		assertEquals(100, path.getNode(11).y, 0);
		path.addQuadraticNode(new Point2(50, 150), new Point2(100, 100), 4);
		assertEquals(100, path.getNode(path.getNumNodes() - 1).x, 0);
		assertEquals(100, path.getNode(path.getNumNodes() - 1).y, 0);
		// Node 14 is the quadratic's point at t = 0.5, where x = 0.25·0 + 0.5·50 + 0.25·100 = 50.
		assertEquals(50, path.getNode(14).x, 1);
	}
}
