package com.game.sdk.util.zxing;

/**
 * Read-only view of an encoded code's modules, over zxing core's BitMatrix.
 */
public class BitMatrix {
    private final com.google.zxing.common.BitMatrix core;

    BitMatrix(com.google.zxing.common.BitMatrix core) {
        this.core = core;
    }

    /**
     * True when the module at column x, row y is dark.
     */
    public boolean get(int x, int y) {
        return core.get(x, y);
    }
}
