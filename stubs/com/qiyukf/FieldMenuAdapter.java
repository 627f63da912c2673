// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the choices of a work sheet's appended
//   field.
package com.qiyukf;

import android.content.Context;


import java.util.List;
import java.util.Set;

public class FieldMenuAdapter extends SelectableAdapter {
    public FieldMenuAdapter(FieldSelectDialog dialog, Context context, List<String> items, ItemClickListener2 provider,
                            int type, String value, Set<String> selected) {
        super(context, items, provider, type, value, selected);
    }
}
