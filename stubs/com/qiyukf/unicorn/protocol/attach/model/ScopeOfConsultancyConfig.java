// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a staff session's consultation scope
//   settings and the scopes already chosen.
package com.qiyukf.unicorn.protocol.attach.model;

import com.qiyukf.Item;
import com.qiyukf.JsonKey;

import java.util.ArrayList;
import java.util.List;

public class ScopeOfConsultancyConfig implements Item {
    @JsonKey("limit")
    private int limit;
    @JsonKey("required")
    private boolean required;
    private List<ConsultancyItem> contents = new ArrayList<>();
    private boolean hasConfirmedSelection;

    public int getLimit() {
        return limit;
    }

    public boolean isRequired() {
        return required;
    }

    public List<ConsultancyItem> getContents() {
        return contents;
    }

    public void setContents(List<ConsultancyItem> contents) {
        this.contents = contents;
    }

    public boolean isHasConfirmedSelection() {
        return hasConfirmedSelection;
    }

    public void setHasConfirmedSelection(boolean hasConfirmedSelection) {
        this.hasConfirmedSelection = hasConfirmedSelection;
    }
}
