/*
 * Click handler for the about screen's link that tries to open a mail composer addressed to the
 * about_link string. When no installed app can take the request, it shows an alert with an OK
 * button instead.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gartevo.football.gartevo.R;

class MailLinkListener implements View.OnClickListener{

	final AboutFragment fragment;
	
	MailLinkListener(AboutFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"+
				fragment.getResources().getString(R.string.about_link)));
		// resolveActivity returns null when no app handles a mailto SENDTO intent, and starting
		// the intent in that case would throw ActivityNotFoundException.
		if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
		    fragment.startActivityForResult(intent, 0);
		}else{
			new AlertDialog.Builder(fragment.getActivity()).setMessage(
					fragment.getResources().getString(R.string.did_not_find_mail_app))
					.setPositiveButton(R.string.ok, new DismissListener(this)).show();
		}
	}

}
