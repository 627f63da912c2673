/*
 * Runs a pulse test over a device session. startPulseTest resets all state and sends the start
 * command, and every reply then reaches the shared commandReplyCallback. That callback appends the
 * raw bytes to receiveBuffer, cuts out at most one framed packet per reply, and stores sample
 * bytes from data packets and heart rates from report packets. It also reports progress after each
 * packet. Once enough bytes are buffered, a background thread checks a copy of them for sequence
 * gaps. When progress reaches timeout the result is delivered once; a successful stopPulseTest
 * sets stopRequested, after which every reply is ignored.
 */
package com.jalberel.bluetooth.session.vendor.acare

import com.jalberel.bluetooth.command.CommandName
import com.jalberel.bluetooth.command.ICommandBuilder
import com.jalberel.bluetooth.command.ICommandReplyParser
import com.jalberel.bluetooth.command.vendor.acare.AcareCommandReply
import com.jalberel.bluetooth.command.vendor.acare.AcareCommandReplyParser
import com.jalberel.bluetooth.session.DeviceSession
import com.jalberel.bluetooth.session.ErrorType
import com.jalberel.bluetooth.session.ICommandReplyCallback
import com.jalberel.bluetooth.session.pulsetest.IPulseTestCallback
import com.jalberel.bluetooth.session.pulsetest.IPulseTestManager
import com.jalberel.bluetooth.session.pulsetest.PulseProgress
import com.jalberel.bluetooth.session.pulsetest.PulseTestResult
import java.nio.ByteBuffer
import java.util.Date

class AcarePulseTestManager constructor(
        private val session: DeviceSession,
        private val commandBuilder: ICommandBuilder,
        private val replyParser: ICommandReplyParser
) : IPulseTestManager {
    /**
     * Raw reply bytes in arrival order. Packets are found in it by offset and it is never
     * compacted, so its capacity caps the whole test.
     */
    private var receiveBuffer: ByteBuffer? = null
    /**
     * Payload bytes of accepted pulse data packets, copied into the result at the end.
     */
    private var collectedData: ByteBuffer? = null
    private val heartRates: MutableList<Int> = ArrayList<Int>()
    /**
     * True from a successful start command until a successful stop command; reply bytes are
     * buffered only while it is set.
     */
    private var collecting = false
    /**
     * Once set, onReply returns at once; only startPulseTest clears it.
     */
    private var stopRequested = false
    /**
     * Set to 2000 on each start; it sizes collectedData and the start command, and progress is
     * compared with it.
     */
    private var timeout = 8000
    /**
     * Size of one pulse data packet; the loss scan steps by it.
     */
    private val packetLength = 19
    /**
     * A data packet must be longer than this, and its 'Z' terminator sits this many bytes after
     * its start.
     */
    private val minLength = 18
    private var callback: IPulseTestCallback? = null
    /**
     * With packetLength and dataLength this sets the buffered byte count, (19 + 0.02 * 12) * 200 =
     * 3848, at which the loss scan starts.
     */
    private val sampleCount = 200
    private var scanStarted = false
    private val sampleInterval = 0.02f
    private val dataLength = 12
    /**
     * A report packet must be longer than this.
     */
    private val minReplyLength = 11
    /**
     * A reply equal byte for byte to these seven bytes ends the test with an error, whether or not
     * collecting is set.
     */
    private val abortPacket = byteArrayOf(
            78.toByte(),
            81.toByte(),
            67.toByte(),
            7.toByte(),
            128.toByte(),
            53.toByte(),
            90.toByte()
    )
    /**
     * Offset just past the last packet found; the next search starts here.
     */
    private var readOffset = 0
    private var replyCount = 0
    /**
     * Start offset of the packet just found, used with readOffset to cut it out.
     */
    private var packetStart = -1
    private var packetFound = false
    /**
     * Progress added per data reply; 500 replies at 4 reach the timeout of 2000.
     */
    private val progressStep = 4
    private var finished = false
    /**
     * Last report count from a report packet; it becomes the result's heart rate.
     */
    private var heartRate = 0
    private var firstPacket = true
    private var startTime: Date? = null
    private var endTime: Date? = null

    /**
     * Start to collect pulse data
     * @param callback to receive progress, result and errors
     */
    override fun startPulseTest(callback: IPulseTestCallback?) {
        // A running test keeps going; the error goes to the running test's callback, and the new
        // callback is not stored.
        if (collecting) {
            this.callback?.onError(ErrorType.UNABLE_TO_START_NEW_PULSE_TEST_WHILE_COLLECTING_DATA)
            return
        }
        // timeout is reset before the buffers are sized because collectedData's capacity depends
        // on it.
        timeout = 2000
        receiveBuffer = null
        collectedData = null
        heartRates.clear()
        collecting = false
        stopRequested = false
        scanStarted = false
        readOffset = 0
        replyCount = 0
        finished = false
        packetFound = false
        packetStart = -1
        heartRate = 0
        firstPacket = true
        startTime = null
        endTime = null
        this.callback = callback
        // (19 + 0.02 * 12) * 500 * 1.1 gives about 10582 bytes of raw reply space.
        receiveBuffer = ByteBuffer.allocate(
                ((packetLength + sampleInterval * dataLength) * 500 * 1.1).toInt()
        )
        // 2000 * 1.1 gives 2200 bytes for each retry in the session config.
        collectedData = ByteBuffer.allocate(
                (timeout * 1.1 * session.config.retryCount).toInt()
        )
        // (2000 * 1.1).toInt() / 4 = 2200 / 4 = 550, the value passed to the start command.
        val seconds = (timeout * 1.1).toInt() / 4
        val command = commandBuilder.buildStartCommand(seconds)
        val result: Boolean = session.sendCommand(command, commandReplyCallback)
        // collecting turns true only when sendCommand reports success; on failure the test stays
        // idle and can be started again.
        if (result) {
            collecting = true
        } else {
            this.callback?.onError(ErrorType.FAILED_TO_SEND_START_PULSE_TEST_COMMAND)
        }
    }

    /**
     * Stop to collect pulse data
     */
    override fun stopPulseTest() {
        // Sends stop whether or not a test is running; onReply also calls this on errors, packet
        // loss and completion.
        val command = commandBuilder.buildStopCommand()
        val result: Boolean = session.sendCommand(command, commandReplyCallback)
        // Only a sent stop command sets stopRequested; if sending fails, later replies are still
        // processed.
        if (result) {
            collecting = false
            stopRequested = true
        } else {
            callback?.onError(ErrorType.FAILED_TO_SEND_STOP_PULSE_TEST_COMMAND)
        }
    }

    private val commandReplyCallback: ICommandReplyCallback =
            object : ICommandReplyCallback {
                override fun onReply(data: ByteArray) {
                    // After a stop, every reply is dropped, including the reply to the stop
                    // command itself.
                    if (stopRequested) {
                        return
                    }
                    if (data.contentEquals(abortPacket)) {
                        stopPulseTest()
                        callback?.onError(ErrorType.EXCEPTION_PULSE_DATA_IS_OUT_OF_EXPECTED_NUMBER)
                        return
                    }
                    if (collecting) {
                        // The buffer is never reset during a test, so running out of space stops
                        // the test with an error.
                        if (receiveBuffer!!.remaining() < data.size) {
                            stopPulseTest()
                            callback?.onError(ErrorType.EXCEPTION_PULSE_DATA_IS_OUT_OF_EXPECTED_NUMBER)
                            return
                        }
                        receiveBuffer!!.put(data)
                        // Find the next complete packet in the receive buffer
                        for (packetOffset in readOffset..receiveBuffer!!.position()) {
                            // Byte 3 of a candidate packet holds its total length; 0 stands in
                            // while that byte is not buffered yet, so the offset fails. A byte of
                            // 128 or more reads as negative and is rejected by length > 0.
                            val length = if (packetOffset + 3 < receiveBuffer!!.position()) {
                                receiveBuffer!!.get(packetOffset + 3).toInt()
                            } else {
                                0
                            }
                            // Example: with readOffset 0 and a packet 'N','Q',0x03,0x13 of length
                            // 19 at offset 0, byte 18 must be 'Z', and readOffset becomes 19.
                            if (length > 0 &&
                                    packetOffset + length - 1 < receiveBuffer!!.position() &&
                                    receiveBuffer!!.get(packetOffset) == 'N'.toByte() &&
                                    receiveBuffer!!.get(packetOffset + 1) == 'Q'.toByte() &&
                                    receiveBuffer!!.get(length + packetOffset - 1) == 'Z'.toByte()
                            ) {
                                readOffset = length + packetOffset
                                packetStart = packetOffset
                                packetFound = true
                                break
                            }
                            // packetFound ends false when no offset matches. Only the first match
                            // is taken per reply; later complete packets wait for the next reply.
                            packetFound = false
                        }
                        if (packetFound) {
                            val packets = receiveBuffer!!.array()
                            // Copies bytes packetStart up to readOffset, exactly the packet just
                            // found.
                            val filteredPackets = packets.filterIndexed { index, _ -> index >= packetStart && index < readOffset }.toByteArray()
                            val now = Date()
                            if (firstPacket) {
                                firstPacket = false
                                startTime = Date()
                            }
                            // A pulse data packet has header 'N','Q',0x03,0x13 and more than 18
                            // bytes; a report packet, in the next branch, has 'N','Q','G',0x0C and
                            // more than 11 bytes.
                            if (minLength < filteredPackets.size &&
                                    filteredPackets[0] == 'N'.toByte() &&
                                    filteredPackets[1] == 'Q'.toByte() &&
                                    filteredPackets[2] == 0x03.toByte() &&
                                    filteredPackets[3] == 0x13.toByte()
                            ) {
                                val parsed = replyParser.parseReply(filteredPackets)
                                if (parsed.error != null) {
                                    callback?.onError(ErrorType.FAILED_TO_PARSE_COMMAND_REPLY)
                                } else if (parsed.commandName == CommandName.START_PULSE_TEST.name) {
                                    // replyCount counts only data replies that parsed without
                                    // error, and it alone drives progress.
                                    replyCount++
                                    val pulse = replyParser.parsePulseTestData(parsed)
                                    // Samples that would not fit into collectedData stop the test
                                    // with an error.
                                    if (collectedData!!.remaining() < pulse.data.size) {
                                        stopPulseTest()
                                        callback?.onError(ErrorType.EXCEPTION_PULSE_DATA_IS_OUT_OF_EXPECTED_NUMBER)
                                        return
                                    }
                                    collectedData!!.put(pulse.data)
                                }
                            } else if (
                                    (minReplyLength + 0) < filteredPackets.size &&
                                    filteredPackets[0] == 'N'.toByte() &&
                                    filteredPackets[1] == 'Q'.toByte() &&
                                    filteredPackets[2] == 'G'.toByte() &&
                                    filteredPackets[3] == 0x0C.toByte()) {
                                val parsed = replyParser.parseReply(filteredPackets)
                                if (parsed.error != null) {
                                    callback?.onError(ErrorType.FAILED_TO_PARSE_COMMAND_REPLY)
                                } else if (parsed.commandName == CommandName.PULSE_TEST_REPORT_DATA_REPLY.name) {
                                    val pulse = replyParser.parseReportData(parsed)
                                    // A report value of 0 is not added to heartRates, so it does
                                    // not count toward the heart-rate check at the end.
                                    if (pulse.reportValue != 0) {
                                        heartRates.add(pulse.reportValue)
                                    }
                                    // heartRate keeps the last report count, even when the report
                                    // value is 0.
                                    heartRate = pulse.reportCount
                                }
                            }
                            // Progress is sent for every packet found, also for report packets,
                            // which leave the value unchanged.
                            val pulseProgress = PulseProgress()
                            pulseProgress.value = (replyCount * (progressStep))
                            // Since value is replyCount * 4, finished turns true at value 2000,
                            // after the 500th data reply.
                            finished = pulseProgress.value >= timeout
                            callback?.onProgress(pulseProgress)
                        }
                        // Once about (19 + 0.24) * 200 = 3848 bytes are buffered, a thread scans a
                        // copy of the buffer, and scanStarted limits the scan to once per test.
                        val scanSnapshot: ByteBuffer? = if (!scanStarted && receiveBuffer!!.position().toFloat() >= ((packetLength + sampleInterval * dataLength) * sampleCount)) {
                            scanStarted = true
                            // The copy ends at the current position and has its position set to
                            // its end, so the thread reads a fixed snapshot while replies keep
                            // filling receiveBuffer.
                            ByteBuffer.wrap(receiveBuffer!!.array().copyOf(receiveBuffer!!.position())).also { it.position(it.limit()) }
                        } else {
                            null
                        }
                        if (scanSnapshot != null) {
                            // The loss check runs on its own thread and, on loss, calls
                            // stopPulseTest and the error callback from that thread.
                            Thread {
                                    var ok = true
                                    val buffer: ByteBuffer = scanSnapshot
                                    var prevPacketSeq = -1
                                    var prevStatus = -1
                                    var packetOffset = 0
                                    // Check the sequence numbers of the collected packets for gaps
                                    while (packetOffset < buffer.position()) {
                                        // A data packet spans packetOffset through packetOffset +
                                        // 18, 19 bytes ending in 'Z'; one whose 'Z' is the last
                                        // buffered byte does not match, since packetEnd must be
                                        // below position - 1.
                                        val packetEnd = packetOffset + minLength
                                        if (packetEnd < buffer.position() - 1 &&
                                                buffer[packetOffset] == 'N'.toByte() &&
                                                buffer[packetOffset + 1] == 'Q'.toByte() &&
                                                buffer[packetOffset + 2] == 0x03.toByte() &&
                                                buffer[packetOffset + 3] == 0x13.toByte() &&
                                                buffer[packetEnd] == 'Z'.toByte()
                                        ) {
                                            val packets = buffer.array()
                                            val filteredPackets = packets.filterIndexed { index, _ ->
                                                index >= packetOffset && index <= packetEnd
                                            }.toByteArray()
                                            // A fresh parser is used here instead of replyParser;
                                            // a packet that fails to parse is skipped by 19 bytes
                                            // without changing the sequence state.
                                            val response: AcareCommandReply = AcareCommandReplyParser().parseReply(filteredPackets) as AcareCommandReply
                                            if (response.error != null) {
                                                packetOffset += packetLength
                                                continue
                                            }
                                            // The status byte, read unsigned as 0..255, serves as
                                            // the packet's sequence number.
                                            val packetSeq = response.statusCode.toInt() and 0xff
                                            if (prevPacketSeq < 0) {
                                                // The first packet must have sequence 0 or 1; with
                                                // 1, prevStatus becomes 1, as if packet 0 had been
                                                // lost.
                                                if (packetSeq > 1) {
                                                    ok = false
                                                    break
                                                }
                                                if (packetSeq == 1) {
                                                    prevStatus = packetSeq
                                                }
                                                packetOffset += packetLength
                                            } else {
                                                val seqDelta = packetSeq - prevPacketSeq
                                                // A step of 1, or -255 when 255 wraps to 0, is the
                                                // expected next packet.
                                                if (seqDelta == 1 || seqDelta == -255) {
                                                    packetOffset += packetLength
                                                } else if (seqDelta == 2 || seqDelta == -254) {
                                                    val missingSeq = packetSeq - 1
                                                    val gap = missingSeq - prevStatus
                                                    // A step of 2 means one lost packet. It is allowed
                                                    // only if no earlier loss was recorded or the
                                                    // previous loss was at least 50 sequence numbers
                                                    // earlier, counted modulo 256. Example: previous
                                                    // loss 10 and lost 40 gives gap 30 and fails; lost
                                                    // 70 gives 60 and passes; previous 250 and lost 10
                                                    // gives -240, below -206, and fails.
                                                    if (prevStatus >= 0 && gap < 50 && (gap < -206 || gap >= 0)) {
                                                        ok = false
                                                        break
                                                    }
                                                    packetOffset += packetLength
                                                    prevStatus = missingSeq
                                                } else {
                                                    // Any other step, including a repeated sequence
                                                    // number, counts as loss.
                                                    ok = false
                                                    break
                                                }
                                            }
                                            prevPacketSeq = packetSeq
                                        } else {
                                            // A byte that does not start a complete data packet is
                                            // skipped one at a time.
                                            packetOffset++
                                        }
                                    }
                                    if (!ok) {
                                        stopPulseTest()
                                        callback?.onError(ErrorType.LOSE_OF_PACKET)
                                    }
                            }.start()
                        }
                    }
                    // finished is cleared only by startPulseTest. stopRequested is set here, so
                    // later replies do not deliver the result again.
                    if (finished) {
                        stopPulseTest()
                        stopRequested = true
                        endTime = Date()
                        val result = PulseTestResult()
                        // Only the sample bytes written so far are copied, not the whole backing
                        // array.
                        result.data = collectedData!!.array().copyOfRange(0, collectedData!!.position())
                        // Without any nonzero report value, the heart-rate error is sent and
                        // onResult still follows with heartRate left at 0.
                        if (heartRates.size != 0) {
                            val avg: Int = heartRates.sum() / heartRates.size
                            val max = heartRates.maxOrNull()!!
                            val min = heartRates.minOrNull()!!
                            // The result takes the last report count from the heartRate field.
                            result.heartRate = heartRate
                        } else {
                            callback?.onError(ErrorType.INVALID_PULSE_HEART_RATE)
                        }
                        callback!!.onResult(result)
                    }
                }
            }

    companion object {}
}
