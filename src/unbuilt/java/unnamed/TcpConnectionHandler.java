/*
 * Serves one DNS query per TCP connection. It reads a two-byte length and that many bytes, asks
 * the jnamed responder for an answer, and writes the answer back with the same two-byte prefix.
 * Both fields must be set before run, and the socket is closed however run ends.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Objects;

import org.xbill.DNS.Message;

class TcpConnectionHandler implements Runnable {
    public Socket socket;
    public jnamed responder;

    @Override
    public final void run() {
        jnamed responder = this.responder;
        Socket socket = this.socket;
        Objects.requireNonNull(responder);
        try {
            InputStream inStream = socket.getInputStream();
            DataInputStream dataIn = new DataInputStream(inStream);

            // The prefix is read unsigned, so a query may be 0 to 65535 bytes; readFully throws
            // EOFException if the peer sends fewer.
            int inLength = dataIn.readUnsignedShort();
            byte[] in = new byte[inLength];
            dataIn.readFully(in);
            byte[] response = null;
            try {
                Message query = new Message(in);
                response = responder.answerQuery(query, socket);
                // A null answer means nothing is sent back, though the finally block still closes
                // the socket.
                if (response == null) {
                    return;
                }
            } catch (IOException ioError) {
                // If the bytes do not parse as a message, or answering throws IOException,
                // respondToBytes builds a reply from the header alone.
                response = responder.respondToBytes(in);
            }
            DataOutputStream dataOut = new DataOutputStream(socket.getOutputStream());
            dataOut.writeShort(response.length);
            dataOut.write(response);
        } catch (IOException e) {
            // Read and write failures are printed with the local end written as host#port.
            System.out.println(new StringBuffer().append("TCPclient(")
                    .append(jnamed.formatAddress(socket.getLocalAddress(), socket.getLocalPort()))
                    .append("): ").append(e).toString());
        } finally {
            try {
                socket.close();
            } catch (IOException e2) {
            }
        }
    }
}
