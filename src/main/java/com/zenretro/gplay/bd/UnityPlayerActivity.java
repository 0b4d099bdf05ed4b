package com.zenretro.gplay.bd;

import android.app.Activity;

/**
 * The game's own activity. The Unity engine that runs in it is not part of this project.
 */
public class UnityPlayerActivity extends Activity
{
    /** Set by the game's scripts; AppsFlyberManager shows its alerts only while it is true. */
    public static boolean Debug = false;
}
