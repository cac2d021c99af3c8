/*
 * Flips the dialog's agreement flag, saves it under a fixed cache key so the choice persists, then
 * asks the dialog to redraw the agreement state.
 */
package com.zeus.cash.impl.cashapply;

import android.view.View;

import com.zeus.core.impl.cache.ZeusCache;

class AgreementToggleClickListener implements View.OnClickListener {

    final CashApplyDialog dialog;

    AgreementToggleClickListener(CashApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.agreementChecked = !dialog.agreementChecked;
        ZeusCache.getInstance().saveBoolean("core_cash_out_agreement_state_cache", dialog.agreementChecked);
        dialog.updateAgreementState();
    }
}
