package com.calverex.smart.migration.view;

/** The migration result page. */
public interface IMigrationResultView {
    void showFailed(String error);

    void showSuccess(String success);
}
