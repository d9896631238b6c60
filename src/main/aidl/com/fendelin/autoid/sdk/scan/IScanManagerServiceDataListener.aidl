package com.fendelin.autoid.sdk.scan;

import com.fendelin.autoid.sdk.scan.DecodeResult;

oneway interface IScanManagerServiceDataListener {
    void onDataReceived(in DecodeResult decodeResult);
}
