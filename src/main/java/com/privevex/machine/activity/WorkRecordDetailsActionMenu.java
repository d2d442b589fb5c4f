/*
 * Carries one fixed reference to the work-order detail screen, set once in the constructor and
 * never replaced.
 */
package com.privevex.machine.activity;

/**
 * The holder DetailsAction1-4 and DismissAction1-4 are given: the work-order detail screen whose
 * requests they run (DetailsAction1-4) and whose dialogs they close (DismissAction1-4).
 */
class WorkRecordDetailsActionMenu {
    final WorkRecordDetailsActivity activity;

    WorkRecordDetailsActionMenu(WorkRecordDetailsActivity activity) {
        this.activity = activity;
    }
}
