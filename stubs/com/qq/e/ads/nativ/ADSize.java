// Stands in for the Tencent ad SDK's ADSize: the requested size of a native express ad, in dp.
// The stand-in loads no ads, so the size is not kept.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int FULL_WIDTH = -1;

    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
