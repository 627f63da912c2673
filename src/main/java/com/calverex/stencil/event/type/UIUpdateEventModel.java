package com.calverex.stencil.event.type;

/** Tells the pages that listen for it that the data behind them changed; the type says what (e.g. a room's name or devices). */
public class UIUpdateEventModel {
    private final int type;

    public UIUpdateEventModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
