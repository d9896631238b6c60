/*
 * Holds only a composite type, read by ordinal, so nothing is range-checked.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * GS1-128 Composite設定
 */
public class CompositeGs1_128 {

    public enum Type {
        CC_AB,
        CC_C,
    }

    public Type type;
}
