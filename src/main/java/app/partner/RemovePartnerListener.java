/*
 * Runs when the remove-partner dialog's Accept button is pressed and starts the removal in the
 * view model's scope.
 */
package app.partner;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Confirms the remove-partner dialog: removes the partner shown by the fragment through
 * UserDomainService.removePartner.
 */
public final class RemovePartnerListener implements DialogInterface.OnClickListener {
    public final PartnerProfileDetailsFragment fragment;

    public RemovePartnerListener(PartnerProfileDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is ignored, because the fragment sets this listener only on the Accept button.
        PartnerViewModel viewModel = this.fragment.getViewModel();
        String partnerId = viewModel.partnerId;
        // Without a loaded partner id, the press does nothing. The launch runs on
        // Dispatchers.Default in viewModelScope, so it continues after the dialog closes.
        if (partnerId != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                    new RemovePartnerTask(viewModel, partnerId, null));
        }
    }
}
