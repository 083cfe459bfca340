// Stand-in for the IMA SDK's image size (not served in a matching version).
package com.google.ads.interactivemedia.v3.impl.data;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
