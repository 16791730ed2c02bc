// Stand-in for TakePhoto's CompressConfig (org.devio.takephoto, not served): the stand-in keeps picked files uncompressed.
package org.devio.takephoto.compress;

public class CompressConfig {
    public static class Builder {
        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
