/*
 * Feeds the navigation drawer's RecyclerView: position 0 is a header, and positions 1 to n are
 * menu rows backed by menuTitles and the icon arrays at index position - 1. The view type encodes
 * the state: 0 is the signed-out header, 2 the signed-in header, 1 a plain row and 3 the
 * highlighted row. The highlight comes from the static selectedPosition, which DrawerViewHolder
 * updates on navigation. The static context and button fields are shared with DrawerViewHolder,
 * which reads the context and fills in the buttons.
 */
package com.gartevo.football.gartevo.gui.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerViewHolder>
{
    private String[] menuTitles;
    private int[] itemIcons;
    private int[] selectedIcons;
    /**
     * Static, so every adapter instance and DrawerViewHolder see one selection; building a new
     * adapter resets it to row 1.
     */
    static int selectedPosition;
    /**
     * Assigned from each new adapter's constructor even though it is static; DrawerViewHolder uses
     * it to show the logout message.
     */
    static Context context;
    /**
     * Set by DrawerViewHolder when it builds a signed-out header.
     */
    static Button signUpButton;
    static Button signInButton;

    public DrawerAdapter(String[] menuTitles, int[] itemIcons, int[] selectedIcons, Context context)
    {
        this.menuTitles = menuTitles;
        this.context = context;
        this.itemIcons = itemIcons;
        this.selectedIcons = selectedIcons;
        selectedPosition = 1;
    }

    public static int getSelectedPosition()
    {
        return selectedPosition;
    }

    public static void setSelectedPosition(int pos)
    {
        selectedPosition = pos;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createDrawerViewHolder(parent, viewType);
    }

    /**
     * Inflates the layout that matches the view type and passes the row to DrawerViewHolder; a
     * type outside 0 to 3 yields null.
     */
    public DrawerViewHolder createDrawerViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        DrawerViewHolder holder = null;
        switch (viewType)
        {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_header_not_logged, parent, false);
                holder = new DrawerViewHolder(v, viewType, "", context);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item_row, parent, false);
                holder = new DrawerViewHolder(v, viewType, "", context);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_header_logged, parent, false);
                // The signed-in header reads the username here as well as in bindDrawerViewHolder,
                // so a freshly created header shows it before binding.
                String text = BaseActivity.getAccountClient().getUsername();
                holder = new DrawerViewHolder(v, viewType, text, context);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item_row_selected, parent, false);
                holder = new DrawerViewHolder(v, viewType, "", context);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position)
    {
        bindDrawerViewHolder(holder, position);
    }

    public void bindDrawerViewHolder(DrawerViewHolder holder, int position)
    {
        // Type 0 needs no binding, because its buttons are wired once in the DrawerViewHolder
        // constructor.
        switch (holder.viewType)
        {
            case 1:
                // Without a profile, row 5 is blanked: its text and icon are cleared, and
                // DrawerViewHolder also ignores taps on it in that state.
                if (position == 5 && !BaseActivity.hasProfile())
                {
                    holder.titleText.setText("");
                    holder.titleText.setCompoundDrawables(null, null, null, null);
                }
                else
                {
                    // Row positions are shifted by one for the header, so position 2 uses
                    // menuTitles[1] and itemIcons[1].
                    holder.titleText.setText(menuTitles[position - 1]);
                    holder.applyIcon(position, itemIcons);
                }
                break;
            case 2:
                holder.usernameText.setText(BaseActivity.getAccountClient().getUsername());
                break;
            case 3:
                // A highlighted row uses the same title but takes its icon from selectedIcons.
                holder.titleText.setText(menuTitles[position - 1]);
                holder.applyIcon(position, selectedIcons);
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // One extra item for the header at position 0.
        return menuTitles.length + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        /* be aware that if viewTypes get changed to 1 you have to adjust bindDrawerViewHolder*/
        return position == 0 ? !BaseActivity.hasProfile() ? 0 : 2 : position == selectedPosition ? 3 : 1;
    }
}
