package com.tordezo.math;

/**
 * Evaluates Bezier curves of degree one to three in Bernstein form for a parameter t, where t = 0
 * gives P0 and t = 1 gives the last point.
 */
public class Bezier {
	public Point2 LinearBezier(Point2 P0, Point2 P1, float t) {
		Point2 Pt = new Point2(0, 0);
		// For example, with P0 = (0,0), P1 = (4,8) and t = 0.25 the result is (1,2).
		Pt.x = (1 - t) * P0.x + t * P1.x;
		Pt.y = (1 - t) * P0.y + t * P1.y;
		return Pt;
	}

	public Point2 QuadraticBezier(Point2 P0, Point2 P1, Point2 P2, float t) {
		Point2 Pt = new Point2(0, 0);
		// At t = 0.5 the weights are 0.25, 0.5 and 0.25.
		Pt.x = ((1 - t) * (1 - t)) * P0.x + 2 * (1 - t) * t * P1.x + (t * t)
				* P2.x;
		Pt.y = ((1 - t) * (1 - t)) * P0.y + 2 * (1 - t) * t * P1.y + (t * t)
				* P2.y;
		return Pt;
	}

	public Point2 CubicBezier(Point2 P0, Point2 P1, Point2 P2, Point2 P3,
			float t) {
		Point2 Pt = new Point2(0, 0);
		Pt.x = ((1 - t) * (1 - t) * (1 - t)) * P0.x
				+ (1 - t) * (1 - t) * 3 * t * P1.x + 3 * (1 - t) * t * t
				* P2.x + (t * t * t) * P3.x;
		Pt.y = ((1 - t) * (1 - t) * (1 - t)) * P0.y
				+ (1 - t) * (1 - t) * 3 * t * P1.y + 3 * (1 - t) * t * t
				* P2.y + (t * t * t) * P3.y;
		return Pt;
	}

}
