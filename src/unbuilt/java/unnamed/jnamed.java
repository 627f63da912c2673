/*
 * Builds DNS responses with dnsjava for a responder that handles raw query bytes. answerQuery
 * screens a parsed query and returns null or an error reply built from it when a header check
 * fails. respondToBytes covers input where only a header can be read. Both reach buildResponse,
 * which works on the incoming Header object itself.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Objects;

import org.xbill.DNS.DNSInput;
import org.xbill.DNS.Header;
import org.xbill.DNS.Message;
import org.xbill.DNS.OPTRecord;
import org.xbill.DNS.Record;
import org.xbill.DNS.Type;

public class jnamed {

    public final byte[] buildResponse(Header header, int rcode, Record record) {
        Message message = new Message();
        message.b = header;
        // Each of the four section slots is reset, on both the message and the passed header,
        // before anything is added.
        for (int section = 0; section < 4; section++) {
            message.c[section] = null;
            Header header2 = message.b;
            Objects.requireNonNull(header2);
            header2.d[section] = 0;
        }
        // Only rcode 2 attaches the given record at section 0; for other codes the record,
        // possibly null, is ignored.
        if (rcode == 2) {
            message.a(record, 0);
        }
        // header.h is called on the caller's own Header object, so whatever it changes is also
        // visible through the message that header came from.
        header.h(rcode);
        return message.g();
    }

    public final byte[] buildReply(Message message, int rcode) {
        return buildResponse(message.b, rcode, message.c());
    }

    public final byte[] respondToBytes(byte[] in) {
        try {
            Header inHead = new Header(new DNSInput(in));
            // With only the header readable, the reply uses rcode 1 and no record; if even the
            // header cannot be read, null is returned.
            return buildResponse(inHead, 1, null);
        } catch (IOException e) {
            return null;
        }
    }

    public final byte[] answerQuery(Message in, Socket socket) throws IOException {
        Header header = in.b;
        // Checks run in this order: a set header.b(0) yields null, nonzero low four bits of
        // header.c yield rcode 1, and a nonzero header.d() yields rcode 4.
        if (header.b(0)) {
            return null;
        }
        if ((header.c & 0xF) != 0) {
            return buildReply(in, 1);
        }
        if (header.d() != 0) {
            return buildReply(in, 4);
        }
        Record question = in.c();

        Record tsig = in.f();
        if (tsig != null) {
            tsig.getName();
            throw null;
        }
        OPTRecord queryOPT = in.b();
        if (queryOPT != null) {
            queryOPT.getVersion();
        }
        if (socket == null && queryOPT != null) {
            Math.max(queryOPT.getPayloadSize(), 512);
        }
        int flags = queryOPT != null ? queryOPT.getFlags() & 0x8000 : 0;
        Message response = new Message(in.b.c());
        Header header2 = response.b;
        header2.f(0);
        // Bit 7 is copied into the response header only when it is set in the query header.
        if (in.b.b(7)) {
            response.b.f(7);
        }
        response.a(question, 0);
        question.getName();
        int qtype = question.getType();
        int qclass = question.getDClass();
        if (qtype == 252 && socket != null) {
            throw null;
        } else if (!Type.b(qtype) && qtype != 255) {
            return buildReply(in, 4);
        } else {
            throw null;
        }
    }

    public static String formatAddress(InetAddress inetAddress, int port) {
        return new StringBuffer().append(inetAddress.getHostAddress()).append("#").append(port).toString();
    }
}
