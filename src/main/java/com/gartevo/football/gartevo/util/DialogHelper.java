/*
 * Shows a plain message dialog with one OK button. The two-argument form uses a DismissListener,
 * so OK just closes the dialog; the other form lets the caller supply OK's handler.
 */
package com.gartevo.football.gartevo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gartevo.football.gartevo.R;

public class DialogHelper
{

    public static void showMessage(Context context, String message)
    {
        showMessage(context, message, new DismissListener());
    }

    public static void showMessage(Context context, String message, DialogInterface.OnClickListener listener)
    {
        new AlertDialog.Builder(context).setMessage(message)
        .setPositiveButton(R.string.ok, listener)
        .show();
    }
}
