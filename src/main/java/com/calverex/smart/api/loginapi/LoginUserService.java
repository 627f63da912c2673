package com.calverex.smart.api.loginapi;

import com.calverex.smart.api.service.MicroService;

/** The sign-in side's service that tells whether the signed-in user is a temporary (guest) user. */
public abstract class LoginUserService extends MicroService {
    public abstract boolean isTemporaryUser();
}
