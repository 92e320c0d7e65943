package com.syvaren.library;

/**
 * Lifecycle hooks a presenter may take part in. Every hook is optional, so an implementer
 * overrides only the ones it needs.
 */
public interface LibCallback {

    default void onStart() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onInitSuccess() {
    }

    default void onInitFailure() {
    }

    default void loadExamList() {
    }

    default void release() {
    }
}
