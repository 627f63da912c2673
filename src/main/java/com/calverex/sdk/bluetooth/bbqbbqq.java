package com.calverex.sdk.bluetooth;

/** A Bluetooth SDK frame (shrinker-renamed); bdpdqbp is its builder. */
public class bbqbbqq {

    /** Builds a frame from its command code, its sequence number and its payload. */
    public static class bdpdqbp {
        private int code;
        private int sequence;
        private byte[] data;

        public bdpdqbp bdpdqbp(int code) {
            this.code = code;
            return this;
        }

        public bdpdqbp bppdpdq(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public bdpdqbp bdpdqbp(byte[] data) {
            this.data = data;
            return this;
        }
    }
}
