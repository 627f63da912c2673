/*
 * Gathers what a minor-data setup uses: a mutable collection of repositories, together with the
 * event handler and cache manager that go with them. All of these are declared non-null.
 */
package com.calverex.smart.device.list.api.data.minor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IMinorDataRepositoryProvider {
    public abstract void addRepo(@NotNull IMinorDataRepository codeSet);

    public abstract void removeRepo(@NotNull IMinorDataRepository codeSet);

    @NotNull
    public abstract List<IMinorDataRepository> provideMinorDataRepositories();

    @NotNull
    public abstract IMinorDataEventHandler provideEventHandler();

    @NotNull
    public abstract IMinorDataCacheManager provideMinorDataCacheManager();
}
