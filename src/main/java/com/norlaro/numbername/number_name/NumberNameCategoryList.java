/*
 * Menu screen that opens one of three number-name levels. onCreate wires the home, sound and three
 * level buttons to the shared onClick and starts a looping background track. A level tap plays a
 * short clip whose completion listener starts that level's activity, passing the sound toggle's
 * text as an extra. The toggle keeps its on/off state as the text "1" or "0" on mainSoundButton,
 * and onStart, onPause, onStop and onDestroy use that text and the two player fields to resume,
 * pause and release playback.
 */
package com.norlaro.numbername.number_name;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlaro.numbername.R;

public class NumberNameCategoryList extends Activity implements View.OnClickListener
{
    private ImageButton mainEasyButton,mainMediumButton,mainHardButton;
    private TextView mainSoundButton;
    /**
     * mp_object holds the current level clip and mp_background the looping track; each level tap
     * replaces mp_object, so only the latest clip is kept for pausing and release.
     */
    private MediaPlayer mp_object = null,mp_background = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_name_category_list);
        ImageButton mainHomeButton = findViewById(R.id.id_main_home_button);
        mainSoundButton = findViewById(R.id.id_main_sound_button);
        mainEasyButton = findViewById(R.id.id_number_name_easy);
        mainMediumButton = findViewById(R.id.id_number_name_medium);
        mainHardButton = findViewById(R.id.id_number_name_hard);

        mainSoundButton.setOnClickListener(this);
        mainHomeButton.setOnClickListener(this);
        mainEasyButton.setOnClickListener(this);
        mainMediumButton.setOnClickListener(this);
        mainHardButton.setOnClickListener(this);

        // Music starts here whatever the toggle says; onStart runs right after onCreate and pauses
        // it if the toggle text is already "0".
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();

    }

    @Override
    public void onClick(View v)
    {
        // Any earlier effect is released first so repeated taps do not leave several players
        // alive; the sound toggle leaves a level's clip to finish and open its level.
        if (mp_object != null && v.getId() != R.id.id_main_sound_button) {
            mp_object.release();
            mp_object = null;
        }
        final int id = v.getId();
        if (id == R.id.id_main_home_button)
        {
            finish();
        }
        else if (id == R.id.id_main_sound_button)
        {
            // Text "0" means sound is off, so a tap turns it on; any other text, including "1",
            // takes the else branch and turns it off.
            if (mainSoundButton.getText().toString().equals("0"))
            {
                mainSoundButton.setText("1");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
                if (mp_background != null)
                    mp_background.start();
            }
            else
            {
                mainSoundButton.setText("0");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
                if (mp_background != null)
                    mp_background.pause();
            }
        }
        else if (id == R.id.id_number_name_easy)
        {
            // Level buttons are made unclickable only while the clip player is set up;
            // clickButtonEvent(true) runs as soon as start() returns, not when the clip ends.
            clickButtonEvent(false);
            final Intent numberNameEasy = new Intent(this,NumberNameCategoryListEasy.class);
            mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_easy_button);
            mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {

                    // The toggle text is read when the clip finishes, so a sound-button tap during
                    // the clip changes the value the level receives under number_easy_sound.
                    numberNameEasy.putExtra("number_easy_sound",mainSoundButton.getText());
                    startActivity(numberNameEasy);
                    overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                }
            });
            mp_object.start();
            clickButtonEvent(true);
        }
        else if (id==R.id.id_number_name_medium)
        {
            clickButtonEvent(false);
            final Intent numberNameMedium = new Intent(this,NumberNameCategoryListMedium.class);
            mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_medium_button);
            mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp)
                {

                    // Same flow as the easy branch but under the key number_medium_sound;
                    // NumberNameCategoryListEasy shows the receiving side, reading its own key
                    // with getStringExtra.
                    numberNameMedium.putExtra("number_medium_sound",mainSoundButton.getText());
                    startActivity(numberNameMedium);
                    overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                }
            });
            mp_object.start();
            clickButtonEvent(true);
        }
        else if (id == R.id.id_number_name_hard) {
            clickButtonEvent(false);
            final Intent numberNameHard = new Intent(this,NumberNameCategoryListHard.class);
            mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_hard_button);
            mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp)
                {

                    numberNameHard.putExtra("number_hard_sound",mainSoundButton.getText());
                    startActivity(numberNameHard);
                    overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                }
            });
            mp_object.start();
            clickButtonEvent(true);
        }
    }

    /**
     * Sets the clickability of all three level buttons together; the home and sound buttons are
     * left alone.
     */
    private void clickButtonEvent(boolean b)
    {
        mainEasyButton.setClickable(b);
        mainMediumButton.setClickable(b);
        mainHardButton.setClickable(b);
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        try {
            // Brings the background track in line with the toggle text when the screen becomes
            // visible again, for example after returning from a level; text other than "1" or "0"
            // leaves the player as it is.
            if (mainSoundButton.getText().equals("1")) {
                if (mp_background != null)
                    mp_background.start();
            } else if (mainSoundButton.getText().equals("0")) {
                if (mp_background != null)
                    mp_background.pause();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mp_background.pause();
        // The level clip is only paused here; it is released on the next level tap or in
        // onDestroy.
        if (mp_object != null)
            mp_object.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mp_background != null)
            mp_background.pause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are stopped and released last; the fields keep their references, so nothing
        // should use them after this.
        if (mp_object != null)
        {
            mp_object.stop();
            mp_object.release();
        }
        if (mp_background != null)
        {
            mp_background.stop();
            mp_background.release();
        }
    }
}
