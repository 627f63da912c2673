package com.velmevan.easy.joine.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuring a device's Wi-Fi: the phone sends the network name to the device one byte per
 * multicast packet, the byte, its position and the length hidden in the group address.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartConfigTool2Test {
    private final List<DatagramPacket> sent = new ArrayList<>();

    @After
    public void tearDown() {
        SmartConfigTool2.datagramSocket = null;
        SmartConfigTool2.running = true;
    }

    private void capturePackets() throws IOException {
        SmartConfigTool2.datagramSocket = new MulticastSocket() {
            @Override
            public void send(DatagramPacket p) {
                sent.add(p);
            }
        };
        SmartConfigTool2.running = true;
        SmartConfigTool2.repeatCount = 1;
        SmartConfigTool2.sendIntervalMs = 0;
    }

    @Test
    public void networkNameTravelsByteByByteInGroupAddresses() throws IOException {
        capturePackets();
        byte[] name = "home".getBytes();

        SmartConfigTool2.sendEncodedString("home", 1);

        assertEquals(name.length, sent.size());
        for (int i = 0; i < name.length; i++) {
            String[] octets = sent.get(i).getAddress().getHostAddress().split("\\.");
            assertEquals("228", octets[0]);
            int position = i | 64;
            byte crc = 0;
            for (byte in : new byte[]{(byte) name.length, (byte) position, name[i]}) {
                crc = CRC8.crcTable[(crc ^ in) & 0xff];
            }
            boolean decoded = false;
            for (int[] row : SmartConfigTool2.encodeTable) {
                decoded |= (Integer.parseInt(octets[1]) ^ row[0]) == name.length
                        && (Integer.parseInt(octets[2]) ^ row[1]) == position
                        && (Integer.parseInt(octets[3]) ^ row[2]) == name[i]
                        && sent.get(i).getLength() == ((crc & 255) ^ row[3]);
            }
            assertTrue("packet " + i + " carries byte " + name[i], decoded);
        }
    }

    @Test
    public void aNameBeyondAsciiSendsEveryByte() throws IOException {
        capturePackets();
        byte[] name = "Caf\u00e9".getBytes();

        SmartConfigTool2.sendEncodedString("Caf\u00e9", 1);

        assertEquals(name.length, sent.size());
    }

    @Test
    public void nothingIsSentAfterStop() throws IOException {
        capturePackets();
        SmartConfigTool2.stop();

        SmartConfigTool2.sendEncodedString("home", 1);

        assertTrue(sent.isEmpty());
    }
}
