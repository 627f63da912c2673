/*
 * Wraps a PreConditionBase, reached through getPreC(), and exposes its id, condition type and
 * expression as plain accessors. The expression is stored as a map and converted to and from
 * PreConditionExpr on each get and set. The scope extension bean is a single instance owned by
 * this object.
 */
package com.calverex.smart.scene.model.edit;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calverex.scene.core.bean.PreConditionBase;
import com.calverex.scene.core.bean.ScopesPreCondition;

/**
 * Leaves the wrapped preC out of fastjson output. Disabling circular reference detection writes
 * repeated objects in full instead of as reference markers.
 */
@JSONType(ignores = "preC",serialzeFeatures = {SerializerFeature.DisableCircularReferenceDetect})
public class PreCondition extends ScopesPreCondition<PreConditionExtBean> {

    public static final String TYPE_TIME_CHECK ="timeCheck";

    // Created once per instance, and scopesExtBean always returns this same object.
    private final PreConditionExtBean mExt = new PreConditionExtBean();

    public PreCondition(){
        super(new PreConditionBase());
    }

    @Override
    public PreConditionExtBean scopesExtBean() {
        return mExt;
    }

    public String getCondType(){
        return getPreC().condType();
    }

    // Built from the stored map through createFromMap on each call; callers must handle null.
    @Nullable
    public PreConditionExpr getExpr() {
        return PreConditionExpr.createFromMap(getPreC().expr());
    }

    public String getId(){
        return getPreC().id();
    }

    public void setCondType(String condType){
        getPreC().setCondType(condType);
    }

    // Converted with transferToMap before storage, so the base keeps only the map form.
    public void setExpr(PreConditionExpr expr) {
        getPreC().setExpr(PreConditionExpr.transferToMap(expr));
    }
    public void setId(String id){
        getPreC().setId(id);
    }

}
