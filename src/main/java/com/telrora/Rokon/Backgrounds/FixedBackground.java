package com.telrora.Rokon.Backgrounds;

import com.telrora.Rokon.Background;

/**
 * A background that does not move.
 */
public class FixedBackground extends Background
{
}
