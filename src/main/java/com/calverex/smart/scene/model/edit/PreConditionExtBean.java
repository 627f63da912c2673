package com.calverex.smart.scene.model.edit;

import java.io.Serializable;

/**
 * Extension data a precondition carries beside its expression (none is read yet).
 */
public class PreConditionExtBean implements Serializable {
}
