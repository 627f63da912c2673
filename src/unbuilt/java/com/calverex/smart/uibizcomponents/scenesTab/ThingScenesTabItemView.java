/*
 * Shows one scene tab entry, an icon and a title, on top of UIBizCmpBaseContainer. The
 * @SubComponent fields must already hold views when the base constructor returns, because every
 * constructor calls initView straight after super and initView uses the title view. Feature
 * settings are loaded once by component name from UIConfigUtil and cached. They decide whether
 * background changes are applied at all.
 */
package com.calverex.smart.uibizcomponents.scenesTab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer;
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent;
import com.calverex.smart.uibizcomponents.scenesTab.bean.ScenesTabItemFeatureBean;
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil;
import com.calverex.smart.widget.ThingSimpleDraweeView;
import com.calverex.smart.widget.ThingTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThingScenesTabItemView extends UIBizCmpBaseContainer implements IScenesTabItemView {
    /**
     * Keys A and B link these fields to the container's sub-components.
     */
    @SubComponent(key="A")
    private ThingSimpleDraweeView mIvSceneIcon;
    @SubComponent(key="B")
    private ThingTextView mSceneTitle;

    /**
     * Also the key used to look up this view's feature bean.
     */
    public final static String COMPONENT_NAME = "homeSceneTab";

    private ScenesTabItemFeatureBean mFeatureBean;

    /**
     * All three constructors call initView after super.
     */
    public ThingScenesTabItemView(@NotNull Context context) {
        super(context);
        initView();
    }

    public ThingScenesTabItemView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ThingScenesTabItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // The title is used without a null check; the cast throws if its params are not
        // ConstraintLayout params.
        ConstraintLayout.LayoutParams mTitleLayoutParam = (ConstraintLayout.LayoutParams)mSceneTitle.getLayoutParams();
        if(mTitleLayoutParam != null){
            // Forces the title to wrap its text whatever width the layout gave it.
            mTitleLayoutParam.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            mSceneTitle.setLayoutParams(mTitleLayoutParam);
        }

    }

    @Override
    public String getComponentName() {
        return COMPONENT_NAME;
    }

    @Override
    public ScenesTabItemFeatureBean getFeature() {
        // Loaded on first call and cached; getFeature is called on every background change.
        if(mFeatureBean == null){
            mFeatureBean = (ScenesTabItemFeatureBean)UIConfigUtil.getFeatureBean(getComponentName(), ScenesTabItemFeatureBean.class);
        }
        return mFeatureBean;
    }

    @Override
    public ThingSimpleDraweeView getSceneIcon() {
        return mIvSceneIcon;
    }

    @Override
    public ThingTextView getSceneTextView() {
        return mSceneTitle;
    }

    @Override
    public void setIconImageURI(Uri uri) {
        mIvSceneIcon.setImageURI(uri);
    }

    @Override
    public void setSceneIconColorFilter(int filterColor) {
        mIvSceneIcon.setColorFilter(filterColor);
    }

    @Override
    public void setContent(String content) {
        mSceneTitle.setText(content);
    }

    @Override
    public void setBackground(Drawable background) {
        // When the feature hides background colour, the drawable is dropped and the current
        // background stays.
        if(!getFeature().isShowBgColor()){
            return;
        }
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Same rule as setBackground: a colour is applied only when isShowBgColor is true.
        if(!getFeature().isShowBgColor()){
            return;
        }
        super.setBackgroundColor(color);
    }
}
