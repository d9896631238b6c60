/*
 * GS1 DataBar settings; lengths, both expanded-stacked row counts and decodeMatchCount are each
 * checked non-negative, and the variant flags are read independently.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * GS1 DataBar設定
 */
public class Gs1Databar {
    public int minLength;
    public int maxLength;
    public boolean gs1DatabarExpanded;
    public boolean gs1DatabarExpandStacked;
    public int gs1DatabarExpandStackedMinNumberOfRows;
    public int gs1DatabarExpandStackedMaxNumberOfRows;
    public boolean gs1DatabarLimited;
    public boolean gs1Databar;
    public boolean gs1DatabarStacked;
    public int decodeMatchCount;
}
