package com.belnovia.belnovia.business.health.finger.ui.Math;

/**
 * Spectrum of the finger signal. peakFrequency finds the strongest frequency between 0.75 Hz and
 * 3.5 Hz (45 to 210 beats a minute), the band a pulse can lie in.
 */
public final class Fft {
    private static final double MIN_HZ = 0.75;
    private static final double MAX_HZ = 3.5;

    private Fft() {
    }

    /**
     * Frequency in Hz of the largest spectral magnitude of the first size samples, taken at
     * samplingRate samples a second. The mean is removed first, so a steady level doesn't count.
     * Throws IllegalArgumentException when there are too few samples or no usable rate.
     */
    public static double peakFrequency(Double[] signal, int size, double samplingRate) {
        if (signal == null || size < 2 || size > signal.length || !(samplingRate > 0)) {
            throw new IllegalArgumentException("not enough samples for a spectrum");
        }
        double mean = 0;
        for (int i = 0; i < size; i++) {
            mean += signal[i];
        }
        mean /= size;
        double bestMagnitude = -1;
        double bestFrequency = 0;
        for (int k = 1; k <= size / 2; k++) {
            double frequency = k * samplingRate / size;
            if (frequency < MIN_HZ || frequency > MAX_HZ) {
                continue;
            }
            double re = 0;
            double im = 0;
            for (int n = 0; n < size; n++) {
                double angle = 2 * Math.PI * k * n / size;
                double x = signal[n] - mean;
                re += x * Math.cos(angle);
                im -= x * Math.sin(angle);
            }
            double magnitude = re * re + im * im;
            if (magnitude > bestMagnitude) {
                bestMagnitude = magnitude;
                bestFrequency = frequency;
            }
        }
        if (bestMagnitude < 0) {
            throw new IllegalArgumentException("sampling rate leaves no pulse band");
        }
        return bestFrequency;
    }
}
