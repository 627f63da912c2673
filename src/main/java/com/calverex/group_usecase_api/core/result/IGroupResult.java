package com.calverex.group_usecase_api.core.result;

/** What making or changing a group answered; the kind of group decides which result it is. */
public interface IGroupResult {
}
