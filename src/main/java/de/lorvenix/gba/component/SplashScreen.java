/*
 * Marks the app as not restarting and saves the launch intent's componentId extra as lastComponent
 * in the default Paper book.
 */
package de.lorvenix.gba.component;

import android.app.Activity;
import android.os.Bundle;

import de.lorvenix.gba.GbaApplication;

import io.paperdb.Paper;

public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((GbaApplication) getApplication()).setRestart(false);
		Paper.book().write("lastComponent", getIntent().getStringExtra("componentId"));
	}
}
