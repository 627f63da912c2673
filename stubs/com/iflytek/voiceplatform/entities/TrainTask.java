// Stand-in for iFlytek's SDK (not served): one voice training task the training page finished: its id and
//   type.
package com.iflytek.voiceplatform.entities;

public class TrainTask {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
