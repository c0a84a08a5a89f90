/*
 * Splash screen that plays a bundled video and then opens HomeScreen. On completion it starts
 * HomeScreen and finishes itself, so the splash does not stay on the back stack.
 */
package com.norlaro.numbername;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.norlaro.numbername.activities.HomeScreen;

public class SplashScreenActivity extends Activity implements MediaPlayer.OnCompletionListener
{
	private VideoView mVideoView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen_activity);
		mVideoView = findViewById(R.id.videoView);
		play_video();

	}

	public void play_video()
	{
		int orientation = getResources().getConfiguration().orientation;
		// The video plays only in landscape. In portrait, no completion listener is registered, so
		// this code never moves on to HomeScreen.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_screen_video));
			mVideoView.requestFocus();
			mVideoView.start();
			mVideoView.setOnCompletionListener(SplashScreenActivity.this);
		}
	}


	@Override
	public void onCompletion(MediaPlayer mp)
	{
		startActivity(new Intent(SplashScreenActivity.this, HomeScreen.class));
		finish();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mVideoView.canPause();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Resumes the video view when the activity comes back to the foreground after being
		// stopped.
		mVideoView.resume();
	}
}
