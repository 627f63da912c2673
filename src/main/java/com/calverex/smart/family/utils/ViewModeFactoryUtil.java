/*
 * Creates view models for an activity or a fragment through one shared factory bound to the
 * application from MicroContext. The factory builds each model reflectively through a public
 * constructor that takes an Application. ViewModelProvider keeps one instance per class within
 * each owner's scope, so repeated calls with the same owner return the same object.
 */
package com.calverex.smart.family.utils;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.family.main.model.BaseViewModel;

import java.lang.reflect.InvocationTargetException;

public class ViewModeFactoryUtil {
    /**
     * 获取ViewModel
     * @param fragmentActivity
     * @param <T>
     * @return
     */
    public static <T extends BaseViewModel> T obtainViewModel(FragmentActivity fragmentActivity, Class<T> clz){
        // Scoped to the activity, so fragments that pass their activity here share one instance,
        // unlike the fragment overload below.
        return ViewModelProviders.of(fragmentActivity, ViewModelFactory.getInstance(MicroContext.getApplication()))
                .get(clz);
    }
    /**
     * 获取ViewModel
     * @param fragment
     * @param <T>
     * @return
     */
    public static <T extends BaseViewModel> T obtainViewModel(Fragment fragment, Class<T> clz) {
        return ViewModelProviders.of(fragment,ViewModelFactory.getInstance(MicroContext.getApplication())).get(clz);
    }

    public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        /**
         * volatile makes double-checked locking work here: other threads see either null or a
         * fully constructed factory.
         */
        @SuppressLint("StaticFieldLeak")
        @SuppressWarnings("all")
        private static volatile ViewModelFactory INSTANCE;
        private final Application mApplication;

        private ViewModelFactory(Application application) {
            mApplication = application;
        }

        /**
         * Only the first application passed is kept; later calls return the existing factory and
         * ignore their argument.
         */
        public static ViewModelFactory getInstance(Application application) {
            if (INSTANCE == null) {
                synchronized (ViewModelFactory.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new ViewModelFactory(application);
                    }
                }
            }
           return INSTANCE;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                // getConstructor finds only public constructors, so a view model with only a
                // no-argument or non-public constructor fails here. Any reflective failure
                // surfaces as IllegalArgumentException naming the class.
                return modelClass.getConstructor(Application.class).newInstance(mApplication);
            }  catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass);
            }
        }
    }
}
