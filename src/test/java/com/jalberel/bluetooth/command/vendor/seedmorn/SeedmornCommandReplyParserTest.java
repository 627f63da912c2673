package com.jalberel.bluetooth.command.vendor.seedmorn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalberel.bluetooth.command.CommandName;
import com.jalberel.bluetooth.command.ICommandReply;
import com.jalberel.bluetooth.command.PulseTestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pulse diagnosis: what the pulse collector answers is read into a command, samples and a status. */
@RunWith(RobolectricTestRunner.class)
public class SeedmornCommandReplyParserTest {
    private final SeedmornCommandReplyParser parser = new SeedmornCommandReplyParser();

    @Test
    public void pulseDataFrameGivesSamplesAndStatus() {
        byte[] frame = {0x5A, 0x68, 0x01, 0x11, 0x22, (byte) 0x81, 0x00, (byte) 0xA5};

        ICommandReply reply = parser.parseReply(frame);
        PulseTestData pulse = parser.parsePulseTestData(reply);

        assertEquals(CommandName.START_PULSE_TEST.name(), reply.getCommandName());
        assertArrayEquals(new byte[]{0x11, 0x22, (byte) 0x81}, pulse.getData());
        // the status byte is read unsigned
        assertEquals(0x81, pulse.getStatus());
    }

    @Test
    public void errorReplyAndFrameWithoutEndMarker() {
        ICommandReply error = parser.parseReply(new byte[]{0x5A, 0x70, 0x01, 0x02, 0x03, (byte) 0xA5});
        assertEquals(CommandName.PULSE_TEST_ERROR_REPLY.name(), error.getCommandName());

        ICommandReply cut = parser.parseReply(new byte[]{0x5A, 0x68, 0x01, 0x02, 0x03, 0x04});
        assertEquals(0, cut.getData().length);
    }

    @Test
    public void pulseDataFrameWithFewerThanFiveSamplesGivesAZeroReport() {
        byte[] frame = {0x5A, 0x68, 0x01, 0x11, 0x22, (byte) 0x81, 0x00, (byte) 0xA5};

        assertEquals(0, parser.parseReportData(parser.parseReply(frame)).getReportValue());
    }
}
