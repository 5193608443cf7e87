/*
 * Caches the text views of one match row so getView can skip looking them up again when a row is
 * recycled.
 */
package com.gartevo.football.gartevo.gui.list;

import android.widget.TextView;

class MatchViewHolder
{
    TextView matchName;
    TextView matchDate;
    TextView matchTips;
    TextView matchHour;
    TextView matchOdds;
    TextView matchType;
}
