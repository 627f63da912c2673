package com.calverex.smart.home.adv.api.bean.add;

import com.calverex.smart.home.adv.api.bean.BaseUIBean;
import com.calverex.smart.home.adv.api.bean.room.BeanUtilsKt;

import java.io.Serializable;

/** The empty row of the add-to-home list: its hint, and whether a filter emptied the list. */
public class EmptyAddEntryBean implements BaseUIBean<Object>, Serializable {
    private String hint;
    private boolean filter;

    public EmptyAddEntryBean(String hint, boolean filter) {
        this.hint = hint;
        this.filter = filter;
    }

    public String getHint() {
        return hint;
    }

    public boolean isFilter() {
        return filter;
    }

    @Override
    public boolean isSameContent(Object obj) {
        return BeanUtilsKt.sameContent(this, obj);
    }

    @Override
    public boolean isSameId(Object obj) {
        return BeanUtilsKt.sameId(this, obj);
    }
}
