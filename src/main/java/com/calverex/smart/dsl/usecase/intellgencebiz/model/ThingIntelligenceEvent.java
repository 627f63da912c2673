/*
 * Event of one of two kinds, built only through the static factories because the constructor is
 * private. Receivers test the kind with isType and, for red-dot events, read showRedDot.
 */
package com.calverex.smart.dsl.usecase.intellgencebiz.model;

public class ThingIntelligenceEvent {

    public static final int REMOVE_SHIMMER = 1;
    public static final int CHANGE_RED_DOT = 2;

    private int type;
    private boolean showRedDot;

    public static ThingIntelligenceEvent removeShimmer() {
        ThingIntelligenceEvent event = new ThingIntelligenceEvent();
        // Literal 1 equals REMOVE_SHIMMER; showRedDot keeps its default false.
        event.type = 1;
        return event;
    }

    public static ThingIntelligenceEvent changeRedDot(boolean showRedDot) {
        ThingIntelligenceEvent event  = new ThingIntelligenceEvent();
        event.type = CHANGE_RED_DOT;
        event.showRedDot = showRedDot;
        return event;
    }

    private ThingIntelligenceEvent() {}

    public boolean isType(int targetType) {
        return targetType == this.type;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

}
