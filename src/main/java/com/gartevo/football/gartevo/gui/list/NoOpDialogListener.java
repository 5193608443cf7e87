/*
 * Button listener for the logout message that does nothing on click. It is passed where
 * DialogHelper needs a listener.
 */
package com.gartevo.football.gartevo.gui.list;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener
{
    final DrawerViewHolder holder;

    NoOpDialogListener(DrawerViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
