/*
 * Button handler for the alert that the mail link listener shows when no mail app is found;
 * pressing the button just dismisses that alert.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener{

	final MailLinkListener mailListener;

	DismissListener(MailLinkListener mailListener){
		this.mailListener=mailListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
