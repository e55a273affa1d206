package com.telrora.Rokon;

/**
 * A touch area that the engine can report on its own; this program registers none.
 */
public class Hotspot
{
}
