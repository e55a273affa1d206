package com.tordezo.math;

import com.telrora.Rokon.Debug;

/**
 * Builds a polyline of up to 200 points, either appended directly or sampled from linear,
 * quadratic or cubic Bezier segments. Each curve segment starts from the current last node, so
 * segments chain end to end. getNode then reads the points back for a path follower.
 */
public class Path 
{

	public static final int MAX_NUMBER_OF_NODES = 200;
	private Point2[] nodelist = new Point2[MAX_NUMBER_OF_NODES];
	private int numnodes = 0;
	Bezier bezier = new Bezier();
	
	public Path()
	{
		clearPath();
	}
	
	public void clearPath()
	{
		numnodes = 0;
	}

	public boolean addNode(Point2 p)
	{
		if(nodelist == null)
		{
			Debug.print("Path:addNode - node is null");
			return false;
		}
		else
		if(numnodes == MAX_NUMBER_OF_NODES)
		{
			Debug.print("Too many nodes for path");
			return false;
		}
		else
		{
			nodelist[numnodes] = p;
			numnodes++;
			return true;
		}
	}
	
	/**
	 * Indexes past the end are clamped to the last node, so a follower that overruns stays at the
	 * end point.
	 */
	public Point2 getNode(int whichnode)
	{
		if(whichnode<numnodes)
		  return nodelist[whichnode];
		else
		  return nodelist[numnodes-1];
	}
	
	public int getNumNodes()
	{
		return numnodes;
	}
    
	public boolean addLinearNode(Point2 P,int steps)
	{
		if(numnodes != 0)
		{
		    
		// The samples use t = 0, 1/steps, … up to (steps−1)/steps, and P is then appended, so with
		// a last node of (0,0), P = (10,0) and steps = 2 the path gains (0,0), (5,0) and (10,0),
		// where the first sample repeats the existing last node.
		float fsteps = 1f/steps;
		int currenttopnode = numnodes-1;
			
			for(int i=0;i<steps;i++)
			{
				// If the path fills up partway through, the samples already added stay in the path
				// and false is returned.
				if(!addNode(bezier.LinearBezier(nodelist[currenttopnode],P,i*fsteps)))
				{
					Debug.print("addLinearNode - something went wrong with addnode");
					return false;
				}
			}
			
			if(!addNode(P))
				return false;
			
			
		}
		else
		{
			return addNode(P);
		}
		
		return true;
	}
	
	/**
	 * P is the control point and P2 the end point, which is appended after the samples.
	 */
	public boolean addQuadraticNode(Point2 P,Point2 P2,int steps)
	{
		if(numnodes != 0)
		{
		    int currenttopnode = numnodes-1;
		    float fsteps = 1f/steps;
		 		
			for(int i=0;i<steps;i++)
			{
				if(!addNode(bezier.QuadraticBezier(nodelist[currenttopnode],P,P2,i*fsteps)))
				{
					Debug.print("addLinearNode - something went wrong with addnode");
					return false;
				}
			}
			
			if(!addNode(P2))
				return false;
			
			
		}
		else
		{
			// On an empty path only the first argument is appended and no curve is sampled.
			return addNode(P);
		}
		
		return true;
	}
	
	/**
	 * P and P2 are control points and P3 the end, which is appended after the samples.
	 */
	public boolean addCubicNode(Point2 P,Point2 P2,Point2 P3,int steps)
	{
		if(numnodes != 0)
		{
			int currenttopnode = numnodes-1;
			float fsteps = 1f/steps;
		 		
			for(int i=0;i<steps;i++)
			{
				if(!addNode(bezier.CubicBezier(nodelist[currenttopnode],P,P2,P3,i*fsteps)))
				{
					Debug.print("addLinearNode - something went wrong with addnode");
					return false;
				}
			}
			
			if(!addNode(P3))
				return false;
			
			
		}
		else
		{
			return addNode(P);
		}
		
		return true;
	}


}
