/*
 * Instantiates a map operator class by reflection through its no-argument constructor; any failure
 * is printed and yields null to the caller.
 */
package com.belnovia.belnovia.business.map.other;

import com.belnovia.belnovia.business.map.other.operator.BaseMapOperator;

class MapOperatorFactory {

    public MapOperatorFactory() {

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends BaseMapOperator> T createOperator(Class<T> clazz) {

        T t = null;
        try {
            t = (T) Class.forName(clazz.getName()).newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return t;
    }
}
