/*
 * Collects deploy creator builders and a Context for widget creation. Get one from newInstance,
 * add builders, then call build to set the context. build returns the same instance rather than a
 * new object.
 */
package com.zenlanex.smart.gzlminiapp.widget.open;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class WidgetCreatorBuilder {

    @Nullable
    private List<WidgetDeployCreatorBuilder> mDeployCreatorBuilders;

    public WidgetCreatorBuilder addDeployCreatorBuilder(@NonNull WidgetDeployCreatorBuilder mDeployCreatorBuilder) {
        // The list is created on the first add, so getDeployCreatorBuilders returns null until
        // then.
        if (mDeployCreatorBuilders == null) {
            mDeployCreatorBuilders = new ArrayList<>();
        }
        mDeployCreatorBuilders.add(mDeployCreatorBuilder);
        return this;
    }

    @NonNull
    private Context mContext;

    private WidgetCreatorBuilder() {

    }

    public static WidgetCreatorBuilder newInstance() {
        return new WidgetCreatorBuilder();
    }

    public WidgetCreatorBuilder build(@NonNull Context context) {
        mContext = context;
        return this;
    }

    @NonNull
    public Context getContext() {
        return mContext;
    }

    @Nullable
    public List<WidgetDeployCreatorBuilder> getDeployCreatorBuilders() {
        return mDeployCreatorBuilders;
    }
}
