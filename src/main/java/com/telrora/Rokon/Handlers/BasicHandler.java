/*
 * A callback interface whose single method, onFinished, takes no arguments and returns nothing.
 */
package com.telrora.Rokon.Handlers;

public interface BasicHandler
{
	void onFinished();
}
