/*
 * Declares an empty class with no fields or methods.
 */
package com.obnevik.axislock;

public class HUDRenderer {}
