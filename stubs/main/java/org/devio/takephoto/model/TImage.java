// Stand-in for TakePhoto's TImage (org.devio.takephoto, not served): the picked image's file path.
package org.devio.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
