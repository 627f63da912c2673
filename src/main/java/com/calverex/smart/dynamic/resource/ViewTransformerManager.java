/*
 * Runs a view through an ordered chain of attribute handlers, each paired with the View class it
 * accepts. Handlers apply in registration order. Each matching handler receives the result of the
 * previous one, and the last result is returned.
 */
package com.calverex.smart.dynamic.resource;

import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.calverex.smart.dynamic.resource.api.ViewAttributesHandler;

import java.util.ArrayList;
import java.util.List;

public class ViewTransformerManager {

    private List<Pair<Class<? extends View>, ViewAttributesHandler>> transformers = new ArrayList<>();

    public View transform(View view, AttributeSet attrs) {
        if (view == null) {
            return null;
        }
        View result = view;
        for(Pair<Class<? extends View>, ViewAttributesHandler> pair : transformers) {
            // The type check uses the original view, not result, even after an earlier handler has
            // returned a different object.
            if (pair.first.isInstance(view)) {
               result = pair.second.transform(result, attrs);
            }
        }
        return result;
    }

    public void registerTransformer(ViewAttributesHandler viewTransformer) {
        // Nothing filters duplicates, so a handler registered twice runs twice on each matching
        // view.
        transformers.add(new Pair<Class<? extends View>, ViewAttributesHandler>(viewTransformer.getViewType(), viewTransformer));
    }
}
