/*
 * Runs a number-name quiz screen: it shows a number written in words, offers three numeric buttons
 * and plays a spoken clip for that number. onCreate builds a fixed list of fifty entries, routes
 * every click to onClick and calls loadQuestionsScreen. That method picks an entry and sets the
 * right-answer fields that onClick and the success dialog read. A right pick opens a dialog whose
 * tap loads the next question, while a wrong pick only plays a retry clip. Two MediaPlayer fields
 * are shared across methods: a looping background track switched by the sound button, and a single
 * clip player that is released before each new clip.
 */
package com.norlaro.numbername.number_name;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaro.numbername.R;
import com.norlaro.numbername.models.ModelNumberCatMedium;

import java.util.ArrayList;
import java.util.Random;

public class NumberNameCategoryListMedium extends Activity  implements View.OnClickListener {

    /**
     * Filled once in onCreate and never changed, so every round draws from the same fifty entries.
     */
    private ArrayList<ModelNumberCatMedium> modelArray;

    private Button  mainOptionOneButton, mainOptionTwoButton, mainOptionThreeButton;
    /**
     * The sound button's text, "1" or "0", is the on/off state for background audio; onClick and
     * onStart read it back.
     */
    private TextView mainQuestionText, mainSoundButton;
    /**
     * Digit string of the current answer, used for the button comparison, the dialog text and the
     * audio resource name.
     */
    private String mainRightUniversalAnswer;
    private String mainRightUniversalAnswerWord;

    private Typeface font;
    /**
     * Holds at most one clip at a time; each method that plays a clip releases the previous one
     * first.
     */
    private MediaPlayer mp_object = null;
    private MediaPlayer mp_background = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_name_category_list_medium);

        font = Typeface.createFromAsset(getAssets(), "font/BAZOOKA.TTF");

        // Must be filled before loadQuestionsScreen runs at the end of onCreate, since that method
        // indexes into it.
        modelArray = loadQuestions();

        // The track is started here whatever the setting; the branch below pauses it again when
        // sound is off.
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();

        mainSoundButton = findViewById(R.id.id_main_sound_button);

        // Only the extra value "1" turns sound on; any other string selects the off state.
        if (getIntent().getStringExtra("number_medium_sound").equals("1")) {
            mainSoundButton.setText("1");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
            if (mp_background != null)
                mp_background.start();
        } else {
            mainSoundButton.setText("0");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
            if (mp_background != null)
                mp_background.pause();
        }

        ImageButton mainHomeButton = findViewById(R.id.main_cat_home_button);
        mainOptionOneButton = findViewById(R.id.main_option_one_button);
        mainOptionTwoButton = findViewById(R.id.main_option_two_button);
        mainOptionThreeButton = findViewById(R.id.main_option_three_button);
        mainQuestionText = findViewById(R.id.main_cat_question_text);

        mainOptionOneButton.setTypeface(font);
        mainOptionTwoButton.setTypeface(font);
        mainOptionThreeButton.setTypeface(font);
        mainQuestionText.setTypeface(font);

        // All five views share this activity as listener, and onClick tells them apart by view id.
        mainHomeButton.setOnClickListener(this);
        mainOptionOneButton.setOnClickListener(this);
        mainOptionTwoButton.setOnClickListener(this);
        mainOptionThreeButton.setOnClickListener(this);
        mainSoundButton.setOnClickListener(this);

        loadQuestionsScreen();
    }

    /**
     * Builds entries for 1 to 50 in ascending order; each gets the digits, the English words and a
     * third argument equal to the digits.
     */
    private ArrayList<ModelNumberCatMedium> loadQuestions() {
        ArrayList<ModelNumberCatMedium> questionsArray = new ArrayList<>();

        questionsArray.add(new ModelNumberCatMedium("1", "One", "1"));
        questionsArray.add(new ModelNumberCatMedium("2", "Two", "2"));
        questionsArray.add(new ModelNumberCatMedium("3", "Three", "3"));
        questionsArray.add(new ModelNumberCatMedium("4", "Four", "4"));
        questionsArray.add(new ModelNumberCatMedium("5", "Five", "5"));
        questionsArray.add(new ModelNumberCatMedium("6", "Six", "6"));
        questionsArray.add(new ModelNumberCatMedium("7", "Seven", "7"));
        questionsArray.add(new ModelNumberCatMedium("8", "Eight", "8"));
        questionsArray.add(new ModelNumberCatMedium("9", "Nine", "9"));

        questionsArray.add(new ModelNumberCatMedium("10", "Ten", "10"));
        questionsArray.add(new ModelNumberCatMedium("11", "Eleven", "11"));
        questionsArray.add(new ModelNumberCatMedium("12", "Twelve", "12"));
        questionsArray.add(new ModelNumberCatMedium("13", "Thirteen", "13"));
        questionsArray.add(new ModelNumberCatMedium("14", "Fourteen", "14"));
        questionsArray.add(new ModelNumberCatMedium("15", "Fifteen", "15"));
        questionsArray.add(new ModelNumberCatMedium("16", "Sixteen", "16"));
        questionsArray.add(new ModelNumberCatMedium("17", "Seventeen", "17"));
        questionsArray.add(new ModelNumberCatMedium("18", "Eighteen", "18"));
        questionsArray.add(new ModelNumberCatMedium("19", "Nineteen", "19"));

        questionsArray.add(new ModelNumberCatMedium("20", "Twenty", "20"));
        questionsArray.add(new ModelNumberCatMedium("21", "Twenty One", "21"));
        questionsArray.add(new ModelNumberCatMedium("22", "Twenty Two", "22"));
        questionsArray.add(new ModelNumberCatMedium("23", "Twenty Three", "23"));
        questionsArray.add(new ModelNumberCatMedium("24", "Twenty Four", "24"));
        questionsArray.add(new ModelNumberCatMedium("25", "Twenty Five", "25"));
        questionsArray.add(new ModelNumberCatMedium("26", "Twenty Six", "26"));
        questionsArray.add(new ModelNumberCatMedium("27", "Twenty Seven", "27"));
        questionsArray.add(new ModelNumberCatMedium("28", "Twenty Eight", "28"));
        questionsArray.add(new ModelNumberCatMedium("29", "Twenty Nine", "29"));

        questionsArray.add(new ModelNumberCatMedium("30", "Thirty", "30"));
        questionsArray.add(new ModelNumberCatMedium("31", "Thirty One", "31"));
        questionsArray.add(new ModelNumberCatMedium("32", "Thirty Two", "32"));
        questionsArray.add(new ModelNumberCatMedium("33", "Thirty Three", "33"));
        questionsArray.add(new ModelNumberCatMedium("34", "Thirty Four", "34"));
        questionsArray.add(new ModelNumberCatMedium("35", "Thirty Five", "35"));
        questionsArray.add(new ModelNumberCatMedium("36", "Thirty Six", "36"));
        questionsArray.add(new ModelNumberCatMedium("37", "Thirty Seven", "37"));
        questionsArray.add(new ModelNumberCatMedium("38", "Thirty Eight", "38"));
        questionsArray.add(new ModelNumberCatMedium("39", "Thirty Nine", "39"));

        questionsArray.add(new ModelNumberCatMedium("40", "Forty", "40"));
        questionsArray.add(new ModelNumberCatMedium("41", "Forty One", "41"));
        questionsArray.add(new ModelNumberCatMedium("42", "Forty Two", "42"));
        questionsArray.add(new ModelNumberCatMedium("43", "Forty Three", "43"));
        questionsArray.add(new ModelNumberCatMedium("44", "Forty Four", "44"));
        questionsArray.add(new ModelNumberCatMedium("45", "Forty Five", "45"));
        questionsArray.add(new ModelNumberCatMedium("46", "Forty Six", "46"));
        questionsArray.add(new ModelNumberCatMedium("47", "Forty Seven", "47"));
        questionsArray.add(new ModelNumberCatMedium("48", "Forty Eight", "48"));
        questionsArray.add(new ModelNumberCatMedium("49", "Forty Nine", "49"));


        questionsArray.add(new ModelNumberCatMedium("50", "Fifty", "50"));


        return questionsArray;
    }

    // Picks a random question and fills in the answer options
    private void loadQuestionsScreen() {
        // pick a random entry from the question list
        Random catSearcher = new Random();
        // With fifty entries nextInt returns 0 to 49, so any entry can come up, and repeats
        // between rounds are possible because nothing is removed.
        int catIndex = catSearcher.nextInt(modelArray.size());
        ModelNumberCatMedium mainSearchModel = modelArray.get(catIndex);

        // These two fields are the round's state; they change only when this method runs again.
        mainRightUniversalAnswer = mainSearchModel.getMainNumber();
        mainQuestionText.setText(mainSearchModel.getMainNumberWords());
        mainRightUniversalAnswerWord = mainSearchModel.getMainNumberWords();

        // convert string to int value
        int rightAns = Integer.parseInt(mainRightUniversalAnswer);
        // create random var for options
        Random random = new Random();

        // Random through 0, 1, 2
        int rand = random.nextInt(3);

        // if the wrong options would go above 50, base them on
        // a random value below 40 instead
        if (rightAns + 1 > 50 || rightAns + 2 > 50) {
            // Only answers 49 and 50 reach this, since 48 gives wrong options of at most 50.
            // Example: answer 49 and nextInt(40) returns 12, giving options 13, 14 and 49. The
            // wrong options then lie in 1 to 41 and never equal the answer. The correct label
            // still comes from the string field, not from rightAns.
            rightAns = catSearcher.nextInt(40);
        }

        // rand sets the slot of the correct answer (0 first, 1 second, 2 third), and the other
        // slots take rightAns+1 then rightAns+2 in order. Example: answer 7 and rand 1 show 8, 7,
        // 9.
        switch (rand) {
            case 0:
                mainOptionOneButton.setText(mainRightUniversalAnswer);
                mainOptionTwoButton.setText(String.valueOf(rightAns + 1));
                mainOptionThreeButton.setText(String.valueOf(rightAns + 2));
                break;

            case 1:
                mainOptionOneButton.setText(String.valueOf(rightAns + 1));
                mainOptionTwoButton.setText(mainRightUniversalAnswer);
                mainOptionThreeButton.setText(String.valueOf(rightAns + 2));
                break;

            case 2:
                mainOptionOneButton.setText(String.valueOf(rightAns + 1));
                mainOptionTwoButton.setText(String.valueOf(rightAns + 2));
                mainOptionThreeButton.setText(mainRightUniversalAnswer);
                break;
        }

        // Releasing the old player before creating a new one keeps a single clip player alive and
        // stops clips from overlapping.
        if(mp_object != null){
            mp_object.release();
            mp_object = null;
        }
        // The raw resource name is built from the digits; for example, answer "23" looks up
        // "number_23".
        int resourceId = getResources().getIdentifier("number_" + mainRightUniversalAnswer, "raw", getPackageName());
        mp_object = MediaPlayer.create(getApplicationContext(), resourceId);
        mp_object.start();
    }

    // Logic for what happens when Click
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.main_cat_home_button) {
            finish();
        }
        else if (id == R.id.main_option_one_button) {

            // The tapped button's label is compared with the stored digit string. A match shows
            // the dialog and plays the well-done clip; otherwise the retry clip plays and the same
            // question stays on screen.
            if (mainOptionOneButton.getText().equals(mainRightUniversalAnswer)) {
                dialogOnRightAnswer();
                onRightAnswer();

            } else {
                onWrongAnswer();
            }
        }
        else if (id == R.id.main_option_two_button) {

            if (mainOptionTwoButton.getText().equals(mainRightUniversalAnswer)) {
                dialogOnRightAnswer();
                onRightAnswer();

            } else {
                onWrongAnswer();
            }
        }
        else if (id == R.id.main_option_three_button) {

            if (mainOptionThreeButton.getText().equals(mainRightUniversalAnswer)) {
                dialogOnRightAnswer();
                onRightAnswer();

            } else {
                onWrongAnswer();
            }
        }
        else if (id == R.id.id_main_sound_button) {
            // The text "0" means sound is off. A tap flips the label and icon and starts or pauses
            // the looping track, and the new label is what onStart reads later.
            if (mainSoundButton.getText().toString().equals("0")) {
                mainSoundButton.setText("1");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
                if (mp_background != null)
                    mp_background.start();
            } else {
                mainSoundButton.setText("0");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
                if (mp_background != null)
                    mp_background.pause();
            }
        }
    }

    // Logic for When pick a Right Answer
    private void onRightAnswer(){
        // This replaces whatever clip is active, including the number clip started by
        // loadQuestionsScreen.
        if(mp_object != null){
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);
        mp_object.start();
    }

    // Logic for When pick a Wrong Answer
    private void onWrongAnswer(){
        if(mp_object != null){
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_quiz_oo_try_again);
        mp_object.start();
    }

    // Dialog Box
    private void dialogOnRightAnswer() {
        // The dialog cannot be cancelled, so the only way forward is tapping its layout, which
        // loads the next round.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.number_name_category_right_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView numberText = dialog.findViewById(R.id.id_dialog_text_number_word);
        numberText.setText(mainRightUniversalAnswer);
        numberText.setTypeface(font);

        TextView numberTextWord = dialog.findViewById(R.id.id_dialog_text_number_name);
        numberTextWord.setText(mainRightUniversalAnswerWord);
        numberTextWord.setTypeface(font);

        RelativeLayout layoutCont = dialog.findViewById(R.id.id_main_layout_dialog_right);
        layoutCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next question is loaded before the dismiss, so the answer fields and button
                // labels are already updated when the quiz is visible again. Loading also plays
                // the next number's clip.
                loadQuestionsScreen();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // When the screen becomes visible again, the background is resumed or kept paused
            // according to the stored button state; the paused clip player is not resumed here.
            if (mainSoundButton.getText().equals("1")){
                if (mp_background != null)
                    mp_background.start();

            } else if (mainSoundButton.getText().equals("0")){
                if (mp_background != null)
                    mp_background.pause();
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both players are paused while the activity is not in the foreground, and only the
        // background track is restarted later by onStart.
        mp_background.pause();

        if(mp_object != null)
            mp_object.pause();

    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mp_background != null) {
            mp_background.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are stopped and released when the activity is destroyed; the fields are not
        // cleared afterward.
        if (mp_object != null){
            mp_object.stop();
            mp_object.release();
        }

        if (mp_background != null){
            mp_background.stop();
            mp_background.release();
        }

    }


}
