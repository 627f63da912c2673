/*
 * BiConsumer whose kind, fixed at construction, picks where each key-value pair goes. Kinds 0 to 3
 * hand a StringBuilder and the pair to static helpers on ClusterState, EndpointState and
 * NodeState. Any other kind appends a length-prefixed key=value line to a StringWriter. Target,
 * key and value are cast to the types each kind expects, so a mismatch throws ClassCastException.
 */
package util.dispatch;

import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BiConsumer;

import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipEncoding;

public final class PairConsumer implements BiConsumer {
    
    public final int kind;
    public final Object target;

    public PairConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object key, Object value) {
        switch (this.kind) {
            case 0:
                ClusterState.c((StringBuilder) this.target, (Long) key, (AttributeState) value);
                break;

            case 1:
                ClusterState.a((StringBuilder) this.target, (Long) key, (ArrayList) value);
                break;

            case 2:
                EndpointState.a((StringBuilder) this.target, (Long) key, (ClusterState) value);
                break;

            case 3:
                NodeState.a((StringBuilder) this.target, (Integer) key, (EndpointState) value);
                break;

            default:
                StringWriter stringWriter = (StringWriter) this.target;
                String key2 = (String) key;
                String value2 = (String) value;

                ZipEncoding zipEncoding = TarArchiveOutputStream.c;
                // The first guess adds 3 bytes for the space, equals sign and newline, plus 2 for
                // a two-digit length.
                int len = value2.length() + key2.length() + 3 + 2;
                String line = Integer.toString(len) + " " + key2 + "=" + value2 + "\n";
                
                // The length prefix counts its own digits, so recompute until it no longer changes
                int actualLen = line.getBytes(StandardCharsets.UTF_8).length;
                // Example: key k with a 95-character value starts at 1+95+5=101, but the line
                // measures 102 bytes, so one pass rewrites it with 102 and the line then measures
                // 102, which stops the loop. Multibyte UTF-8 characters are corrected the same
                // way, since length() counts chars, not bytes.
                while (len != actualLen) {
                    len = actualLen;
                    line = Integer.toString(len) + " " + key2 + "=" + value2 + "\n";
                    byte[] lineBytes = line.getBytes(StandardCharsets.UTF_8);
                    actualLen = lineBytes.length;
                }
                stringWriter.write(line);
                break;
        }
    }
}
