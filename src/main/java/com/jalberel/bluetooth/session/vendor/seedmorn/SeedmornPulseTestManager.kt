/*
 * Runs one pulse test over a device session. It sends a start command at a 2000 sample rate, then
 * handles replies through one shared callback, buffering pulse bytes and reporting progress until
 * one sample block past a 3000-byte lead-in has arrived, and then stops the test and delivers the
 * result. The same handler counts consecutive empty packets, checks wrapping sequence numbers and
 * checks the packet count in each 10-second window; when one goes out of bounds it sends a stop
 * command and reports an error. All run state lives in fields that startPulseTest resets before
 * each run.
 */
package com.jalberel.bluetooth.session.vendor.seedmorn

import com.jalberel.bluetooth.command.CommandName
import com.jalberel.bluetooth.command.ICommandBuilder
import com.jalberel.bluetooth.command.ICommandReply
import com.jalberel.bluetooth.command.ICommandReplyParser
import com.jalberel.bluetooth.command.PulseTestData
import com.jalberel.bluetooth.command.vendor.seedmorn.SeedmornCommand
import com.jalberel.bluetooth.command.vendor.seedmorn.SeedmornCommandBuilder
import com.jalberel.bluetooth.session.DeviceSession
import com.jalberel.bluetooth.session.ErrorType
import com.jalberel.bluetooth.session.ICommandReplyCallback
import com.jalberel.bluetooth.session.pulsetest.IPulseTestCallback
import com.jalberel.bluetooth.session.pulsetest.IPulseTestManager
import com.jalberel.bluetooth.session.pulsetest.PulseProgress
import com.jalberel.bluetooth.session.pulsetest.PulseTestResult
import java.nio.ByteBuffer
import java.util.Date

class SeedmornPulseTestManager constructor(
    private val session: DeviceSession,
    private val commandBuilder: ICommandBuilder,
    private val replyParser: ICommandReplyParser,
    ): IPulseTestManager{
    private var collecting: Boolean = false
    private var callback: IPulseTestCallback? = null
    private var sampleRate: Int = 16000
    private var buffer: ByteBuffer = ByteBuffer.allocate(48000)
    private var bytesReceived: Int = 0
    private var heartRates = arrayListOf<Int>()
    private var lastSequence = 0
    private var sequenceGap = 0
    private var packetCount = 0
    private var lastTimeMillis: Long = 0
    private var consecutiveErrorCount = 0
    private val errorThreshold = 150
    private var awaitingFirstSequence = true
    private var awaitingFirstTimestamp = true
    private var awaitingFirstData = true
    /**
     * Receives replies to every command this manager sends, start and stop alike. START_PULSE_TEST
     * replies carry the data, PULSE_TEST_ERROR_REPLY stops the test, and replies with any other
     * name are ignored.
     */
    private val commandReplyCallback = object: ICommandReplyCallback {
        override fun onReply(reply: ByteArray) {
            val replyData: ICommandReply = replyParser.parseReply(reply)
            // A parse error is reported but processing does not return, so the command name below
            // is still examined.
            if (replyData.error != null) {
                callback?.onError(ErrorType.FAILED_TO_PARSE_COMMAND_REPLY)
            }

            if (replyData.commandName == com.jalberel.bluetooth.command.CommandName.START_PULSE_TEST.name) {
                val pulseTestData: PulseTestData = replyParser.parsePulseTestData(replyData)

                // a first byte of 31 marks a packet without pulse data
                if (pulseTestData.data[0] != 31.toByte()) {
                    // Only a packet with pulse data resets the empty-packet streak.
                    consecutiveErrorCount = 0;
                    if (awaitingFirstData) {
                        val startDate = Date()
                        awaitingFirstData = false
                    }
                    // The running total includes the skipped lead-in, so the progress, copy and
                    // finish arithmetic all measure from the first data byte.
                    bytesReceived += pulseTestData.data.size
                    // the first 3000 bytes are skipped
                    if (bytesReceived > 3000) {
                        handleData(pulseTestData.data)
                    }
                    // With sampleRate 2000 and 2 bytes per point, this fires once, on the packet
                    // that brings the running total to 7000 bytes or past it.
                    if (bytesReceived >= sampleRate * session.config.byteSizePerPoint + 3000 &&
                        bytesReceived - pulseTestData.data.size < sampleRate * session.config.byteSizePerPoint + 3000) {
                        finish()
                    }
                } else {
                    // The equality check fires the stop and error once, on exactly the 150th
                    // consecutive empty packet; later empty packets only keep counting.
                    consecutiveErrorCount++
                    if ( consecutiveErrorCount == errorThreshold) {
                        sendStopCommand()
                        callback?.onError(ErrorType.EXCEPTION_PULSE_DATA_IS_OUT_OF_EXPECTED_NUMBER)
                    }
                }

                // Heart-rate values are collected from every START_PULSE_TEST reply, with or
                // without pulse data; a value of zero counts as no reading.
                val reportRawData = replyParser.parseReportData(replyData)
                if (reportRawData.reportValue != 0) {
                    heartRates.add(reportRawData.reportValue)
                }

                // A status of zero carries no sequence number and skips both the gap check and the
                // packet-rate check.
                val sequence = pulseTestData.status
                if (sequence != 0) {
                    if (awaitingFirstSequence) {
                        lastSequence = sequence
                        awaitingFirstSequence = false
                    } else {
                        // For example, last 41 and now 42 gives 1, which is in order; last 41 and
                        // now 44 gives 3, which is stored as sequenceGap.
                        val gap: Int = sequence - lastSequence
                        if (gap > 0) {  // no cycling
                            if (gap != 1) {
                                // sequenceGap keeps the latest out-of-order gap; a later in-order
                                // packet does not clear it.
                                sequenceGap = gap
                            }
                        } else {
                            // A non-positive difference is treated as a wrap and shifted by 160:
                            // last 158 and now 2 gives 4. A repeated number gives 160, which
                            // reaches the limit below.
                            val tmp: Int = sequence + 160 - lastSequence
                            if (tmp != 1) {
                                sequenceGap = tmp
                            }
                        }
                        lastSequence = sequence

                        if (sequenceGap >= 10) {  // packets loss rate higher than 6%
                            sendStopCommand()
                            callback?.onError(ErrorType.LOSE_OF_PACKET)
                            // Returning here also skips the packet-rate count for this reply.
                            return
                        }
                    }
                }

                if (sequence != 0) {
                    // calculate packet loss
                    packetCount++
                    val currentTimeMillis = System.currentTimeMillis()
                    if (awaitingFirstTimestamp) {
                        lastTimeMillis = currentTimeMillis
                        awaitingFirstTimestamp = false
                    } else {
                        // at least 390 packets are expected every 10 seconds
                        if (currentTimeMillis - lastTimeMillis >= 10000) {
                            lastTimeMillis = currentTimeMillis
                            val actualNumberOfPackets = packetCount
                            // Reaching 390 restarts the count for the next window; falling short
                            // stops the test and reports an error without resetting the count.
                            if (actualNumberOfPackets >= 390) {
                                packetCount = 0
                            } else {
                                sendStopCommand()
                                callback?.onError(ErrorType.LOSE_OF_PACKET)
                            }
                        } else {
                            return
                        }
                    }
                }
            } else if (replyData.commandName == com.jalberel.bluetooth.command.CommandName.PULSE_TEST_ERROR_REPLY.name) {
                sendStopCommand()
                callback?.onError(ErrorType.FAILED_TO_PARSE_COMMAND_REPLY)
            }
        }
    }

    /**
     * A call during collection reports to the previous callback and returns without storing the
     * new one. Otherwise every counter is reset, the buffer is reallocated to exactly one block of
     * sampleRate points, and collecting turns true only if the session accepts the start command.
     */
    override fun startPulseTest(callback: IPulseTestCallback?) {
        if (collecting) {
            this.callback?.onError(ErrorType.UNABLE_TO_START_NEW_PULSE_TEST_WHILE_COLLECTING_DATA)
            return
        }

        // This replaces the initial 16000; the buffer size, the copy limit and the finish
        // threshold are all derived from it.
        sampleRate = 2000
        bytesReceived = 0
        buffer.clear()
        heartRates.clear()
        collecting = false
        consecutiveErrorCount = 0
        this.callback = null
        awaitingFirstSequence = true
        lastSequence = 0
        sequenceGap = 0
        packetCount = 0
        awaitingFirstTimestamp = true
        lastTimeMillis = 0
        awaitingFirstData = true
        buffer = ByteBuffer.allocate(sampleRate * session.config.byteSizePerPoint)
        this.callback = callback
        val command = commandBuilder.buildStartCommand(sampleRate)
        if (session.sendCommand(command, commandReplyCallback)) {
            collecting = true
        } else {
            this.callback?.onError(ErrorType.FAILED_TO_SEND_START_PULSE_TEST_COMMAND)
        }
    }

    override fun stopPulseTest() {
        val command = commandBuilder.buildStopCommand()
        if (session.sendCommand(command, commandReplyCallback)) {
            collecting = false
        } else {
            callback?.onError(ErrorType.FAILED_TO_SEND_STOP_PULSE_TEST_COMMAND)
        }
    }

    private fun handleData(data: ByteArray) {
        if (bytesReceived - data.size < sampleRate * session.config.byteSizePerPoint + 3000) {
            // Only a packet that began below the end threshold is copied, and minOf clips it to
            // the space left, so the buffer cannot overflow and stops filling at one block.
            buffer.put(data, 0, minOf(data.size, buffer.remaining()))
        }
        val date = Date()
        val progress = PulseProgress()
        // Progress counts points past the lead-in: with 2 bytes per point, a running total of 3400
        // bytes reports 200.
        progress.value = (bytesReceived - 3000) / session.config.byteSizePerPoint
        // callback must be non-null here; startPulseTest sets it before the start command is sent.
        callback!!.onProgress(progress)
    }

    /**
     * Sends the stop command first, then reports the buffered bytes from the start up to the
     * buffer's write position.
     */
    private fun finish() {
        stopPulseTest()

        val endDate = Date()
        val result = PulseTestResult()
        val validData = buffer.array()
        result.data = validData.copyOfRange(0, buffer.position())
        // With no heart-rate readings an error is reported, and onResult still runs afterwards.
        if (heartRates.size != 0) {
            val averageHeartRate = heartRates.sum()/heartRates.size
            val maxHeartRate = heartRates.maxOrNull()!!
            val minHeartRate = heartRates.minOrNull()!!
        } else {
            // all invalid
            callback?.onError(ErrorType.INVALID_PULSE_HEART_RATE)
        }
        callback!!.onResult(result)
    }

    /**
     * Sends a stop frame built from a single byte, but only when the builder is a
     * SeedmornCommandBuilder; with any other builder nothing is sent and collecting keeps its
     * value.
     */
    private fun sendStopCommand() {
        val commandBuilder = commandBuilder
        if (commandBuilder is SeedmornCommandBuilder) {
            val data = byteArrayOf(1)
            val command = SeedmornCommand()
            command.commandName = CommandName.STOP_PULSE_TEST.name
            command.payload = commandBuilder.buildFrame(data)
            if (session.sendCommand(command, commandReplyCallback)) {
                collecting = false
            } else {
                callback?.onError(ErrorType.FAILED_TO_SEND_STOP_PULSE_TEST_COMMAND)
            }
        }
    }
}
