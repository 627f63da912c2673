/*
 * Builds SceneSortViewModel instances for dependency injection from nine use-case providers. Two
 * load the manual and automation lists, and two load them from the remote side. The rest sort,
 * validate, delete one or many scenes, and change the rooms of a batch of scenes. Providers are
 * stored at construction and resolved only when get is called, so each get pulls dependencies from
 * them and constructs a new ViewModel. The static newInstance path lets callers that already hold
 * the use cases skip the providers.
 */
package com.calverex.smart.scene.home.sort;

import com.calverex.smart.scene.core.domain.DeleteBatchSceneUseCase;
import com.calverex.smart.scene.core.domain.DeleteSceneUseCase;
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.SortSceneListUseCase;
import com.calverex.smart.scene.core.domain.manage.ModifyRoomsBatchSceneUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unqualified and unscoped: the metadata annotations list no qualifiers or scope, so every request
 * goes through get and yields a separate instance.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SceneSortViewModel_Factory implements Factory<SceneSortViewModel> {
    /**
     * Providers are held instead of their values so that resolving the use cases waits until a
     * ViewModel is actually requested.
     */
    private final Provider<LoadNormalManualListUseCase> loadNormalManualListUseCaseProvider;

    private final Provider<LoadNormalAutomationListUseCase> loadNormalAutomationListUseCaseProvider;

    /**
     * The remote loaders are types distinct from the two loaders above, so both pairs must be
     * bound separately in the graph.
     */
    private final Provider<LoadNormalManualListUseCaseFromRemote> loadNormalManualListUseCaseFromRemoteProvider;

    private final Provider<LoadNormalAutomationListUseCaseFromRemote> loadNormalAutomationListUseCaseFromRemoteProvider;

    /**
     * Sorting, validation, deletion and room-change use cases follow; all nine are required, since
     * get calls every provider unconditionally.
     */
    private final Provider<SortSceneListUseCase> sortSceneListUseCaseProvider;

    private final Provider<ValidateSceneUseCase> validateSceneUseCaseProvider;

    private final Provider<DeleteSceneUseCase> deleteSceneUseCaseProvider;

    private final Provider<DeleteBatchSceneUseCase> deleteBatchSceneUseCaseProvider;

    private final Provider<ModifyRoomsBatchSceneUseCase> modifyRoomsBatchSceneUseCaseProvider;

    /**
     * Stores each provider without calling it, so building the factory creates no use case.
     */
    public SceneSortViewModel_Factory(Provider<LoadNormalManualListUseCase> loadNormalManualListUseCaseProvider,
                                      Provider<LoadNormalAutomationListUseCase> loadNormalAutomationListUseCaseProvider,
                                      Provider<LoadNormalManualListUseCaseFromRemote> loadNormalManualListUseCaseFromRemoteProvider,
                                      Provider<LoadNormalAutomationListUseCaseFromRemote> loadNormalAutomationListUseCaseFromRemoteProvider,
                                      Provider<SortSceneListUseCase> sortSceneListUseCaseProvider,
                                      Provider<ValidateSceneUseCase> validateSceneUseCaseProvider,
                                      Provider<DeleteSceneUseCase> deleteSceneUseCaseProvider,
                                      Provider<DeleteBatchSceneUseCase> deleteBatchSceneUseCaseProvider,
                                      Provider<ModifyRoomsBatchSceneUseCase> modifyRoomsBatchSceneUseCaseProvider) {
        this.loadNormalManualListUseCaseProvider = loadNormalManualListUseCaseProvider;
        this.loadNormalAutomationListUseCaseProvider = loadNormalAutomationListUseCaseProvider;
        this.loadNormalManualListUseCaseFromRemoteProvider = loadNormalManualListUseCaseFromRemoteProvider;
        this.loadNormalAutomationListUseCaseFromRemoteProvider = loadNormalAutomationListUseCaseFromRemoteProvider;
        this.sortSceneListUseCaseProvider = sortSceneListUseCaseProvider;
        this.validateSceneUseCaseProvider = validateSceneUseCaseProvider;
        this.deleteSceneUseCaseProvider = deleteSceneUseCaseProvider;
        this.deleteBatchSceneUseCaseProvider = deleteBatchSceneUseCaseProvider;
        this.modifyRoomsBatchSceneUseCaseProvider = modifyRoomsBatchSceneUseCaseProvider;
    }

    @Override
    public SceneSortViewModel get() {
        // Each call resolves all nine providers in constructor order and builds a new ViewModel.
        // Whether the use cases themselves are shared depends on how each provider is scoped, not
        // on this factory.
        return newInstance(loadNormalManualListUseCaseProvider.get(), loadNormalAutomationListUseCaseProvider.get(), loadNormalManualListUseCaseFromRemoteProvider.get(), loadNormalAutomationListUseCaseFromRemoteProvider.get(), sortSceneListUseCaseProvider.get(), validateSceneUseCaseProvider.get(), deleteSceneUseCaseProvider.get(), deleteBatchSceneUseCaseProvider.get(), modifyRoomsBatchSceneUseCaseProvider.get());
    }

    /**
     * Static equivalent of the constructor that returns a new factory on every call; no instance
     * is cached.
     */
    public static SceneSortViewModel_Factory create(Provider<LoadNormalManualListUseCase> loadNormalManualListUseCaseProvider,
                                                    Provider<LoadNormalAutomationListUseCase> loadNormalAutomationListUseCaseProvider,
                                                    Provider<LoadNormalManualListUseCaseFromRemote> loadNormalManualListUseCaseFromRemoteProvider,
                                                    Provider<LoadNormalAutomationListUseCaseFromRemote> loadNormalAutomationListUseCaseFromRemoteProvider,
                                                    Provider<SortSceneListUseCase> sortSceneListUseCaseProvider,
                                                    Provider<ValidateSceneUseCase> validateSceneUseCaseProvider,
                                                    Provider<DeleteSceneUseCase> deleteSceneUseCaseProvider,
                                                    Provider<DeleteBatchSceneUseCase> deleteBatchSceneUseCaseProvider,
                                                    Provider<ModifyRoomsBatchSceneUseCase> modifyRoomsBatchSceneUseCaseProvider) {
        return new SceneSortViewModel_Factory(loadNormalManualListUseCaseProvider, loadNormalAutomationListUseCaseProvider, loadNormalManualListUseCaseFromRemoteProvider, loadNormalAutomationListUseCaseFromRemoteProvider, sortSceneListUseCaseProvider, validateSceneUseCaseProvider, deleteSceneUseCaseProvider, deleteBatchSceneUseCaseProvider, modifyRoomsBatchSceneUseCaseProvider);
    }

    /**
     * Builds the ViewModel directly from use cases already in hand, passing them by position; the
     * order must match SceneSortViewModel's constructor, which takes the same nine types in this
     * sequence.
     */
    public static SceneSortViewModel newInstance(LoadNormalManualListUseCase loadNormalManualListUseCase, LoadNormalAutomationListUseCase loadNormalAutomationListUseCase, LoadNormalManualListUseCaseFromRemote loadNormalManualListUseCaseFromRemote, LoadNormalAutomationListUseCaseFromRemote loadNormalAutomationListUseCaseFromRemote, SortSceneListUseCase sortSceneListUseCase, ValidateSceneUseCase validateSceneUseCase, DeleteSceneUseCase deleteSceneUseCase, DeleteBatchSceneUseCase deleteBatchSceneUseCase, ModifyRoomsBatchSceneUseCase modifyRoomsBatchSceneUseCase) {
        return new SceneSortViewModel(loadNormalManualListUseCase, loadNormalAutomationListUseCase, loadNormalManualListUseCaseFromRemote, loadNormalAutomationListUseCaseFromRemote, sortSceneListUseCase, validateSceneUseCase, deleteSceneUseCase, deleteBatchSceneUseCase, modifyRoomsBatchSceneUseCase);
    }
}
