/*
 * Detail screen for one match, which is passed in as a Serializable under the "match" argument
 * key. It fills the match row views inside main_match with the match's name, date, hour, type,
 * tips and odds. It hides that row's details icon, applies the sport icon to the type view and
 * puts the description in its own text view.
 */
package com.gartevo.football.gartevo.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.gui.list.MatchListAdapter;
import com.gartevo.football.gartevo.model.Match;

import java.lang.reflect.Field;

public class MatchDetailsFragment extends Fragment{

	public MatchDetailsFragment(){
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		View rootView = inflater.inflate(
				R.layout.fragment_match_details, container, false);
		// The fragment must be created with an arguments Bundle that holds a Match under "match";
		// every field below is read from that object.
		Bundle bundle=getArguments();
		Match match=(Match) bundle.getSerializable("match");
		View matchView=rootView.findViewById(R.id.main_match);
		ImageView matchDetailsIcon=(ImageView) rootView.findViewById(R.id.match_details);
		// The details icon belongs to the reused row layout and is hidden because this screen
		// already shows the details.
		matchDetailsIcon.setVisibility(View.GONE);
		
		TextView matchName=(TextView) matchView.findViewById(R.id.match_name);
		TextView matchDate=(TextView) matchView.findViewById(R.id.match_date);
		TextView matchHour=(TextView) matchView.findViewById(R.id.match_hour);
		TextView matchType=(TextView) matchView.findViewById(R.id.match_type);
		TextView matchTips=(TextView) matchView.findViewById(R.id.match_tips);
		TextView matchOdds=(TextView) matchView.findViewById(R.id.match_odds);
		
		matchName.setText(match.getName());
		matchDate.setText(match.getDate());
		matchHour.setText(match.getHour());
		matchType.setText(match.getType());
		MatchListAdapter.applySportIcon(this.getActivity(), match, matchType);
		matchTips.setText(match.getTips());
		matchOdds.setText(match.getOdds());
		
		TextView matchDescription=(TextView) rootView.findViewById(R.id.match_description);
		matchDescription.setText(match.getDescription());
		
		return rootView;
	}
	
	@Override
	public void onDetach(){
		super.onDetach();
		try {
			// After detaching, reflection sets the private mChildFragmentManager field of the
			// support Fragment to null. If that field is absent or cannot be written, the failure
			// is rethrown unchecked as a RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
}
