/*
 * Easy-level quiz: each round shows a number word and its picture, taken at random from a fixed
 * list of ten, and asks the player to pick its digit from two buttons. loadQuestions sets the
 * round's shared state (universalRightAnswer, universalRightAnswerName, numberSound), fills the
 * buttons and chains two prompt clips through mp_object; onClick checks the tapped button's text
 * against universalRightAnswer. A right pick shows a dialog and plays praise followed by the
 * number's own clip, and tapping the dialog starts the next round; a wrong pick plays a try-again
 * clip and keeps the round. The sound on/off state arrives as text from the menu screen.
 */
package com.norlaro.numbername.number_name;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaro.numbername.R;
import com.norlaro.numbername.models.ModelNumberCatEasy;

import java.util.ArrayList;
import java.util.Random;

public class NumberNameCategoryListEasy extends Activity implements View.OnClickListener {
    /**
     * Its text, "1" or "0", is the sound on/off state, copied from the menu's extra and flipped by
     * the sound button.
     */
    private TextView mainSoundButton;
    private TextView mainHeadText;
    private ImageView mainQuestionImage;
    private ArrayList<ModelNumberCatEasy> mainQuestionList;
    private Typeface font;
    /**
     * Digit string of the current question, such as "8"; onClick compares button text against it.
     */
    private String universalRightAnswer;
    /**
     * Raw sound resource id of the current number, played after the well-done clip.
     */
    private int numberSound;
    /**
     * mp_object is reused for every short clip, so each new clip first releases the one held
     * there; mp_background is the looping track.
     */
    private MediaPlayer mp_object= null,mp_background = null;
    private Button mainOptionOneButton,mainOptionTwoButton;
    private String universalRightAnswerName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_name_category_list_easy);

        font = Typeface.createFromAsset(getAssets(), "font/BAZOOKA.TTF");
        mainQuestionList = getImageList();
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();

        mainSoundButton = findViewById(R.id.id_main_sound_button);

        Intent i = getIntent();
        // The key matches the one the menu screen puts; the value is the toggle text, and anything
        // but "1" starts this screen with sound off.
        String id_number_easy_sound = i.getStringExtra("number_easy_sound");
        if (id_number_easy_sound.equals("1"))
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


        ImageButton mainHomeButton = findViewById(R.id.main_cat_home_button);
        mainQuestionImage = findViewById(R.id.main_cat_question_image);
         mainOptionOneButton = findViewById(R.id.main_option_one_button);
         mainOptionTwoButton = findViewById(R.id.main_option_two_button);
         mainHeadText = findViewById(R.id.main_cat_head_text);

        mainHeadText.setTypeface(font);
        mainOptionOneButton.setTypeface(font);
        mainOptionTwoButton.setTypeface(font);

        mainHomeButton.setOnClickListener(this);
        mainSoundButton.setOnClickListener(this);
        mainOptionOneButton.setOnClickListener(this);
        mainOptionTwoButton.setOnClickListener(this);

        loadQuestions();
    }

    /**
     * Builds the fixed pool of ten questions, one for each number from 1 to 10; loadQuestions only
     * reads it and never removes an entry, so the same question can come up again.
     */
    private ArrayList<ModelNumberCatEasy> getImageList()
    {
        ArrayList<ModelNumberCatEasy> modelNumberCatEasies = new ArrayList<>();
        modelNumberCatEasies.add(new ModelNumberCatEasy("10","Ten","category_number_count_easy_bird", R.raw.number_names_animal_birds,R.raw.number_10));
        modelNumberCatEasies.add(new ModelNumberCatEasy("2","Two","category_number_count_easy_camel", R.raw.number_names_animal_camels,R.raw.number_2));
        modelNumberCatEasies.add(new ModelNumberCatEasy("1","One","category_number_count_easy_dog", R.raw.number_names_animal_dog,R.raw.number_1));
        modelNumberCatEasies.add(new ModelNumberCatEasy("8","Eight","category_number_count_easy_fish", R.raw.number_names_animal_fishes,R.raw.number_8));
        modelNumberCatEasies.add(new ModelNumberCatEasy("6","Six","category_number_count_easy_grasshopper", R.raw.number_names_animal_grass_hoppers,R.raw.number_6));
        modelNumberCatEasies.add(new ModelNumberCatEasy("4","Four","category_number_count_easy_monkey", R.raw.number_names_animal_monkeys,R.raw.number_4));
        modelNumberCatEasies.add(new ModelNumberCatEasy("9","Nine","category_number_count_easy_penguine", R.raw.number_names_animal_penguins,R.raw.number_9));
        modelNumberCatEasies.add(new ModelNumberCatEasy("5","Five","category_number_count_easy_seal", R.raw.number_names_animal_seals,R.raw.number_5));
        modelNumberCatEasies.add(new ModelNumberCatEasy("3","Three","category_number_count_easy_snake", R.raw.number_names_animal_snakes,R.raw.number_3));
        modelNumberCatEasies.add(new ModelNumberCatEasy("7","Seven","category_number_count_easy_squrrel", R.raw.number_names_animal_squirrels,R.raw.number_7));

        return modelNumberCatEasies;
    }

    private void loadQuestions()
    {
        // With an empty list nothing on screen changes and no clip plays.
        if (mainQuestionList.size()!=0)
        {
            Random random = new Random();
            // nextInt(size) gives 0 to size-1, so with ten entries any index from 0 to 9 can be
            // picked.
            int rand = random.nextInt(mainQuestionList.size());
            final ModelNumberCatEasy modelNumberCatEasy = mainQuestionList.get(rand);
            mainHeadText.setText(modelNumberCatEasy.getEasyNumWord());
            universalRightAnswer = modelNumberCatEasy.getEasyNumber();
            universalRightAnswerName = modelNumberCatEasy.getEasyNumWord();
            numberSound = modelNumberCatEasy.getEasyNumberSound();
            // getIdentifier looks the drawable up by its name at run time and returns 0 when no
            // drawable has that name.
            int id = getResources().getIdentifier(modelNumberCatEasy.getEasyImage(), "drawable", getPackageName());
            mainQuestionImage.setImageResource(id);

            // Random 0 and 1
            String wrong_answer ="";
            Random random_1 = new Random();
            // rand_1 is 0 or 1 and decides which button holds the right digit: 0 puts it on button
            // one, 1 on button two.
            int rand_1 = random_1.nextInt(2);

            switch (rand_1)
            {
                case 0:
                    mainOptionOneButton.setText(universalRightAnswer);
                    // Wrong digits come from 0 to 9 and are redrawn while they equal the right
                    // one; for "3" a draw of 3 is retried, while for "10" no draw can match, so
                    // the first draw always stands.
                    wrong_answer =String.valueOf(new Random().nextInt(10));
                    while (universalRightAnswer.equals(wrong_answer))
                        wrong_answer =String.valueOf(new Random().nextInt(10));
                    mainOptionTwoButton.setText(wrong_answer);
                    break;
                case 1:
                    wrong_answer =String.valueOf(new Random().nextInt(10));
                    while (universalRightAnswer.equals(wrong_answer))
                        wrong_answer =String.valueOf(new Random().nextInt(10));
                    mainOptionOneButton.setText(wrong_answer);
                    mainOptionTwoButton.setText(universalRightAnswer);
                    break;
            }



            // Releasing any clip still held, such as a praise or number clip when the dialog is
            // tapped, stops it before the prompt starts.
            if (mp_object != null) {
                mp_object.release();
                mp_object = null;
            }
            mp_object = MediaPlayer.create(getApplicationContext(),R.raw.number_names_count_the);
            mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    if (mp_object != null) {
                        mp_object.release();
                        mp_object = null;
                    }
                    // The finished prompt is released and replaced by the question's own clip;
                    // that second player has no completion listener, so the chain ends after two
                    // clips.
                    mp_object = MediaPlayer.create(getApplicationContext(), modelNumberCatEasy.getEasySound());
                    mp_object.start();
                }
            });
            mp_object.start();
        }
    }

    @Override
    public void onClick(View v)
    {
        final int id = v.getId();
        if (id == R.id.main_cat_home_button)
        {
            finish();
        }
        else if (id == R.id.main_option_one_button)
        {

            // Each button's text is compared with the digit string; a right pick both shows the
            // dialog and starts the praise sounds, while a wrong one only plays the try-again clip
            // and leaves the round as is.
            if (universalRightAnswer.equals(mainOptionOneButton.getText()))
            {

                dialogOnRightAnswer();
                onRightOptionClicked();

            }
            else
            {
                onWrongAnswerClicked();
            }
        }
        else if (id == R.id.main_option_two_button)
        {

            if (universalRightAnswer.equals(mainOptionTwoButton.getText()))
            {

                dialogOnRightAnswer();
                onRightOptionClicked();
            }
            else
            {
                onWrongAnswerClicked();
            }
        }
        else if (id == R.id.id_main_sound_button)
        {
            // "0" turns sound on and any other text turns it off; only mp_background is affected,
            // not a clip in mp_object.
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
    }

    /**
     * Plays well-done, then from its completion listener the current number's clip through
     * numberSound, the value loadQuestions stored, so it matches the dialog until the next round
     * begins.
     */
    private void onRightOptionClicked()
    {
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(),R.raw.number_names_well_done);
        mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                if (mp_object != null) {
                    mp_object.release();
                    mp_object = null;
                }
                mp_object = MediaPlayer.create(getApplicationContext(),numberSound);
                mp_object.start();
            }
        });
        mp_object.start();
    }

    private void onWrongAnswerClicked()
    {
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(),R.raw.number_quiz_oo_try_again);
        mp_object.start();
    }

    /**
     * Non-cancelable, so only a tap on the dialog's root layout closes it; that tap loads the next
     * round first, then dismisses the dialog.
     */
    private void dialogOnRightAnswer()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.number_name_category_right_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView id_dialog_text_number_word = dialog.findViewById(R.id.id_dialog_text_number_word);
        // The digit string goes in the first text view and the word, such as "Eight", in the
        // second.
        id_dialog_text_number_word.setText(universalRightAnswer);
        id_dialog_text_number_word.setTypeface(font);

        TextView id_dialog_text_number_name = dialog.findViewById(R.id.id_dialog_text_number_name);
        id_dialog_text_number_name.setText(universalRightAnswerName);
        id_dialog_text_number_name.setTypeface(font);

        RelativeLayout relativeLayout = dialog.findViewById(R.id.id_main_layout_dialog_right);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                loadQuestions();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        try {
            // Re-syncs the background track with the toggle text whenever the screen becomes
            // visible; text other than "1" or "0" leaves it unchanged.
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
        // A clip in mp_object is paused, not released; the next clip request or onDestroy releases
        // it.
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
        // Both players are stopped and released when the activity ends; the fields keep their
        // references afterward.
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
