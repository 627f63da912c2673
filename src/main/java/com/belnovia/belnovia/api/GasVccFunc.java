package com.belnovia.belnovia.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.exception.ServerException;

import io.reactivex.functions.Function;

/**
 * Unwraps an answer of the gas service: a non-zero code fails with the server's message, and an
 * answer without data fails too, so onNext never receives null.
 */
public class GasVccFunc<T> implements Function<GeneralEntity<T>, T> {

    @Override
    public T apply(GeneralEntity<T> entity) throws Exception {
        if (entity.code != 0) {
            throw new ServerException(entity.code, entity.msg);
        }
        if (entity.data == null) {
            throw new ServerException(entity.code, "Response data is null!");
        }
        return entity.data;
    }
}
