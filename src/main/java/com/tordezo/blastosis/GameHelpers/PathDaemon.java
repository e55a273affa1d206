/*
 * Builds a table of seventy movement paths across the screen plus one looping demo path, and keeps
 * them in static fields that GetPath reads by index. Setup must run before GetPath, because the
 * array entries stay null until then. It must also run after ScreenMetrics.Setup, because path
 * coordinates are computed from the screen size at the moment Setup runs. Most paths take their
 * inner points from Math.random, so every call to Setup replaces them with new curves.
 */
package com.tordezo.blastosis.GameHelpers;

import com.tordezo.math.Path;
import com.tordezo.math.Point2;
import com.telrora.Rokon.Debug;

public class PathDaemon
{
	// remember to change this if you add or remove paths
	public static final int MAX_PATHS = 70;
	
	/**
	 * Filled in groups of ten: 0-9 left to right, 10-19 right to left, 20-29 top to bottom, 30-39
	 * top to the left edge, 40-49 top to the right edge, 50-59 straight down through the screen,
	 * and 60-69 straight down into the upper part.
	 */
	public static Path[] _path = new Path[MAX_PATHS];
	public static Path _demopath;
	
	public static void Setup()
	{
		Debug.print("PathDaemon - calculating paths");
		
		// Each path starts at x = -0.1 width, just off the left edge, and ends at 1.1 width at the
		// same y. That y is i/13 of the height, so with 854 pixels i = 6 gives about 394 and i = 9
		// about 591, which keeps every start in the upper 70 percent.
		for (int i = 0; i < 10; i++)
		{
			_path[i] = new Path();
			
			_path[i].addNode(new Point2(-0.1f * ScreenMetrics.SCREENXSIZE, (i / 13.0f) * ScreenMetrics.SCREENYSIZE));
			// Every random point in both cubic segments is drawn from the full width and the top
			// 75 percent of the height, so none of them lies in the lowest quarter of the screen.
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					50);
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2(1.1f * ScreenMetrics.SCREENXSIZE, (i / 13.0f) * ScreenMetrics.SCREENYSIZE), 
					50);
		}
		
		// Mirrors the first group: each path enters at 1.1 width and leaves at -0.1 width, with y
		// set by the same (i-10)/13 height rule.
		for (int i = 10; i < 20; i++)
		{
			_path[i] = new Path();

			_path[i].addNode(new Point2(1.1f * ScreenMetrics.SCREENXSIZE, ((i-10) / 13.0f) * ScreenMetrics.SCREENYSIZE));
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					50);
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2(-0.1f * ScreenMetrics.SCREENXSIZE, ((i-10) / 13.0f) * ScreenMetrics.SCREENYSIZE), 
					50);
		}

		// Each path begins 0.1 height above the top, spaced a tenth of the width apart (i = 25
		// gives x = 240 on a 480-pixel screen), and exits at 1.1 height below the bottom at the
		// same x.
		for (int i = 20; i < 30; i++)
		{
			_path[i] = new Path();

			_path[i].addNode(new Point2(((i - 20) / 10.0f) * ScreenMetrics.SCREENXSIZE, -0.1f * ScreenMetrics.SCREENYSIZE));
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					50);
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2(((i - 20) / 10.0f) * ScreenMetrics.SCREENXSIZE, 1.1f * ScreenMetrics.SCREENYSIZE), 
					50);
		}
		
		// Uses the same top entry spacing, but the exit is off the left edge at a height of
		// (i-30)/13, so the two ends follow different spacing rules.
		for (int i = 30; i < 40; i++)
		{
			_path[i] = new Path();

			_path[i].addNode(new Point2(((i - 30) / 10.0f) * ScreenMetrics.SCREENXSIZE, -0.1f * ScreenMetrics.SCREENYSIZE));
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					50);
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2(-0.1f * ScreenMetrics.SCREENXSIZE, ((i - 30) / 13.0f) * ScreenMetrics.SCREENYSIZE), 
					50);
		}

		// Like the previous group, but each path exits off the right edge at 1.1 width.
		for (int i = 40; i < 50; i++)
		{
			_path[i] = new Path();

			_path[i].addNode(new Point2(((i - 40) / 10.0f) * ScreenMetrics.SCREENXSIZE, -0.1f * ScreenMetrics.SCREENYSIZE));
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					50);
			_path[i].addCubicNode(
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)), 
					new Point2((float)(Math.random() * ScreenMetrics.SCREENXSIZE), (float)(Math.random() * ScreenMetrics.SCREENYSIZE * 0.75)),
					new Point2(1.1f * ScreenMetrics.SCREENXSIZE, ((i - 40) / 13.0f) * ScreenMetrics.SCREENYSIZE), 
					50);
		}

		// Each path is one straight segment from 0.3 height above the top to 0.3 height below the
		// bottom. It uses no random input, so these ten paths come out the same on every Setup
		// call for a given screen size.
		for (int i = 50; i < 60; i++)
		{
			_path[i] = new Path();
			_path[i].addNode(new Point2(((i - 50)/ 10.0f) * ScreenMetrics.SCREENXSIZE, -0.3f * ScreenMetrics.SCREENYSIZE));
			_path[i].addLinearNode(new Point2(((i - 50) / 10.0f) * ScreenMetrics.SCREENXSIZE, 1.3f * ScreenMetrics.SCREENYSIZE), 90);
		}

		// Each straight drop ends at 0.3 height, inside the upper part of the screen, instead of
		// leaving it. Here (i - 60.0f) and (i - 60) give the same x.
		for (int i = 60; i < 70; i++)
		{
			_path[i] = new Path();
			_path[i].addNode(new Point2(((i - 60)/ 10.0f) * ScreenMetrics.SCREENXSIZE, -0.3f * ScreenMetrics.SCREENYSIZE));
			_path[i].addLinearNode(new Point2(((i - 60.0f) / 10.0f) * ScreenMetrics.SCREENXSIZE, 0.30f * ScreenMetrics.SCREENYSIZE), 90);
		}
		
		// Uses fixed pixel values instead of ScreenMetrics. It starts at (220, 700) and wanders
		// through six quadratic segments whose random points lie in x 0 to 440 and y 600 to 800.
		// The seventh segment ends back at (220, 700), so the loop closes on its start.
		_demopath = new Path();
		_demopath.addNode(new Point2(220, 700));
		_demopath.addQuadraticNode(new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),25);
		_demopath.addQuadraticNode(new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),25);
		_demopath.addQuadraticNode(new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),25);
		_demopath.addQuadraticNode(new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),25);
		_demopath.addQuadraticNode(new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),25);
		_demopath.addQuadraticNode(new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),25);
		_demopath.addQuadraticNode(new Point2((float)(Math.random() * 440), (float)(Math.random() * 200) + 600),new Point2(220, 700),20);

		
		Debug.print("PathDaemon - done");
	}
	
	/**
	 * Only indexes at or above MAX_PATHS are caught; they print a debug message and return null. A
	 * negative index reaches the array and throws ArrayIndexOutOfBoundsException, and any slot
	 * returns null if Setup has not run.
	 */
	public static Path GetPath(int index)
	{
		Path ret;
		
		if (index < MAX_PATHS)
		{
			ret = _path[index];
		}
		else
		{
			Debug.print("PathDaemon:GetPath - index out of range");
			ret = null;
		}
		
		return ret;
	}
}
