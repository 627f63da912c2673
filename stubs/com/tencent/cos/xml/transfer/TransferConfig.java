// Stand-in for Tencent COS's transfer settings (cosxml, not served); the defaults are all there is.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
