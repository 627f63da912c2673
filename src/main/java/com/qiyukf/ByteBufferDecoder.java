/*
 * Gathers incoming ByteBuffers into one pending buffer and lets the subclass's decode2 cut
 * messages out of it, passing each decoded object on through super.onRead. Bytes left over from a
 * partial message stay in pending for the next read, and onInactive gives decode2 a last pass over
 * them. Objects that are not ByteBuffers pass through untouched.
 */
package com.qiyukf;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class ByteBufferDecoder extends MessageHandler {
    public abstract void decode2(ByteBuffer byteBuffer, List<Object> list) throws Exception;
    private ByteBuffer pending;

    public ByteBufferDecoder() {
    }

    @Override
    public void onRead(Object msg) {
        if (msg instanceof ByteBuffer) {
            List<Object> out = new ArrayList<>();
            try {
                ByteBuffer input = (ByteBuffer) msg;
                // Each chunk is expected in write mode; flip makes its written bytes readable from
                // index 0.
                input.flip();
                ByteBuffer current = this.pending;
                if (current == null) {
                    this.pending = input;
                } else {
                    if (current.capacity() - this.pending.limit() < input.remaining()) {
                        // Example: 3 unread pending bytes and 5 new ones give an 8-byte buffer
                        // holding the 3, flipped to position 0, limit 3.
                        ByteBuffer newPending = ByteBuffer.allocate(input.remaining() + this.pending.remaining());
                        newPending.put(this.pending);
                        newPending.flip();
                        this.pending = newPending;
                    } else {
                        ByteBuffer newPending = ByteBuffer.allocate(input.remaining() + this.pending.remaining());
                        newPending.put(this.pending);
                        newPending.flip();
                        this.pending = newPending;
                    }
                    // append the new bytes behind the data already kept
                    ByteBuffer merged = this.pending;
                    // Continuing the example, position 3 and limit 8 leave room for the 5 new
                    // bytes, and the flip below exposes all 8.
                    merged.position(merged.limit()).limit(this.pending.capacity());
                    this.pending.put(input);
                    this.pending.flip();
                }
                decodeAll(this.pending, out);
            } catch (DecodeException e) {
                throw e;
            } catch (Throwable t) {
                throw new DecodeException(t);
            } finally {
                // A fully consumed buffer is dropped so the next chunk starts fresh; a partial
                // message stays for the next read.
                if (this.pending != null && this.pending.remaining() <= 0) {
                    this.pending = null;
                }
                // Because this runs in finally, messages decoded before a failure are still
                // forwarded.
                for (Object decoded : out) {
                    super.onRead(decoded);
                }
            }
        } else {
            super.onRead(msg);
        }
    }

    @Override
    public void onInactive() {
        List<Object> out = new ArrayList<>();
        try {
            if (this.pending != null) {
                decodeAll(this.pending, out);
                // After complete messages are taken, decode2 gets one more call on what is left,
                // or on an empty buffer, so the subclass can handle trailing bytes.
                decode2(this.pending, out);
            } else {
                decode2(ByteBuffer.allocate(0), out);
            }
        } catch (DecodeException e) {
            throw e;
        } catch (Exception e) {
            throw new DecodeException(e);
        } finally {
            if (this.pending != null) {
                this.pending = null;
            }
            for (Object msg : out) {
                super.onRead(msg);
            }
            super.onInactive();
        }
    }

    @Override
    public void onActive() {
        super.onActive();
    }

    public void decodeAll(ByteBuffer in, List<Object> out) {
        // The loop stops when decode2 neither consumes bytes nor adds output, which means more
        // data is needed; output without consumed bytes is an error because the loop would never
        // end.
        while (in.remaining() > 0) {
            int oldListSize = out.size();
            int oldRemaining = in.remaining();
            try {
                decode2(in, out);
                if (oldListSize != out.size()) {
                    if (oldRemaining == in.remaining()) {
                        throw new DecodeException(getClass().getSimpleName() + ".decode() did not read anything but decoded a message.");
                    }
                } else if (oldRemaining == in.remaining()) {
                    return;
                }
            } catch (DecodeException e) {
                throw e;
            } catch (Throwable t) {
                throw new DecodeException(t);
            }
        }
    }
}
