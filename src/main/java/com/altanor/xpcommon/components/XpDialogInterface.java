package com.altanor.xpcommon.components;

/**
 * Button identifiers passed as "which" to OnClickListener. The values 1000, 2000 and 3000 only
 * need to stay distinct from one another.
 */
public interface XpDialogInterface {
    /**
     * The identifier for the positive button.
     */
    int BUTTON_POSITIVE = 1000;

    /**
     * The identifier for the negative button.
     */
    int BUTTON_NEGATIVE = 2000;

    /**
     * The identifier for the neutral button.
     */
    int BUTTON_NEUTRAL = 3000;

    /**
     * Callers close the dialog through this method. XpDialog also uses it to run its dismiss
     * listener.
     */
    void dismiss();

    /**
     * Used with the setPositiveButton, setNegativeButton and
     * setNeutralButton methods of {@link XpDialog}
     * <p>
     * to define callbacks for when the user clicks a dialog button.
     */
    interface OnClickListener {
        /**
         * Performs the respected action for the specified button, corresponding to
         * {@link #BUTTON_POSITIVE}, {@link #BUTTON_NEGATIVE} or
         * {@link #BUTTON_NEUTRAL}.
         *
         * @param dialog The dialog in which the button was clicked.
         * @param which  The button that was clicked, ex.
         *               {@link XpDialogInterface#BUTTON_POSITIVE}.
         */
        void onClick(XpDialogInterface dialog, int which);
    }

    /**
     * The interface that lets you set an OnDismissListener on a XpDialog.
     */
    interface OnDismissListener {
        /**
         * This method will be invoked when the dialog is dismissed.
         *
         * @param dialog The dialog that was dismissed will be passed into the method.
         */
        void onDismiss(XpDialogInterface dialog);
    }

    /**
     * The interface that lets you set an OnShowListener on a XpDialog.
     */
    interface OnShowListener {
        /**
         * This method will be invoked when the dialog is shown.
         *
         * @param dialog The dialog that was shown will be passed into the method.
         */
        void onShow(XpDialogInterface dialog);
    }
}
