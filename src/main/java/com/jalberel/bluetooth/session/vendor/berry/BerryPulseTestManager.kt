package com.jalberel.bluetooth.session.vendor.berry

import com.jalberel.bluetooth.command.CommandName
import com.jalberel.bluetooth.command.ICommandBuilder
import com.jalberel.bluetooth.command.ICommandReplyParser
import com.jalberel.bluetooth.command.vendor.berry.BerryCommandReply
import com.jalberel.bluetooth.command.vendor.berry.BerryCommandReplyParser
import com.jalberel.bluetooth.session.DeviceSession
import com.jalberel.bluetooth.session.ErrorType
import com.jalberel.bluetooth.session.ICommandReplyCallback
import com.jalberel.bluetooth.session.pulsetest.IPulseTestCallback
import com.jalberel.bluetooth.session.pulsetest.IPulseTestManager
import com.jalberel.bluetooth.session.pulsetest.PulseProgress
import com.jalberel.bluetooth.session.pulsetest.PulseTestResult
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import java.util.Date

/**
 * Runs one pulse test over a DeviceSession. It sends start, rebuilds notify bytes into packets,
 * collects start-packet samples and heart-rate reports, checks frame counters for loss, and
 * reports once targetCount points arrive.
 */
class BerryPulseTestManager(
    private val session: DeviceSession,
    private val commandBuilder: ICommandBuilder,
    private val replyParser: ICommandReplyParser
) : IPulseTestManager {

    //protocol
    private val packetSize: Int = 19
    private val headSize: Int = 0
    private val sampleRate = 200    //采样峰Hz
    /**
     * With headSize 0, startMinLength is 18 and reportMinLength is 11. Packets must be strictly
     * longer than these.
     */
    private val startMinLength = headSize + packetSize - 1
    private val reportMinLength = headSize + 11
    /**
     * 0.005 * 4 = 0.02. This is used only in buffer sizing: 0.02 * 12 + 19 = 19.24 bytes per unit.
     */
    private val sampleInterval = 0.005f * 4
    private val frameSize = 3 * 4
    private val endMarker = byteArrayOf(0x4e, 0x51, 0x43, 0x7, 0x80.toByte(), 0x35, 0x5a)
    private val pointsPerReply = 4

    //global
    private val heartRates: MutableList<Int> = mutableListOf()
    private var collecting = false
    private var stopped: Boolean = false
    private var collectedData: ByteBuffer? = null
    private var targetCount = 8000
    private var firstPacketTime: Date? = null
    private var endTime: Date? = null
    private var receiveBuffer: ByteBuffer? = null
    private var completeDataFound: Boolean = false
    private var startIndex = -1
    private var packetStart: Int = 0
    private var packetFound: Boolean = false
    private var startReplyCount: Int = 0
    private var finished = false
    private var lastReportValue = 0
    private var callback: IPulseTestCallback? = null
    private var firstSample = true


    /**
     * Every field is reset here, so one manager can run successive tests.
     */
    override fun startPulseTest(callback: IPulseTestCallback?) {
        receiveBuffer = null
        collectedData = null
        heartRates.clear()
        collecting = false
        stopped = false
        completeDataFound = false
        packetStart = 0
        startReplyCount = 0
        finished = false
        packetFound = false
        startIndex = -1
        lastReportValue = 0
        firstPacketTime = null
        endTime = null
        firstSample = true
        // This overrides the field's initial 8000, giving 2000 points per test.
        targetCount = 8 * 250

        this.callback = callback

        // (0.24 + 19) * 500 * 1.1 gives about 10,582 bytes. onReply checks the remaining space
        // before each put.
        receiveBuffer = ByteBuffer.allocate(((sampleInterval * frameSize + packetSize) * 500 * 1.1).toInt())
        // For example, 2000 * 1.1 * a retryCount of 3 gives 6600 bytes. An overflow ends the test
        // with an error.
        collectedData = ByteBuffer.allocate((targetCount * 1.1 * session.config.retryCount).toInt())

        // 2000 * 1.1 / 4 = 550 replies are requested, 10% more than the 500 needed.
        val sampleCount = ((targetCount * 1.1) / pointsPerReply).toInt()
        val command = commandBuilder.buildStartCommand(sampleCount)
        // collecting is set only when the send succeeds; otherwise incoming bytes are not
        // buffered.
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
            // stopped is set only after a successful send. From then on onReply drops everything,
            // including the reply to this stop.
            stopped = true
        } else {
            this.callback?.onError(ErrorType.FAILED_TO_SEND_STOP_PULSE_TEST_COMMAND)
        }
    }

    private val commandReplyCallback: ICommandReplyCallback = object : ICommandReplyCallback {
        override fun onReply(reply: ByteArray) {
            if (stopped) return
            val isEnd = reply.size >= endMarker.size &&
                    reply.copyOfRange(reply.size - endMarker.size, reply.size).contentEquals(endMarker)

            // For BLE frame loss needs to accumulate the entire received data before processing
            // When the end frame arrives, directly stop the test and report the error.
            if (isEnd) { //End frame received
                stopPulseTest()
                callback?.onError(ErrorType.EXCEPTION_PULSE_DATA_IS_OUT_OF_EXPECTED_NUMBER)
            } else {
                if (collecting) {
                    // ByteBuffer.put would throw on overflow, so an oversized reply stops the test
                    // first.
                    if (reply.size > receiveBuffer!!.remaining()) {
                        stopPulseTest()
                        callback?.onError(ErrorType.EXCEPTION_PULSE_DATA_IS_OUT_OF_EXPECTED_NUMBER)
                        return
                    }
                    receiveBuffer = receiveBuffer!!.put(reply)
                    // Scanning resumes at packetStart, the exclusive end of the last packet found.
                    // The buffer is never compacted, so every byte stays available for the loss
                    // check.
                    var index = packetStart

                    //Continuously loops over received data to analyze if it constitutes a complete packet (head and tail)
                    while (index <= receiveBuffer!!.position()) {
                        // Byte index+3 holds the packet length. Until it has arrived, wait for
                        // more data.
                        if (index + 3 * 1 >= receiveBuffer!!.position()) {
                            packetFound = false
                            break
                        }
                        // The length byte is signed. Values of 0x80 and above become negative and
                        // fail packageLen > 0. For example, 0x13 becomes 19.
                        val packageLen = 0 + receiveBuffer!![index + 3 * 1]

                        //Check whether the data for this packet is received in its entirety , and if received, traverse this segment to analyze if it constitutes a packet of data
                        if (packageLen > 0 && index - 1 * 1 + packageLen < receiveBuffer!!.position() &&
                                packetStart + headSize - 1 + packageLen < receiveBuffer!!.position()) {
                            if (       //Check whether the packet header is in NQ Format
                                    receiveBuffer!![index + 0 * 1] == 0x4E.toByte() && receiveBuffer!![index + 1 * 1] == 0x51.toByte()
                                    //Check whether the packet ends with the tail defined in the protocol
                                    && receiveBuffer!![index - 1 * 1 + receiveBuffer!![index + 3 * 1]] == 0x5A.toByte()
                            ) {
                                //Set the starting position of the data packet to proceed with the traversal
                                packetStart = receiveBuffer!![index + 3 * 1] + index
                                startIndex = index
                                receiveBuffer!![index + 3 * 1]
                                packetFound = true
                                // Only one packet is taken per reply. A second packet in the same
                                // reply is found on the next reply, starting from packetStart.
                                break
                            } else {
                                packetFound = false
                            }
                        } else packetFound = false
                        index++
                    }

                    //If found complete data packet (PulseTestStart Data)
                    if (packetFound) {
                        // array() returns the whole backing array, including the unfilled tail.
                        // Only [startIndex, packetStart) is copied out.
                        val bytes = receiveBuffer!!.array()

                        //Separate the data start and end indices for this data packet (startIndex to packetStart)
                        //Filter bytes from the buffer using startIndex and packetStart and convert result to byte array
                        val complete: MutableList<Byte> = ArrayList()

                        //Instead of using index to traverse the buffer, use a counter variable here
                        var trackIndex = 0

                        //Each loop iterates over element (byte) and index in bytes
                        for (element in bytes) {
                            val currentIndex: Int = trackIndex++
                            if (startIndex - headSize <= currentIndex && packetStart - headSize > currentIndex) {
                                complete.add(element)
                            }
                        }
                        val packet = complete.toByteArray()
                        val endTime = Date()

                        //Check if it is the first ble package receiving
                        if (firstSample) {
                            //Mark as non-first package
                            firstSample = false
                            // Set once per test, on the first complete packet.
                            firstPacketTime = Date()
                        }

                        //Formatting and Packet Contents Validation
                        if (startMinLength + 0 < packet.size && packet[0] == 0x4E.toByte() && packet[1] == 0x51.toByte() && packet[2] == 0x03.toByte()
                                && packet[3] == 0x13.toByte()
                        ) {
                            val parsedReply = replyParser.parseReply(packet)
                            if (parsedReply.error != null) {
                                callback?.onError(ErrorType.FAILED_TO_PARSE_COMMAND_REPLY)
                            } else {
                                //Distinguish the response packets, if it is a response to a pulse test, continue processing the data
                                if (parsedReply.commandName == CommandName.START_PULSE_TEST.name) {
                                    // Each parsed start packet counts as pointsPerReply points
                                    // toward progress.
                                    startReplyCount++
                                    val data = replyParser.parsePulseTestData(parsedReply)
                                    try {
                                        collectedData = collectedData!!.put(data.data)
                                    } catch (e: BufferOverflowException) {
                                        stopPulseTest()
                                        callback?.onError(ErrorType.EXCEPTION_PULSE_DATA_IS_OUT_OF_EXPECTED_NUMBER)
                                        return
                                    }
                                }
                            }
                        } else if (reportMinLength + 0 < packet.size && packet[0] == 0x4E.toByte() && packet[1] == 0x51.toByte() && packet[2] == 0x47.toByte()
                                && packet[3] == 0xC.toByte()
                        ) {
                            val parsedReply = replyParser.parseReply(packet)
                            if (parsedReply.error != null) {
                                callback?.onError(ErrorType.FAILED_TO_PARSE_COMMAND_REPLY)
                            } else {
                                if (parsedReply.commandName == CommandName.PULSE_TEST_REPORT_DATA_REPLY.name) {
                                    //Parsing and handling data in the (heart rate report) frame, if the report value is not zero, join the heart rate queue
                                    val reportData = replyParser.parseReportData(parsedReply)
                                    // Zero readings are kept out of heartRates, but
                                    // lastReportValue still takes the reportCount of every report.
                                    if (reportData.reportValue != 0) {
                                        heartRates.add(reportData.reportValue)
                                    }
                                    lastReportValue = reportData.reportCount.toInt()
                                }
                            }
                        }

                        //Data acquisition progress
                        val progress = PulseProgress()
                        // For example, 500 start packets * 4 = 2000 points, which reaches
                        // targetCount and sets finished.
                        progress.value = (startReplyCount * pointsPerReply)
                        finished = progress.value >= targetCount
                        callback?.onProgress(progress)
                    }

                    //BLE frame loss detection
                    val check = Thread {

                        //Run the check once enough data has been received
                        if (receiveBuffer!!.position() >= ((sampleInterval * frameSize + packetSize) * sampleRate)) {

                            //After confirming the data is complete, check it for packet loss
                            if (!completeDataFound) {
                                completeDataFound = true
                                var prevCounter = -1
                                var prevPrevCounter = -1

                                //Stays true as long as no packet loss is found
                                var isSuccess = true
                                var index = 0

                                // Traverse the receiver buffer and look for complete data packaging via its header and tail,then process all elements individually
                                while (index < receiveBuffer!!.position()) {
                                    // A candidate needs header 4E 51 03 13 and tail 0x5A at offset
                                    // 18, with all 19 bytes inside the buffer.
                                    if (index + packetSize - 1 < receiveBuffer!!.position() - 1 && receiveBuffer!![index + 0 * 1] == 0x4E.toByte() &&
                                            receiveBuffer!![index + 1 * 1] == 0x51.toByte() &&
                                            receiveBuffer!![index + 2 * 1] == 0x03.toByte() &&
                                            receiveBuffer!![index + 3 * 1] == 0x13.toByte() &&
                                            receiveBuffer!![index + packetSize - 1] == 0x5A.toByte()) {
                                        //Traverse the receiver buffer and check the sequence of packets. If it finds a difference in consecutive packets that is not either 1 or 2, the packets are non-continuous.
                                        val bytes = receiveBuffer!!.array()
                                        val item: MutableList<Byte> = ArrayList()

                                        //Instead of using index to traverse the buffer, use a counter variable here
                                        var trackIndex = 0

                                        //Each loop iterates over element (byte) and index in bytes
                                        for (element in bytes) {
                                            val currentIndex: Int = trackIndex++
                                            if ((index <= currentIndex) && (currentIndex <= index + packetSize - 1)) {
                                                item.add(element)
                                            }
                                        }

                                        //Get each data packet and check it.
                                        val subPackets = item.toByteArray()
                                        val reply: BerryCommandReply = BerryCommandReplyParser().parseReply(subPackets) as BerryCommandReply
                                        if (reply.error != null) {
                                            // A packet that fails to parse is skipped whole,
                                            // without its counter being checked.
                                            index += packetSize
                                            continue
                                        }
                                        // The counter is an unsigned value from 0 to 255 and wraps
                                        // from 255 to 0. That is why the differences -255 and -254
                                        // below mean +1 and +2.
                                        val counter: Int = reply.statusCode.toUByte().toInt()
                                        // The first counter must be 0 or 1. Only a first counter
                                        // of 1 also seeds prevPrevCounter.
                                        if (prevCounter < 0) {
                                            //A first counter above 1 means packets were lost
                                            if (counter > 1) {
                                                isSuccess = false
                                                break
                                            } else if (counter == 1) {
                                                prevPrevCounter = counter
                                            }
                                            prevCounter = counter
                                            index += packetSize
                                        } else {
                                            // Check if the current counter value is consecutive with the last one
                                            val counterDiff = counter - prevCounter
                                            if (counterDiff == 1 || counterDiff == -255) {
                                                //Check: If the packet sending sequence is continuous
                                                prevCounter = counter
                                                index += packetSize
                                            } else if (counterDiff == 2 || counterDiff == -254) {
                                                // A step of 2 means exactly one counter was missed.
                                                // For example, 10 followed by 12 gives 11 as the
                                                // missed value.
                                                val prevCounterAdjusted = counter - 1

                                                // A skipped counter is only allowed at least 50 counts after the previous skip
                                                if (prevPrevCounter >= 0) {
                                                    // The distance modulo 256 from the previous miss.
                                                    // For example, a previous miss at 11 and a new miss
                                                    // at 40 gives 29, which counts as loss; a new miss
                                                    // at 61 gives 50, which is accepted.
                                                    val prevDiff = prevCounterAdjusted - prevPrevCounter
                                                    if (prevDiff < 50 && (prevDiff < -206 || prevDiff >= 0)) {
                                                        isSuccess = false
                                                        break
                                                    }
                                                }
                                                prevPrevCounter = prevCounterAdjusted
                                                prevCounter = counter
                                                index += packetSize
                                            } else {
                                                // An incorrect increase in counter values, indicating a loss of data consecutiveness
                                                isSuccess = false
                                                break
                                            }
                                        }
                                    } else {
                                        //Increase the traversal
                                        index++
                                    }
                                }

                                //Packet loss found
                                if (!isSuccess) {
                                    // This runs on the reply thread, inside onReply.
                                    stopPulseTest()
                                    callback?.onError(ErrorType.LOSE_OF_PACKET)
                                }
                            }
                        }
                    }
                    check.run()
                }

                // stopped is set here, so later replies return early and the result is delivered
                // once.
                if (finished) {
                    stopPulseTest()
                    stopped = true
                    endTime = Date()
                    val result = PulseTestResult()
                    // Only the filled part of collectedData goes into the result.
                    val data = collectedData!!.array().copyOfRange(0, collectedData!!.position())
                    result.data = data
                    if (heartRates.size != 0) {
                        var averageHeartRate = 0
                        averageHeartRate = heartRates.sum() / heartRates.size
                        heartRates.maxOrNull()!!
                        heartRates.minOrNull()!!
                        // heartRate is the reportCount of the last report, not an average of
                        // heartRates.
                        result.heartRate = lastReportValue
                    } else {
                        //No heart rate was reported, so the data is invalid
                        callback?.onError(ErrorType.INVALID_PULSE_HEART_RATE)
                    }
                    // Unlike the other callback calls, this requires a non-null callback.
                    callback!!.onResult(result)
                }
            }
        }
    }
}
