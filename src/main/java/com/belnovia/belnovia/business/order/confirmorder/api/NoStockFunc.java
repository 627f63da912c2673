/*
 * RxJava map function that turns a GeneralEntity into its data or throws. Code 50000005 becomes a
 * NoStockException holding the data as an OrderCreatBean. Any other nonzero code becomes a
 * ServerException with the server message, and code 0 with null data also becomes a
 * ServerException. @Keep stops the shrinker from removing or renaming it.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import androidx.annotation.Keep;

import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.exception.ServerException;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;

import io.reactivex.functions.Function;

@Keep
public class NoStockFunc<T> implements Function<GeneralEntity<T>, T> {

    @Override
    public T apply(GeneralEntity<T> generalEntity) throws Exception {
        int code = generalEntity.code;
        // 下单缺货
        if (code == 50000005) {
            // The data is cast to OrderCreatBean whatever T is, so this code should only come from
            // calls whose payload is that type, such as submitOrder or disburseRemainingAmount.
            throw new NoStockException(code, generalEntity.msg,
                    (OrderCreatBean) generalEntity.data);
        } else if (code != 0) {
            throw new ServerException(code, generalEntity.msg);
        }

        // This is checked only after the code is 0, so a success with no data reaches onError
        // instead of emitting null, which RxJava map does not allow.
        if (generalEntity.data == null) {
            throw new ServerException(code, "Response data is null!");
        }

        return generalEntity.data;
    }

}
