/*
 * Keeps goods detail listeners in a map from event key to list and dispatches payloads to them.
 * registGoodsEvent adds a listener under a key. triggerEvent calls one key's listeners and can be
 * stopped by one of them. triggerEventPenetrate with true calls every listener under every key.
 * destory empties the map. The map is a plain HashMap with no locking.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsDetailEventCenter implements Serializable {

    /**
     * The same listener object may sit under several keys, one list entry per key.
     */
    private HashMap<String, List<BaseGoodsDetaileEvent>> mHashMapSparseArray = new HashMap<>();

    /**
     * 销毁
     * Drops every listener of every key. The listeners are kept by event key, not by their owner's
     * tag, so the whole center goes with the page that owns it.
     */
    public void destory(int tagHashCode) {
        // tagHashCode is not read; every key is cleared whatever value is passed.
        Map<String, List<BaseGoodsDetaileEvent>> events = mHashMapSparseArray;
        if (events != null && events.size() > 0) {
            for (Iterator iterator = events.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, List<BaseGoodsDetaileEvent>> entry = (Map.Entry<String, List<BaseGoodsDetaileEvent>>) iterator.next();
                List<BaseGoodsDetaileEvent> value = entry.getValue();
                if (value != null && value.size() > 0) {
                    // Stops at index 1, leaving index 0 for the clear below; with three listeners
                    // it removes indexes 2 then 1, and clear takes index 0.
                    for (int i = value.size() - 1; i > 0; i--) {
                        BaseGoodsDetaileEvent childEvent = value.remove(i);
                    }
                }
                value.clear();
                // Removing through the iterator lets the entry go while the entry set is being
                // walked without a ConcurrentModificationException.
                iterator.remove();
            }
            events.clear();
        }
    }

    /**
     * List.contains uses equals, so registering an equal listener twice under one key keeps one
     * entry; a key seen for the first time gets a new one-element list.
     */
    public void registGoodsEvent(String eventKey, BaseGoodsDetaileEvent event) {

        if (mHashMapSparseArray != null) {
            if (mHashMapSparseArray.containsKey(eventKey)) {
                List<BaseGoodsDetaileEvent> listList = mHashMapSparseArray.get(eventKey);
                if (listList != null && !listList.contains(event))
                    listList.add(event);
            } else {
                ArrayList<BaseGoodsDetaileEvent> addList = new ArrayList<>();
                addList.add(event);
                mHashMapSparseArray.put(eventKey, addList);
            }
        } else {
            mHashMapSparseArray = new HashMap<>(16);
            ArrayList<BaseGoodsDetaileEvent> addList = new ArrayList<>();
            addList.add(event);
            mHashMapSparseArray.put(eventKey, addList);
        }
    }

    /**
     * 输出事件
     */
    public void triggerEvent(String eventKey, BaseEventBean eventInfo) {
        if (!mHashMapSparseArray.containsKey(eventKey)) return;
        List<BaseGoodsDetaileEvent> listList = mHashMapSparseArray.get(eventKey);
        if (listList != null && listList.size() > 0) {
            // Walks from the last registered listener to the first, so with A then B registered, B
            // is called before A.
            for (int i = listList.size() - 1; i >= 0; i--) {
                BaseGoodsDetaileEvent base = listList.get(i);
                if (base != null) {
                    //如果是自己销毁事件，返回true，不向下给
                    if (base instanceof AbsGoodsDetailEnvent) {
                        // A listener whose disposeSelf returns true ends the dispatch: with [A, B,
                        // C] and C returning true, only C's disposeSelf runs. On false,
                        // onEventTrigger follows, and AbsGoodsDetailEnvent's default
                        // onEventTrigger calls disposeSelf a second time.
                        if (((AbsGoodsDetailEnvent) base).disposeSelf(eventInfo)) {
                            return;
                        } else {
                            base.onEventTrigger(eventInfo);
                        }
                    } else {
                        base.onEventTrigger(eventInfo);
                    }

                }
            }
        }
    }

    /**
     * 输出事件穿透
     * @param isPenerate 是否需要穿透
     * @param eventKey event key
     * @param eventInfo event 值
     */
    public void triggerEventPenetrate(boolean isPenerate , String eventKey, BaseEventBean eventInfo) {
        // When true, eventKey is ignored and the payload goes to every registered listener; one
        // listed under two keys is called twice.
        if (isPenerate) {
            // Iterates a copy of the map's values, so registering a new key during dispatch does
            // not disturb this loop; the inner lists themselves are not copied.
            for (List<BaseGoodsDetaileEvent> events : new ArrayList<>(mHashMapSparseArray.values())) {
                if (events != null && events.size() > 0) {
                    // Unlike triggerEvent, this walks each list from first to last.
                    for (int j = 0; j < events.size(); j++) {
                        BaseGoodsDetaileEvent base = events.get(j);
                        if (base != null) {
                            if (base instanceof AbsGoodsDetailEnvent) {
                                // Both branches call onEventTrigger, so here disposeSelf's result
                                // neither stops nor skips any listener; only its side effects
                                // count.
                                if (((AbsGoodsDetailEnvent) base).disposeSelf(eventInfo)) {
                                    base.onEventTrigger(eventInfo);

                                } else {
                                    base.onEventTrigger(eventInfo);
                                }
                            } else {
                                base.onEventTrigger(eventInfo);
                            }

                        }
                    }
                }
            }
        } else {
            // Without penetration, falls back to the single-key dispatch with its stop-on-true
            // rule.
            triggerEvent(eventKey, eventInfo);
        }
    }
}
