package com.tordezo.blastosis.Enemy;

/**
 * Test helper: reads a complex ship type's nodes.
 */
public class ShipNodes
{
	/**
	 * By Stage's comment: 0 part, 3 turret, 4 gun point.
	 */
	public static int type(ComplexShipType.ShipNode node)
	{
		return node._type;
	}

	public static int bullet(ComplexShipType.ShipNode node)
	{
		return node._bullettype;
	}
}
