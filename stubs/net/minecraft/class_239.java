// Stand-in for the game's HitResult.
package net.minecraft;

public class class_239 {}
