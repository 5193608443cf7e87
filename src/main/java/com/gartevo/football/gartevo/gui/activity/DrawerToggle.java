/*
 * Wraps ActionBarDrawerToggle so the toolbar's home button opens and closes the drawer. openRes
 * and closeRes are string resources announced for accessibility on open and close.
 */
package com.gartevo.football.gartevo.gui.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

class DrawerToggle extends ActionBarDrawerToggle {
    DrawerToggle(BaseActivity activity, Activity host, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(host, drawerLayout, toolbar, openRes, closeRes);
    }
}
