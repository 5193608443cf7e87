/*
 * Screen that inflates the about layout and makes its link text clickable, handing each tap to a
 * MailLinkListener that tries to open a mail composer. On every resume it marks drawer item 4 as
 * selected through BaseActivity, including when the fragment comes back from the back stack.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;

public class AboutFragment extends Fragment{
	
	public AboutFragment(){
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_about, container, false);
		TextView link=(TextView) rootView.findViewById(R.id.link_textview);
		link.setOnClickListener(new MailLinkListener(this));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		BaseActivity.selectDrawerItem(4);
	}
	
}
