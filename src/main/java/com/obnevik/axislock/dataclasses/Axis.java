package com.obnevik.axislock.dataclasses;

/**
 * next() cycles X, Y, Z, then wraps back to X.
 */
public enum Axis {
    X,
    Y,
    Z;

    public Axis next() {
        return switch (this) {
            case X -> Y;
            case Y -> Z;
            case Z -> X;
        };
    }
}
