/*
 * Turns lists of timed playback pieces into lists for display. It can clip a sorted list to a
 * chosen window, find the piece that covers a given second, merge overlapping event pieces, or
 * sweep recording and event pieces together to split recordings around events. Each sweep first
 * sorts its input by start time with sortTime. It then walks the list holding one open piece in a
 * local temp and compares each next piece against it, and checkRecordValid drops the empty pieces
 * that splitting creates. Several methods change the start or end of beans they were given, so
 * callers see those edits in their own lists.
 */
package com.calverex.smart.camera.panelimpl.playback.model.tool;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimePieceTool {
    private String TAG = "PlayBackDataTool";
    private Map<String, List<TimePieceBean>> recordMap = new ConcurrentHashMap<>();
    // 事件录像
    private Map<String, List<TimePieceBean>> eventRecordMap = new ConcurrentHashMap<>();

    public TimePieceTool() {
    }


    // 取出选择时间段内的片段，并把首尾片段裁剪到选择范围内
    public List<TimePieceBean> filterTimePieceBySelectTime(List<TimePieceBean> allPieceList, long startMs, long endMs) {
        List<TimePieceBean> resultList = new ArrayList<>();
        // The isBegin=false search gives the first piece whose end is after startMs, so a piece
        // straddling startMs is kept; the isBegin=true search gives the first piece starting at or
        // after endMs, which serves as an exclusive upper bound for subList.
        int beginIndex = TimePieceTool.binarySearch(allPieceList, false, startMs);
        int endIndex = TimePieceTool.binarySearch(allPieceList, true, endMs);
        // Example with pieces [0,100],[200,300],[400,500], startMs=250 and endMs=450:
        // beginIndex=1, endIndex=3, so [200,300] and [400,500] are taken and then clipped to
        // [250,300] and [400,450].
        resultList.addAll(allPieceList.subList(beginIndex, endIndex));

        if (!resultList.isEmpty()) {
            TimePieceBean beginBean = resultList.get(0);
            if (beginBean.getStartTime() < startMs) {//时间点偏早调整一下
                // addAll copies references, so this clipping also changes the bean held in
                // allPieceList; the long bound is narrowed to int because the bean stores int
                // times.
                beginBean.setStartTime((int) startMs);
            }
            TimePieceBean endBean = resultList.get(resultList.size() - 1);
            if (endBean.getEndTime() > endMs) {//时间点偏晚调整一下
                endBean.setEndTime((int) endMs);
            }
        }

        return resultList;
    }

    /**
     * Returns the piece containing second, the first piece when second is before the list, the
     * last piece when it is after, and null for an empty list; the list must be sorted by start
     * time.
     */
    public static TimePieceBean binarySearch(@NonNull List<TimePieceBean> timePieces, int second) {
        if (timePieces.size() == 0)
            return null;
        int j = 0;
        int k = timePieces.size() - 1;
        if (second < timePieces.get(0).getStartTime()) {
            return timePieces.get(0);
        }
        if (second > timePieces.get(k).getEndTime()) {
            return timePieces.get(k);
        }
        while (j <= k) {
            int i = (j + k) / 2;
            int startTime = timePieces.get(i).getStartTime();
            int endTime = timePieces.get(i).getEndTime();
            if (second >= startTime && second <= endTime) {
                return timePieces.get(i);
            }
            if (second > endTime) {
                j = i + 1;
            }
            if (second < startTime) {
                k = i - 1;
            }
        }
        // Reached only when second falls in a gap, where j has moved past the earlier piece; e.g.
        // pieces [0,100],[200,300] and second=150 end with j=1 and return [200,300], the piece
        // after the gap.
        return timePieces.get(j);
    }


    // 二分查找选择时间段的边界下标
    private static int binarySearch(@NonNull List<TimePieceBean> timeList, boolean isBegin, long targetTime) {
        // Lower-bound search over a list sorted by time: it narrows to the first index meeting the
        // test, so an empty list yields 0.
        int start = 0;
        int end = timeList.size() - 1;
        while (start <= end) {
            int i = (start + end) / 2;
            int startTime = timeList.get(i).getStartTime();
            int endTime = timeList.get(i).getEndTime();
            // The begin test uses startTime >= target and the other uses endTime > target, which
            // lets filterTimePieceBySelectTime keep pieces that only partly overlap the window.
            if (isBegin) {
                if (startTime >= targetTime) {
                    end = i - 1;
                } else {
                    start = i + 1;
                }
            } else {
                if (endTime > targetTime) {
                    end = i - 1;
                } else {
                    start = i + 1;
                }
            }
        }
        // start indexes the first piece starting at or after the target (begin search) or ending
        // after it (other search), or the list size when there is none.
        return start;
    }

    /**
     * Merges overlapping or touching pieces into runs; e.g. [0,10],[5,20],[20,30],[40,50] become
     * [0,30],[40,50]. Null or empty input gives an empty list.
     */
    public List<TimePieceBean> filterEventRecord(List<TimePieceBean> pieces) {
        List<TimePieceBean> result = new ArrayList<>();
        TimePieceBean temp;
        if (pieces != null && pieces.size() > 0) {
            // sortTime sorts the given list in place, so the caller's list is reordered too.
            pieces = sortTime(pieces);
            temp = pieces.get(0);
            result.add(temp);
            // The loop starts at index 0, so the first piece is compared with itself, which
            // changes nothing.
            for (int i = 0; i < pieces.size(); i++) {
                TimePieceBean pieceBean = pieces.get(i);
                // Extending temp changes the end of the caller's bean, which is also the object
                // placed in result.
                if (temp.getEndTime() < pieceBean.getStartTime()) {
                    result.add(pieceBean);
                    temp = pieceBean;
                } else if (temp.getEndTime() >= pieceBean.getStartTime()) {
                    if (pieceBean.getEndTime() > temp.getEndTime()) {
                        temp.setEndTime(pieceBean.getEndTime());
                    }
                }
            }
        }

        return result;
    }

    // 过滤片段得到正确的事件展示
    public List<TimePieceBean> filterTimes(List<TimePieceBean> records, List<TimePieceBean> events, boolean isRecordMode) {
        // temp holds the piece still open in the sweep; pieces are added to result once the next
        // piece shows how far they reach.
        TimePieceBean temp = null;
        int length;
        CopyOnWriteArrayList<TimePieceBean> result = new CopyOnWriteArrayList<>();
        // When either list is empty no sweep runs, and the final filter returns an empty list.
        if (records.size() > 0 && events.size() > 0) {
            List<TimePieceBean> times = new ArrayList<>();
            times.addAll(records);
            times.addAll(events);
            // Collections.sort is stable, so on equal start times record pieces, added first, come
            // before event pieces and become temp first.
            List<TimePieceBean> sortTimes = sortTime(times);
            length = sortTimes.size();

            for (int i = 0; i < length; i++) {
                TimePieceBean pieceBean = sortTimes.get(i);
                if (temp != null) {
                    // temp is a recording piece; an event overlapping it splits it into a part
                    // before the event, the event itself, and a remainder that becomes the new
                    // temp.
                    if (!temp.isEvent()) {
                        if (temp.getEndTime() <= pieceBean.getStartTime()) {
                            result.add(temp);

                            if (i == length - 1) {
                                if (!pieceBean.isEvent()) {
                                    result.add(pieceBean);
                                }
                                continue;
                            }
                        } else {
                            if (!pieceBean.isEvent()) {
                                result.add(temp);


                                if (i == length - 1) {
                                    result.add(pieceBean);
                                    continue;
                                }
                            } else {
                                // Event inside the recording: record [0,100] with event [30,60]
                                // adds [0,30] and [30,60] and leaves [60,100] as temp. A
                                // zero-length front part such as [30,30] is dropped.
                                if (pieceBean.getStartTime() >= temp.getStartTime() && pieceBean.getEndTime() <= temp.getEndTime()) {
                                    TimePieceBean pieceBean1 = new TimePieceBean(temp.getStartTime(), pieceBean.getStartTime(), temp.getType(), false);
                                    TimePieceBean pieceBean2 = new TimePieceBean(pieceBean.getEndTime(), temp.getEndTime(), temp.getType(), false);
                                    if (checkRecordValid(pieceBean1)) {
                                        result.add(pieceBean1);
                                    }
                                    result.add(pieceBean);
                                    temp = pieceBean2;
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    }
                                    continue;
                                } else if (temp.getStartTime() <= pieceBean.getStartTime() && temp.getEndTime() < pieceBean.getEndTime()) {
                                    // Event running past the recording: record [0,50] with event
                                    // [30,80] adds [0,30] and an event piece [30,50], then moves
                                    // the event's start to 50 so its tail [50,80] becomes temp.
                                    TimePieceBean pieceBean1 = new TimePieceBean(temp.getStartTime(), pieceBean.getStartTime(), temp.getType(), false);
                                    TimePieceBean pieceBean2 = new TimePieceBean(pieceBean.getStartTime(), temp.getEndTime(), pieceBean.getType(), true);
                                    pieceBean.setStartTime(temp.getEndTime());
                                    if (checkRecordValid(pieceBean1)) {
                                        result.add(pieceBean1);
                                    }
                                    result.add(pieceBean2);

                                    temp = pieceBean;
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    }
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                        }
                    } else {
                        // temp is an event piece. Here the next piece starts at or after its end,
                        // so temp is replaced without being added, and an event reaches result
                        // only where a recording overlaps it.
                        if (temp.getEndTime() <= pieceBean.getStartTime()) {
                            if (i == length - 1) {
                                if (!pieceBean.isEvent()) {
                                    result.add(pieceBean);
                                }
                                continue;
                            }
                        } else {
                            if (!pieceBean.isEvent()) {
                                // Recording inside the event: the covered span is emitted as an
                                // event piece, and the event's start moves to the recording's end
                                // so the rest stays open.
                                if (temp.getStartTime() <= pieceBean.getStartTime() && temp.getEndTime() >= pieceBean.getEndTime()) {
                                    TimePieceBean pieceBean1 = new TimePieceBean(pieceBean.getStartTime(), pieceBean.getEndTime(), temp.getType(), true);
                                    temp.setStartTime(pieceBean.getEndTime());
                                    result.add(pieceBean1);
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    }
                                    continue;
                                } else if (temp.getStartTime() <= pieceBean.getStartTime() && temp.getEndTime() < pieceBean.getEndTime()) {
                                    // The recording extends past the event, so the event goes out
                                    // whole and the recording, trimmed to start at the event's
                                    // end, becomes temp.
                                    result.add(temp);
                                    pieceBean.setStartTime(temp.getEndTime());
                                    temp = pieceBean;
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    }
                                    continue;
                                } else if (temp.getStartTime() < pieceBean.getStartTime() && temp.getEndTime() <= pieceBean.getEndTime()) {
                                    temp.setStartTime(pieceBean.getStartTime());
                                    result.add(temp);
                                    pieceBean.setStartTime(temp.getEndTime());
                                    temp = pieceBean;
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    }
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                } else {
                    if (i == length - 1) {
                        if (!pieceBean.isEvent()) {
                            result.add(pieceBean);
                        }
                        continue;
                    }
                }
                // Reached when neither branch continued: the current piece becomes the open piece
                // for the next comparison.
                temp = pieceBean;
            }
        }

        // 只保留事件片段
        CopyOnWriteArrayList<TimePieceBean> eventResult = new CopyOnWriteArrayList<>();
        // Keeps only event pieces, so the example record [0,50] with event [30,80] returns just
        // [30,50].
        for (int i = 0; i < result.size(); i++) {
            TimePieceBean pieceBean = result.get(i);
            if (pieceBean.isEvent()) {
                eventResult.add(pieceBean);
            }
        }
        return eventResult;
    }

    // 合并录像片段与事件片段，并按时间切分
    public List<TimePieceBean> filterTimes(List<TimePieceBean> messages, List<TimePieceBean> clouds) {
        // Same sweep as the three-argument filterTimes, but the result keeps record pieces too,
        // and a valid remainder left at the last index is added as well.
        TimePieceBean temp = null;
        int length;
        CopyOnWriteArrayList<TimePieceBean> result = new CopyOnWriteArrayList<>();
        // Only messages take part in the sweep alongside clouds; when messages is empty the result
        // is empty whatever clouds holds.
        if (messages.size() > 0 && clouds.size() > 0) {
            List<TimePieceBean> times = new ArrayList<>();
            times.addAll(messages);
            times.addAll(clouds);
            List<TimePieceBean> sortTimes = sortTime(times);
            length = sortTimes.size();

            for (int i = 0; i < length; i++) {
                TimePieceBean pieceBean = sortTimes.get(i);
                if (temp != null) {
                    if (!temp.isEvent()) {
                        if (temp.getEndTime() <= pieceBean.getStartTime()) {
                            result.add(temp);
                            if (i == length - 1) {
                                if (!pieceBean.isEvent()) {
                                    result.add(pieceBean);
                                }
                                continue;
                            }
                        } else {
                            if (!pieceBean.isEvent()) {
                                result.add(temp);
                                if (i == length - 1) {
                                    result.add(pieceBean);
                                    continue;
                                }
                            } else {
                                if (pieceBean.getStartTime() >= temp.getStartTime() && pieceBean.getEndTime() <= temp.getEndTime()) {
                                    TimePieceBean pieceBean1 = new TimePieceBean(temp.getStartTime(), pieceBean.getStartTime(), temp.getType(), false);
                                    TimePieceBean pieceBean2 = new TimePieceBean(pieceBean.getEndTime(), temp.getEndTime(), temp.getType(), false);
                                    if (checkRecordValid(pieceBean1)) {
                                        result.add(pieceBean1);
                                    }
                                    result.add(pieceBean);
                                    temp = pieceBean2;
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    } else if (i == length - 1) {
                                        // For record [0,100] with event [30,60] as the only
                                        // pieces, this adds [60,100], so the result is
                                        // [0,30],[30,60],[60,100].
                                        result.add(temp);
                                    }
                                    continue;
                                } else if (temp.getStartTime() <= pieceBean.getStartTime() && temp.getEndTime() < pieceBean.getEndTime()) {
                                    TimePieceBean pieceBean1 = new TimePieceBean(temp.getStartTime(), pieceBean.getStartTime(), temp.getType(), false);
                                    TimePieceBean pieceBean2 = new TimePieceBean(pieceBean.getStartTime(), temp.getEndTime(), pieceBean.getType(), true);
                                    pieceBean.setStartTime(temp.getEndTime());
                                    if (checkRecordValid(pieceBean1)) {
                                        result.add(pieceBean1);
                                    }
                                    result.add(pieceBean2);
                                    temp = pieceBean;
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    }
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                        }
                    } else {
                        if (temp.getEndTime() <= pieceBean.getStartTime()) {
                            if (i == length - 1) {
                                if (!pieceBean.isEvent()) {
                                    result.add(pieceBean);
                                }
                                continue;
                            }
                        } else {
                            if (!pieceBean.isEvent()) {
                                if (temp.getStartTime() <= pieceBean.getStartTime() && temp.getEndTime() >= pieceBean.getEndTime()) {
                                    TimePieceBean pieceBean1 = new TimePieceBean(pieceBean.getStartTime(), pieceBean.getEndTime(), temp.getType(), true);
                                    temp.setStartTime(pieceBean.getEndTime());
                                    result.add(pieceBean1);
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    }
                                    continue;
                                } else if (temp.getStartTime() <= pieceBean.getStartTime() && temp.getEndTime() < pieceBean.getEndTime()) {
                                    result.add(temp);
                                    pieceBean.setStartTime(temp.getEndTime());
                                    temp = pieceBean;
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    } else if (i == length - 1) {
                                        // The trimmed recording tail is the last piece, so it is
                                        // written out here instead of being left in temp.
                                        result.add(temp);
                                    }
                                    continue;
                                } else if (temp.getStartTime() < pieceBean.getStartTime() && temp.getEndTime() <= pieceBean.getEndTime()) {
                                    temp.setStartTime(pieceBean.getStartTime());
                                    result.add(temp);
                                    pieceBean.setStartTime(temp.getEndTime());
                                    temp = pieceBean;
                                    if (!checkRecordValid(temp)) {
                                        temp = null;
                                    }
                                    continue;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                } else {
                    if (i == length - 1) {
                        if (!pieceBean.isEvent()) {
                            result.add(pieceBean);
                        }
                        continue;
                    }
                }
                temp = pieceBean;
            }
        } else if (messages.size() > 0) {
            // No events to split by, so the messages list itself is returned unsorted and
            // unchanged.
            return messages;
        }

        return result;
    }


    /**
     * Rejects null beans and pieces whose start is not strictly before their end, such as the
     * zero-length parts left when an event starts exactly at a recording's start.
     */
    private boolean checkRecordValid(TimePieceBean bean) {
        return bean != null && bean.getStartTime() < bean.getEndTime();
    }

    private List<TimePieceBean> sortTime(List<TimePieceBean> pieces) {
        // Sorts the given list in place and returns that same list; equal start times compare as 0
        // and keep their order.
        Collections.sort(pieces, new Comparator<TimePieceBean>() {
            //由低到高
            @Override
            public int compare(TimePieceBean timePieceBean, TimePieceBean t1) {

                int diff = timePieceBean.getStartTime() - t1.getStartTime();
                if (diff > 0) return 1;
                if (diff < 0) return -1;
                return 0;
            }
        });

        return pieces;
    }


}
