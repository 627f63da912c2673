// Stand-in for the SDK's media transcoder (com.calverex.smart.transcode, not served): a transform's
// source range and whether the metadata is dropped.
package com.calverex.smart.transcode;

import com.calverex.smart.transcode.source.MediaRange;

public class TransformationOptions {

    public final MediaRange sourceMediaRange;
    public final boolean removeMetadata;

    TransformationOptions(MediaRange sourceMediaRange, boolean removeMetadata) {
        this.sourceMediaRange = sourceMediaRange;
        this.removeMetadata = removeMetadata;
    }

    public static class Builder {
        private MediaRange sourceMediaRange;
        private boolean removeMetadata;

        public Builder setSourceMediaRange(MediaRange range) {
            this.sourceMediaRange = range;
            return this;
        }

        public Builder setRemoveMetadata(boolean remove) {
            this.removeMetadata = remove;
            return this;
        }

        public TransformationOptions build() {
            return new TransformationOptions(sourceMediaRange, removeMetadata);
        }
    }
}
