/*
 * Unwraps a GeneralEntity into its data for an Rx map step: a nonzero code throws ServerException
 * with that code and msg, and code 0 with null data throws one with code 0 and a fixed text.
 */
package com.syverio.networklib.network;

import androidx.annotation.Keep;

import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.exception.ServerException;

import io.reactivex.functions.Function;

@Keep
public class GeneralResponseFunc<T> implements Function<GeneralEntity<T>, T> {

    @Override
    public T apply(GeneralEntity<T> entity) throws Exception {
        if (entity.code != 0) {
            throw new ServerException(entity.code, entity.msg);
        }

        T t = entity.data;
        if (t == null) {
            throw new ServerException(entity.code, "Response data is null!");
        }

        return t;
    }

}
