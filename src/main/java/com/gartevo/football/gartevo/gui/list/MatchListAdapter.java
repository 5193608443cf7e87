/*
 * Adapts a list of Match objects to rows of match_list_row, showing name, date, hour, sport, tips
 * and odds. Each row caches its text views in a MatchViewHolder stored as the view's tag, so a
 * recycled row skips the findViewById lookups. Every bind attaches a fresh MatchClickListener for
 * that position, which reads the same matches list when tapped.
 */
package com.gartevo.football.gartevo.gui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.model.Match;

import java.util.ArrayList;

public class MatchListAdapter extends ArrayAdapter {

    /**
     * Replaced in the constructor by the list handed to ArrayAdapter, so both hold the same list;
     * MatchClickListener reads it directly.
     */
    ArrayList<Match> matches = new ArrayList<Match>();
    Context context;
    private FragmentManager fragmentManager;

    public MatchListAdapter(Context context, ArrayList objects, FragmentManager fragmentManager)
    {
        super(context, R.layout.match_list_row, objects);
        this.matches = objects;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows a football icon only when the sport equals the football string; otherwise it clears
     * drawables explicitly, so a recycled view does not keep an icon from an earlier match.
     */
    public static void applySportIcon(Context context, Match match, TextView matchType)
    {
        if(match.getSport().equals(context.getString(R.string.football_sport_string)))
        {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_football);
            // setCompoundDrawables draws nothing without bounds, hence the fixed 50x50 size.
            drawable.setBounds(0, 0, 50, 50);
            matchType.setCompoundDrawables(drawable, null, null, null);
            matchType.setCompoundDrawablePadding(2);
        }
        else
        {
            matchType.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MatchViewHolder holder = null;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // New rows are inflated and their views looked up once; recycled rows take the holder back
        // from the tag.
        if(convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.match_list_row, parent, false);

            holder = new MatchViewHolder();
            holder.matchName = (TextView) convertView.findViewById(R.id.match_name);
            holder.matchDate = (TextView) convertView.findViewById(R.id.match_date);
            holder.matchHour = (TextView) convertView.findViewById(R.id.match_hour);
            holder.matchType = (TextView) convertView.findViewById(R.id.match_type);
            holder.matchTips = (TextView) convertView.findViewById(R.id.match_tips);
            holder.matchOdds = (TextView) convertView.findViewById(R.id.match_odds);
            convertView.setTag(holder);
        }
        else
        {
            holder = (MatchViewHolder) convertView.getTag();
        }

        holder.matchName.setText(matches.get(position).getName());
        holder.matchDate.setText(matches.get(position).getDate());
        holder.matchHour.setText(matches.get(position).getHour());
        holder.matchType.setText(matches.get(position).getSport());
        applySportIcon(context, matches.get(position), holder.matchType);
        holder.matchTips.setText(matches.get(position).getTips());
        holder.matchOdds.setText(matches.get(position).getOdds());
        // Replaced on every bind, so a recycled row opens the match now at its position rather
        // than the one it showed before.
        convertView.setOnClickListener(new MatchClickListener(this, position));

        return convertView;
    }
}
