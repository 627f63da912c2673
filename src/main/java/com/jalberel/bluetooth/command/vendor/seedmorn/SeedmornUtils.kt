/*
 * Turns a stream of 24-bit samples into a rate estimate through a fixed chain: inversion, a
 * second-order IIR high-pass filter, a 101-tap FIR low-pass filter, two 20-sample moving means,
 * and a peak-based estimator over a 1000-sample ring buffer. All filter state except lastRate
 * lives in the companion object, so every instance, including the shared instance, feeds and reads
 * the same buffers and counters. Samples therefore have to arrive in order from one source.
 * runPipeline with a non-zero op clears the buffers before a new measurement.
 */
package com.jalberel.bluetooth.command.vendor.seedmorn

import kotlin.math.abs

class SeedmornUtils {

    /**
     * Last estimate from estimateRate, returned again on every call that does not recompute it.
     */
    private var lastRate = 0

    init {
        // Runs the reset branch on construction. Because the state is shared, this also resets it
        // for every other instance.
        runPipeline(0, 1)
    }

    /**
     * Subtracts the raw sample from 0x1FFFFF before filtering, so 0x000102 (258) enters the chain
     * as 2096893.
     */
    fun processSample(rawSampleValue: Int):Int = runPipeline(0x1FFFFF - rawSampleValue, 0)

    /**
     * With a non-zero op, this clears the FIR history, both window arrays and the estimator
     * buffers, and feeds one zero sample to the IIR stage. Counters held in the companion,
     * sampleCount among them, keep their values. With op zero, the sample flows through every
     * stage, and only from the 400th call on does the result reach estimateRate. Earlier calls
     * return 0 and never enter its buffer.
     */
    fun runPipeline(input: Int, op: Int): Int {
        if (op != 0) {
            applyIirFilter(0)
            applyFirFilter(0, 1)
            updateWindowMean(0, 1)
            updateSecondWindowMean(0, 1)
            return estimateRate(0, 1)
        }
        var output = applyIirFilter(input)
        output = applyFirFilter(output, 0)
        output = updateWindowMean(output, 0)
        output = updateSecondWindowMean(output, 0)
        sampleCount++
        return if (sampleCount >= 400) {
            estimateRate(output, 0)
        } else 0
    }

    /**
     * Second-order IIR high-pass filter
     */
    fun applyIirFilter(input: Int): Int {
        // Computes y = x - 2x1 + x2 + 1.9689 y1 - 0.9694 y2 from the two previous inputs and
        // outputs. The input terms sum to zero for a constant input, so a steady input decays to
        // zero output.
        val filtered = (numCoeff0 * input) +
                (numCoeff1 * prevSample) +
                (numCoeff2 * prevSample2) -
                (denCoeff1 * prevOutput) -
                (denCoeff2 * prevOutput2)
        // The history shifts only after the output is computed. The stored output stays unrounded,
        // and only the returned value is truncated toward zero.
        prevSample2 = prevSample
        prevSample = input.toDouble()
        prevOutput2 = prevOutput
        prevOutput = filtered
        return (filtered * 1.0).toInt()
    }

    /**
     * 101-coefficient FIR low-pass filter.
     */
    fun applyFirFilter(input: Int, op: Int): Int {
        val coefficients = doubleArrayOf(
            0.0005, 0.0005, 0.0005, 0.0005, 0.0005, 0.0005, 0.0005, 0.0004,
            0.0003, 0.0002, -0.0000, -0.0002, -0.0005, -0.0009, -0.0013, -0.0017,
            -0.0022, -0.0027, -0.0032, -0.0038, -0.0042, -0.0046, -0.0049, -0.0051,
            -0.0051, -0.0049, -0.0044, -0.0037, -0.0028, -0.0015, 0.0000, 0.0019,
            0.0040, 0.0065, 0.0092, 0.0121, 0.0153, 0.0186, 0.0220, 0.0255,
            0.0290, 0.0324, 0.0356, 0.0387, 0.0414, 0.0439, 0.0460, 0.0477,
            0.0489, 0.0496, 0.0499, 0.0496, 0.0489, 0.0477, 0.0460, 0.0439,
            0.0414, 0.0387, 0.0356, 0.0324, 0.0290, 0.0255, 0.0220, 0.0186,
            0.0153, 0.0121, 0.0092, 0.0065, 0.0040, 0.0019, 0.0000, -0.0015,
            -0.0028, -0.0037, -0.0044, -0.0049, -0.0051, -0.0051, -0.0049, -0.0046,
            -0.0042, -0.0038, -0.0032, -0.0027, -0.0022, -0.0017, -0.0013, -0.0009,
            -0.0005, -0.0002, -0.0000, 0.0002, 0.0003, 0.0004, 0.0005, 0.0005,
            0.0005, 0.0005, 0.0005, 0.0005, 0.0005
        )

        if (op != 0) {
            filterHistory = IntArray(101)
            return 0
        }
        var acc = 0.0
        // Shifts the history one slot right and drops the oldest value, so index 0 always holds
        // the newest input and each coefficient lines up with one sample age.
        System.arraycopy(filterHistory, 0, filterHistory, 1, 100)
        filterHistory[0] = input
        for (i in 0..100) acc += filterHistory[i] * coefficients[i]
        // Truncates toward zero. After a reset the history starts as zeros, so the first 100
        // outputs are partial sums.
        return (acc / 1).toInt()
    }


    /**
     * Mean of 20 most recent samples
     */
    fun updateWindowMean(input: Int, op: Int): Int {
        if (op != 0) {
            window = IntArray(20)
            return 0
        }
        // While the window fills, this returns the mean of the values seen so far, so inputs 10
        // then 20 give 10 and then 15.
        if (windowFill < 20) {
            window[windowFill] = input
            windowSum += input
            windowFill++
            return (windowSum.toDouble() / (windowFill * 1.0)).toInt()
        }
        // Once the window is full, the newest value replaces the oldest in the running sum. A sum
        // of 400 with oldest value 20 and input 60 becomes 440, which gives 22. windowFill keeps
        // counting past 20 and serves only as the full flag.
        windowSum += input - window[0]
        val avg = (windowSum / (20 * 1.0)).toInt()
        System.arraycopy(window, 1, window, 0, 19)
        window[19] = input
        windowFill++
        return avg
    }

    /**
     * Mean of 20 most recent samples
     */
    fun updateSecondWindowMean(input: Int, op: Int): Int {
        if (op != 0) {
            window2 = IntArray(20)
            return 0
        }
        // Same running mean as updateWindowMean, with its own array, fill count and sum, applied
        // to that stage's output.
        if (windowFill2 < 20) {
            window2[windowFill2] = input
            windowSum2 += input
            windowFill2++
            return (windowSum2.toDouble() / (windowFill2 * 1.0)).toInt()
        }
        windowSum2 += input - window2[0]
        val avg = (windowSum2 / (20 * 1.0)).toInt()
        System.arraycopy(window2, 1, window2, 0, 19)
        window2[19] = input
        windowFill2++
        return avg
    }

    /**
     * Estimate heart rate from the filtered waveform once the buffer is full
     */
    fun estimateRate(input: Int, op: Int): Int {

        // Reset branch. The first estimate after it is taken without smoothing because warmupFlag
        // is 1.
        if (op != 0) {
            recentRates = DoubleArray(4)
            lastRate = 0
            sampleBuffer = IntArray(1000)
            orderedSamples = IntArray(1000)
            sampleDifferences = IntArray(999)
            warmupFlag = 1
            return 0
        }

        val bufferLen = 1000

        // Append to circular buffer
        sampleBuffer[sampleIndex++] = input
        // After the increment, sampleIndex points at the oldest sample, which the linearizing loop
        // below relies on.
        sampleIndex %= bufferLen
        if (bufferFillCount < bufferLen) {
            bufferFillCount++
        } else {
            // Once the buffer is full, bufferWraps cycles from 1 through 200 and back to 0. The
            // check below therefore passes on the call that fills the buffer and again each time
            // the cycle returns to 0.
            bufferWraps = if (bufferWraps == 200) 0 else bufferWraps + 1
        }

        // Only process once every 201 samples after the buffer is full
        if (bufferFillCount != bufferLen || bufferWraps != 0)
            return lastRate

        // Linearize buffer
        for (j in 0 until bufferLen) {
            // Copies from oldest to newest, so orderedSamples[0] is the oldest of the last 1000
            // samples.
            orderedSamples[j] = sampleBuffer[(sampleIndex + j) % bufferLen]
        }

        val diffCount = bufferLen - 1
        for (j in 0 until diffCount) {
            sampleDifferences[j] = orderedSamples[j + 1] - orderedSamples[j]
        }

        val maxFeatures = 10

        // Find peaks
        val peaks = IntArray(maxFeatures)
        var peakCount = 0
        var lastPeak = 0
        // Stop where j + 10 still lies inside sampleDifferences
        var j = 0
        while (j < diffCount - 10) {

            // A peak is where the slope turns from rising to falling and is still falling ten
            // steps later. Peaks fewer than 90 samples after the previous one are skipped, and at
            // most 10 are kept.
            if (sampleDifferences[j] * sampleDifferences[j + 1] <= 0 && sampleDifferences[j] > 0 &&
                sampleDifferences[j + 1] < 0 &&
                sampleDifferences[j + 10] < 0 &&
                peakCount < maxFeatures && (peakCount == 0 || (j - lastPeak) >= 90)
            ) {
                peaks[peakCount++] = j
                lastPeak = j
            }
            j++
        }



        // Find valleys between peaks
        val valleys = IntArray(maxFeatures)
        var valleyCount = 0
        var lastValley = 0
        // Each valley is the lowest sample between two neighbouring peaks, kept only if it lies
        // more than 90 samples past the previous valley. Fewer than two peaks give no valleys.
        for (j in 0 until peakCount - 1) {
            var index = peaks[j]
            var minimum = orderedSamples[index]
            for (k in index + 1 until peaks[j + 1]) {
                if (orderedSamples[k] < minimum) {
                    minimum = orderedSamples[k]
                    index = k
                }
            }
            if (valleyCount == 0 || (index - lastValley) > 90) {
                valleys[valleyCount++] = index
                lastValley = index
            }
        }

        // Identify maxima between valleys
        val maxima = IntArray(maxFeatures)
        var maximaCount = 0
        // Each maximum is the highest sample between neighbouring valleys, so maximaCount ends one
        // below valleyCount.
        for (j in 0 until valleyCount - 1) {
            var index = valleys[j]
            var maximum = orderedSamples[index]
            for (k in index + 1 until valleys[j + 1]) {
                if (orderedSamples[k] > maximum) {
                    maximum = orderedSamples[k]
                    index = k
                }
            }
            maxima[j] = index
            maximaCount++
        }

        // Calculate current rate
        if (maximaCount < 2) return lastRate
        // Index spans are divided by 200. Maxima at 0, 180 and 360 give 360 / 200 = 1.8, and then
        // (3 - 1) * 60 / 1.8 = 66.67.
        val duration = (maxima[maximaCount - 1] - maxima[0]) / (200 * 1.0)
        val currentRate: Double = if (warmupFlag == 1){
            warmupFlag++
            (maximaCount - 1) * 60 / duration
        } else {
            val newRate = (maximaCount - 1) * 60 / duration
            // A later estimate within 5 of the previous one is taken as is. Otherwise it moves the
            // result only a fifth of the way, so 70 followed by 80 gives 72.
            if (abs(recentRates[3] - newRate) < 5) newRate
            else 0.8 * recentRates[3] + 0.2 * newRate
        }
        recentRates[0] = recentRates[1]
        recentRates[1] = recentRates[2]
        recentRates[2] = recentRates[3]
        recentRates[3] = currentRate
        val avgRate = recentRates[0] + recentRates[1] + recentRates[2] + recentRates[3]

        // Slots not yet filled hold zero, so the sum is divided by the number of estimates so far.
        // A first estimate of 66.67 reports 66, and from the fourth estimate on the sum is divided
        // by 4.
        if(reportCount < 4) {
            lastRate = (avgRate / reportCount).toInt()
            reportCount++
        } else {
            lastRate = (avgRate / 4).toInt()
        }

        return lastRate
    }



    companion object {
        // Filter buffers
        private var filterHistory = IntArray(101) // for applyFirFilter
        private var sampleBuffer = IntArray(1000) // for estimateRate
        private var orderedSamples = IntArray(1000) // for estimateRate
        private var sampleDifferences = IntArray(999) // for estimateRate


        // Filter state
        private var sampleCount = 0
        /**
         * Next write slot in sampleBuffer, always kept within 0..999.
         */
        private var sampleIndex = 0
        private var bufferFillCount = 0
        private var bufferWraps = 0
        private var recentRates = DoubleArray(4) // for estimateRate

        // Moving Windows
        private var window = IntArray(20)   // for updateWindowMean()
        private var windowFill = 0
        private var windowSum = 0
        private var window2 = IntArray(20)  // for updateSecondWindowMean()
        private var windowFill2 = 0
        private var windowSum2 = 0

        // Number of rate estimates averaged so far, up to 4
        private var reportCount = 1

        private var numCoeff0 = 1.0
        private var numCoeff1 = -2.0
        private var numCoeff2 = 1.0
        /**
         * These are stored with the sign they have on the output side of the difference equation,
         * which is why applyIirFilter subtracts them.
         */
        private var denCoeff1 = -1.9689
        private var denCoeff2 = 0.9694
        private var prevSample = 0.0
        private var prevSample2 = 0.0
        private var prevOutput = 0.0
        private var prevOutput2 = 0.0

        private var warmupFlag = 1

        /**
         * Declared last, so every companion field above is initialized before the constructor's
         * reset runs.
         */
        val instance = SeedmornUtils()
    }

}
