package com.Lanlemex.ashes.custom.api;

/**
 * Holds an experience multiplier starting at 1.0 that effects multiply into.
 */
public class ExperienceContext {
    public float multiplier = 1.0f;
}
