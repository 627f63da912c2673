/*
 * View/presenter contract for the guide mask layer. requestShowGuideMaskLayer on the presenter is
 * the entry point. The view supplies its fragment, activity and context, each of which may be
 * null. It also supplies a map of guide builders, and receives callbacks when a layer is shown or
 * the mask is clicked.
 */
package com.calverex.smart.homepage.mask.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.calverex.smart.arch.clean.BasePresenter;
import com.calverex.smart.arch.clean.BaseView;
import com.calverex.smart.homepage.mask.GuideMaskLayer;
import com.calverex.smart.homepage.mask.GuideView;
import com.calverex.smart.homepage.mask.Priority;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MaskContract {

    interface View<T extends Presenter> extends BaseView<T> {

        @Nullable
        Fragment fragment();

        @Nullable
        Activity activity();

        @Nullable
        Context context();

        /**
         * Keys are GuideView builders and values are their Priority; the annotation says the map
         * is never null.
         */
        @NotNull
        Map<GuideView.Builder, Priority> anchorViewMap();

        void onShowGuideMaskLayer(@NotNull GuideMaskLayer layer);

        void onGuideClicked(@NotNull android.view.View maskView);
    }

    interface Presenter extends BasePresenter {
        void requestShowGuideMaskLayer();
    }
}
