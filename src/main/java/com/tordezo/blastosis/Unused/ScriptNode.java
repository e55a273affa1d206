/*
 * Holds the fields of one scripted event, namely its time, a type from the constants below, two
 * integers, a length and a message.
 */
package com.tordezo.blastosis.Unused;

class ScriptNode 
{
	long _lnodetime;
	int _itype;
	public static final int NODE_TYPE_MESSAGE = 0;
	public static final int NODE_TYPE_ASTEROIDFIELD = 1;
	public static final int NODE_TYPE_LIGHTGROUP = 2;
	public static final int NODE_TYPE_MEDIUMSHIP = 3;
	public static final int NODE_TYPE_HEAVYSHIP = 4;
	
	int _ival1;
	int _ival2;
	int _lnodelength;
	
	String _strmsg;
	
}
