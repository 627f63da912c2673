package com.calverex.smart.android.user.api;

/** The signed-in user as the user plugin knows it: who it is, whether one is signed in, signing out. */
public interface IBaseUser {
    /** The user's id; empty when nobody is signed in. */
    String getUid();

    boolean isLogin();

    /** Forgets the signed-in user (sign-out). */
    void removeUser();
}
