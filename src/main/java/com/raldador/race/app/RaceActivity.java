package com.raldador.race.app;

import android.app.Activity;
import android.os.Bundle;

import com.raldador.tools.ConfigUtils;

// The game's start: the launcher activity, whose resources hold the game's switches.
public class RaceActivity extends Activity {

	private static RaceActivity instance;

	public static RaceActivity getInstance(){
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		ConfigUtils.init();
	}
}
