package com.calverex.smart.rnplugin.trctsensorsdbmanager.core;

import com.calverex.smart.rnplugin.trctsensorsdbmanager.db.SensorsData;

import java.util.ArrayList;
import java.util.List;

/** Splits a sensor's samples (oldest first) into time chunks and thins each chunk for a chart. */
public class ThingDataSamplingManager {

    /** The most samples a chunk keeps after sampling. */
    private static final int MAX_SAMPLES = 120;

    /**
     * Chunks of at most interval ms each: a chunk starts at its first sample and takes the samples
     * before that time plus interval; the next sample starts the next chunk.
     */
    public List<List<SensorsData>> divideData(List<SensorsData> data, long interval) {
        List<List<SensorsData>> lists = new ArrayList<>();
        List<SensorsData> current = null;
        long chunkStart = 0;
        for (SensorsData sample : data) {
            if (current == null || sample.timeStamp >= chunkStart + interval) {
                current = new ArrayList<>();
                lists.add(current);
                chunkStart = sample.timeStamp;
            }
            current.add(sample);
        }
        return lists;
    }

    /**
     * Each chunk of more than MAX_SAMPLES samples keeps every n-th sample (n so that at most
     * MAX_SAMPLES are left) and, in place, its lowest and highest; smaller chunks stay whole.
     */
    public List<List<SensorsData>> dataSampling(List<List<SensorsData>> dataLists) {
        List<List<SensorsData>> sampledLists = new ArrayList<>(dataLists.size());
        for (List<SensorsData> list : dataLists) {
            if (list.size() <= MAX_SAMPLES) {
                sampledLists.add(list);
                continue;
            }
            SensorsData min = list.get(0);
            SensorsData max = list.get(0);
            for (SensorsData sample : list) {
                if (sample.value < min.value) {
                    min = sample;
                }
                if (sample.value > max.value) {
                    max = sample;
                }
            }
            int step = (list.size() + MAX_SAMPLES - 1) / MAX_SAMPLES;
            List<SensorsData> sampled = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                SensorsData sample = list.get(i);
                if (i % step == 0 || sample == min || sample == max) {
                    sampled.add(sample);
                }
            }
            sampledLists.add(sampled);
        }
        return sampledLists;
    }
}
