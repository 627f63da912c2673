/*
 * Two overloads obtain a SecurityApi from either a Context or a Fragment; both the argument and
 * the result may be null.
 */
package com.calverex.smart.homepage.security.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.Nullable;

@kotlin.Deprecated(message = "此文件已废弃，修改业务逻辑或者SAAS、KA定制请使用最新的业务逻辑代码")
public interface ISecurityService {
    @Nullable
    SecurityApi obtain(@Nullable Context context);

    @Nullable
    SecurityApi obtain(@Nullable Fragment fragment);
}
