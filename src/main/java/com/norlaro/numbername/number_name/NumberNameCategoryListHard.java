/*
 * An Android quiz screen that shows a number written in words, plays that number's spoken clip,
 * and offers three numeric buttons of which one is correct. onCreate builds a fixed list of the
 * numbers 1 to 100, starts looping background music, applies the on/off sound state passed in the
 * launching intent, and then calls loadQuestionsScreen. onClick compares the tapped button's label
 * with the stored answer: a match shows a dialog and plays a cheer, and a miss plays a try-again
 * clip. Tapping the dialog loads the next question. mp_object holds one short clip at a time,
 * while mp_background lives until onDestroy.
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
import com.norlaro.numbername.models.ModelNumberCatHard;

import java.util.ArrayList;
import java.util.Random;

public class NumberNameCategoryListHard extends Activity implements View.OnClickListener{

    private TextView mainQuestionText;
    /**
     * The text of this view, "1" or "0", is the only record of whether background music is on;
     * onClick flips it and onStart reads it back.
     */
    private TextView mainSoundButton;
    private Button mainOptionOneButton;
    private Button mainOptionTwoButton;
    private Button mainOptionThreeButton;
    private Typeface font;
    /**
     * Filled once in onCreate and never changed; questions are drawn from it at random with
     * replacement, so the same number can come up again.
     */
    private ArrayList<ModelNumberCatHard> modelArray;
    /**
     * Player for the current short clip (question, cheer or try-again). Each method that plays one
     * releases the previous player first, so at most one clip player is held.
     */
    private MediaPlayer mp_object = null;
    /**
     * Looping music player, created in onCreate and released only in onDestroy; every other method
     * just starts or pauses it.
     */
    private MediaPlayer mp_background = null;

    /**
     * Digits of the current answer, such as "37"; onClick compares button labels with it and
     * loadQuestionsScreen uses it to build the clip's resource name.
     */
    private String mainRightUniversalAnswer;
    /**
     * Word form of the current answer, such as "Thirty Seven", kept only so the success dialog can
     * show it.
     */
    private String mainRightUniversalAnswerWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_name_category_list_hard);

        font = Typeface.createFromAsset(getAssets(), "font/BAZOOKA.TTF");
        modelArray = loadQuestions();

        // Music is started before the intent extra is read; the branch below then either starts it
        // again or pauses it, so the extra decides the final state.
        mp_background = MediaPlayer.create(NumberNameCategoryListHard.this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();

        mainSoundButton = findViewById(R.id.id_main_sound_button);

        // The launching intent must carry the "number_hard_sound" extra, because getStringExtra
        // returns null for a missing key. Any value other than "1" counts as sound off.
        if(getIntent().getStringExtra("number_hard_sound").equals("1")){
            mainSoundButton.setText("1");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);

            if(mp_background !=null){
                mp_background.start();
            }

        } else{
            mainSoundButton.setText("0");
            mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);

            if(mp_background != null){
                mp_background.pause();
            }
        }

        ImageButton homeButton = findViewById(R.id.main_cat_home_button);

        mainOptionOneButton = findViewById(R.id.main_option_one_button);
        mainOptionTwoButton = findViewById(R.id.main_option_two_button);
        mainOptionThreeButton = findViewById(R.id.main_option_three_button);
        mainQuestionText = findViewById(R.id.main_cat_question_text);

        mainOptionOneButton.setTypeface(font);
        mainOptionTwoButton.setTypeface(font);
        mainOptionThreeButton.setTypeface(font);
        mainQuestionText.setTypeface(font);

        // All five views share this activity as their listener, and onClick tells them apart by
        // view id.
        homeButton.setOnClickListener(this);
        mainOptionOneButton.setOnClickListener(this);
        mainOptionTwoButton.setOnClickListener(this);
        mainOptionThreeButton.setOnClickListener(this);
        mainSoundButton.setOnClickListener(this);

        // Must run after the buttons and question text are looked up above, because it writes into
        // them straight away.
        loadQuestionsScreen();
    }

    /**
     * Returns 100 entries for the numbers 1 to 100, in order. In each entry the first and third
     * arguments are the same digit string and the second is the English words. This class reads
     * only the digits and the words, through getMainNumber and getMainNumberWords.
     */
    private ArrayList<ModelNumberCatHard> loadQuestions(){
        ArrayList<ModelNumberCatHard> questionsArray = new ArrayList<>();
        questionsArray.add(new ModelNumberCatHard("1", "One", "1"));
        questionsArray.add(new ModelNumberCatHard("2", "Two", "2"));

        questionsArray.add(new ModelNumberCatHard("3", "Three", "3"));
        questionsArray.add(new ModelNumberCatHard("4", "Four", "4"));

        questionsArray.add(new ModelNumberCatHard("5", "Five", "5"));
        questionsArray.add(new ModelNumberCatHard("6", "Six", "6"));

        questionsArray.add(new ModelNumberCatHard("7", "Seven", "7"));
        questionsArray.add(new ModelNumberCatHard("8", "Eight", "8"));

        questionsArray.add(new ModelNumberCatHard("9", "Nine", "9"));
        questionsArray.add(new ModelNumberCatHard("10", "Ten", "10"));

        questionsArray.add(new ModelNumberCatHard("11", "Eleven", "11"));
        questionsArray.add(new ModelNumberCatHard("12", "Twelve", "12"));

        questionsArray.add(new ModelNumberCatHard("13", "Thirteen", "13"));
        questionsArray.add(new ModelNumberCatHard("14", "Fourteen", "14"));

        questionsArray.add(new ModelNumberCatHard("15", "Fifteen", "15"));
        questionsArray.add(new ModelNumberCatHard("16", "Sixteen", "16"));

        questionsArray.add(new ModelNumberCatHard("17", "Seventeen", "17"));
        questionsArray.add(new ModelNumberCatHard("18", "Eighteen", "18"));

        questionsArray.add(new ModelNumberCatHard("19", "Nineteen", "19"));
        questionsArray.add(new ModelNumberCatHard("20", "Twenty", "20"));

        questionsArray.add(new ModelNumberCatHard("21", "Twenty One", "21"));
        questionsArray.add(new ModelNumberCatHard("22", "Twenty Two", "22"));

        questionsArray.add(new ModelNumberCatHard("23", "Twenty Three", "23"));
        questionsArray.add(new ModelNumberCatHard("24", "Twenty Four", "24"));

        questionsArray.add(new ModelNumberCatHard("25", "Twenty Five", "25"));
        questionsArray.add(new ModelNumberCatHard("26", "Twenty Six", "26"));

        questionsArray.add(new ModelNumberCatHard("27", "Twenty Seven", "27"));
        questionsArray.add(new ModelNumberCatHard("28", "Twenty Eight", "28"));

        questionsArray.add(new ModelNumberCatHard("29", "Twenty Nine", "29"));
        questionsArray.add(new ModelNumberCatHard("30", "Thirty", "30"));

        questionsArray.add(new ModelNumberCatHard("31", "Thirty One", "31"));
        questionsArray.add(new ModelNumberCatHard("32", "Thirty Two", "32"));

        questionsArray.add(new ModelNumberCatHard("33", "Thirty Three", "33"));
        questionsArray.add(new ModelNumberCatHard("34", "Thirty Four", "34"));

        questionsArray.add(new ModelNumberCatHard("35", "Thirty Five", "35"));
        questionsArray.add(new ModelNumberCatHard("36", "Thirty Six", "36"));

        questionsArray.add(new ModelNumberCatHard("37", "Thirty Seven", "37"));
        questionsArray.add(new ModelNumberCatHard("38", "Thirty Eight", "38"));

        questionsArray.add(new ModelNumberCatHard("39", "Thirty Nine", "39"));
        questionsArray.add(new ModelNumberCatHard("40", "Forty", "40"));

        questionsArray.add(new ModelNumberCatHard("41", "Forty One", "41"));
        questionsArray.add(new ModelNumberCatHard("42", "Forty Two", "42"));
        questionsArray.add(new ModelNumberCatHard("43", "Forty Three", "43"));
        questionsArray.add(new ModelNumberCatHard("44", "Forty Four", "44"));

        questionsArray.add(new ModelNumberCatHard("45", "Forty Five", "45"));
        questionsArray.add(new ModelNumberCatHard("46", "Forty Six", "46"));
        questionsArray.add(new ModelNumberCatHard("47", "Forty Seven", "47"));
        questionsArray.add(new ModelNumberCatHard("48", "Forty Eight", "48"));

        questionsArray.add(new ModelNumberCatHard("49", "Forty Nine", "49"));
        questionsArray.add(new ModelNumberCatHard("50", "Fifty", "50"));
        questionsArray.add(new ModelNumberCatHard("51", "Fifty One", "51"));
        questionsArray.add(new ModelNumberCatHard("52", "Fifty Two", "52"));

        questionsArray.add(new ModelNumberCatHard("53", "Fifty Three", "53"));
        questionsArray.add(new ModelNumberCatHard("54", "Fifty Four", "54"));
        questionsArray.add(new ModelNumberCatHard("55", "Fifty Five", "55"));
        questionsArray.add(new ModelNumberCatHard("56", "Fifty Six", "56"));

        questionsArray.add(new ModelNumberCatHard("57", "Fifty Seven", "57"));
        questionsArray.add(new ModelNumberCatHard("58", "Fifty Eight", "58"));
        questionsArray.add(new ModelNumberCatHard("59", "Fifty Nine", "59"));
        questionsArray.add(new ModelNumberCatHard("60", "Sixty", "60"));

        questionsArray.add(new ModelNumberCatHard("61", "Sixty One", "61"));
        questionsArray.add(new ModelNumberCatHard("62", "Sixty Two", "62"));
        questionsArray.add(new ModelNumberCatHard("63", "Sixty Three", "63"));
        questionsArray.add(new ModelNumberCatHard("64", "Sixty Four", "64"));

        questionsArray.add(new ModelNumberCatHard("65", "Sixty Five", "65"));
        questionsArray.add(new ModelNumberCatHard("66", "Sixty Six", "66"));
        questionsArray.add(new ModelNumberCatHard("67", "Sixty Seven", "67"));
        questionsArray.add(new ModelNumberCatHard("68", "Sixty Eight", "68"));

        questionsArray.add(new ModelNumberCatHard("69", "Sixty Nine", "69"));
        questionsArray.add(new ModelNumberCatHard("70", "Seventy", "70"));
        questionsArray.add(new ModelNumberCatHard("71", "Seventy One", "71"));
        questionsArray.add(new ModelNumberCatHard("72", "Seventy Two", "72"));

        questionsArray.add(new ModelNumberCatHard("73", "Seventy Three", "73"));
        questionsArray.add(new ModelNumberCatHard("74", "Seventy Four", "74"));
        questionsArray.add(new ModelNumberCatHard("75", "Seventy Five", "75"));
        questionsArray.add(new ModelNumberCatHard("76", "Seventy Six", "76"));

        questionsArray.add(new ModelNumberCatHard("77", "Seventy Seven", "77"));
        questionsArray.add(new ModelNumberCatHard("78", "Seventy Eight", "78"));
        questionsArray.add(new ModelNumberCatHard("79", "Seventy Nine", "79"));
        questionsArray.add(new ModelNumberCatHard("80", "Eighty", "80"));

        questionsArray.add(new ModelNumberCatHard("81", "Eighty One", "81"));
        questionsArray.add(new ModelNumberCatHard("82", "Eighty Two", "82"));
        questionsArray.add(new ModelNumberCatHard("83", "Eighty Three", "83"));
        questionsArray.add(new ModelNumberCatHard("84", "Eighty Four", "84"));

        questionsArray.add(new ModelNumberCatHard("85", "Eighty Five", "85"));
        questionsArray.add(new ModelNumberCatHard("86", "Eighty Six", "86"));
        questionsArray.add(new ModelNumberCatHard("87", "Eighty Seven", "87"));
        questionsArray.add(new ModelNumberCatHard("88", "Eighty Eight", "88"));

        questionsArray.add(new ModelNumberCatHard("89", "Eighty Nine", "89"));
        questionsArray.add(new ModelNumberCatHard("90", "Ninety", "90"));
        questionsArray.add(new ModelNumberCatHard("91", "Ninety One", "91"));
        questionsArray.add(new ModelNumberCatHard("92", "Ninety Two", "92"));

        questionsArray.add(new ModelNumberCatHard("93", "Ninety Three", "93"));
        questionsArray.add(new ModelNumberCatHard("94", "Ninety Four", "94"));
        questionsArray.add(new ModelNumberCatHard("95", "Ninety Five", "95"));
        questionsArray.add(new ModelNumberCatHard("96", "Ninety Six", "96"));

        questionsArray.add(new ModelNumberCatHard("97", "Ninety Seven", "97"));
        questionsArray.add(new ModelNumberCatHard("98", "Ninety Eight", "98"));
        questionsArray.add(new ModelNumberCatHard("99", "Ninety Nine", "99"));
        questionsArray.add(new ModelNumberCatHard("100", "Hundred", "100"));

        return questionsArray;
    }

    /**
     * Picks a random entry, shows its words as the question, puts the correct digits on one random
     * button and two other numbers on the remaining buttons, and then plays the spoken clip for
     * the answer.
     */
    private void loadQuestionsScreen(){
        Random r1 = new Random();
        // nextInt(size) returns an index from 0 to 99, so every entry in the list can be chosen.
        int pos = r1.nextInt(modelArray.size());

        ModelNumberCatHard listCurrentPosition = modelArray.get(pos);

        mainRightUniversalAnswer = listCurrentPosition.getMainNumber();
        mainQuestionText.setText(listCurrentPosition.getMainNumberWords());
        mainRightUniversalAnswerWord = listCurrentPosition.getMainNumberWords();

        // rightAns is only the base for the two wrong options. The correct button always shows the
        // original digit string.
        int rightAns = Integer.parseInt(mainRightUniversalAnswer);

        // Random index from 0 to 2 that selects which of the three buttons gets the correct
        // answer.
        int rightPosition = new Random().nextInt(3);

        // Only the answers 99 and 100 hit this branch, because 99 + 2 = 101. rightAns is then
        // replaced by a random value from 0 to 89, so the wrong options fall between 1 and 91. For
        // example, if the answer is 100 and the random value is 40, the buttons show 41, 42 and
        // 100 in some order. In every case the three labels differ.
        if(rightAns + 1 > 100 || rightAns + 2 > 100){
            rightAns = new Random().nextInt(90);
        }

        // For an answer of 37 with rightPosition 1, the buttons read 38, 37, 39. The wrong options
        // always keep the order +1 then +2 around the correct one.
        switch (rightPosition){
            case 0:
                mainOptionOneButton.setText(mainRightUniversalAnswer);
                mainOptionTwoButton.setText(String.valueOf(1 + rightAns));
                mainOptionThreeButton.setText(String.valueOf(2 + rightAns));
                break;
            case 1:
                mainOptionOneButton.setText(String.valueOf(1 + rightAns));
                mainOptionTwoButton.setText(mainRightUniversalAnswer);
                mainOptionThreeButton.setText(String.valueOf(2 + rightAns));
                break;
            case 2:
                mainOptionOneButton.setText(String.valueOf(1 + rightAns));
                mainOptionTwoButton.setText(String.valueOf(2 + rightAns));
                mainOptionThreeButton.setText(mainRightUniversalAnswer);
                break;
        }

        // Releases any clip still held, including a cheer that started just before the dialog tap
        // that triggered this call.
        if(mp_object != null){
            mp_object.release();
            mp_object = null;
        }

        //play the current question
        mp_object = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier("number_"+ mainRightUniversalAnswer, "raw", getPackageName()));

        // Plays the resource named "number_" followed by the digits, so the raw folder must
        // contain a clip for every value from 1 to 100. MediaPlayer.create returns null when it
        // cannot load a clip.
        mp_object.start();
    }


    /**
     * Dispatches on the id of the tapped view. The home button closes the screen, the three option
     * buttons check the answer, and the sound button toggles the music.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();

        // finish() leads to onDestroy, which stops and releases both players.
        if (i == R.id.main_cat_home_button) finish();

        else if(i == R.id.main_option_one_button){
            // The tapped button's label is checked against the digit string of the current answer.
            if(mainOptionOneButton.getText().equals(mainRightUniversalAnswer)){
                // A correct answer does not load a new question here. The next question appears
                // only when the user taps the dialog this call opens, and the cheer plays
                // underneath the dialog meanwhile.
                dialogOnRightAnswer();
                onRightAnswer();
            } else {
                // A wrong answer leaves the question and the buttons unchanged, so the user can
                // pick again.
                onWrongAnswer();
            }
        }

        else if(i == R.id.main_option_two_button){
            if(mainOptionTwoButton.getText().equals(mainRightUniversalAnswer)){
                dialogOnRightAnswer();
                onRightAnswer();
            } else {
                onWrongAnswer();
            }
        }

        else if(i == R.id.main_option_three_button){
            if(mainOptionThreeButton.getText().equals(mainRightUniversalAnswer)){
                dialogOnRightAnswer();
                onRightAnswer();
            } else {
                onWrongAnswer();
            }
        }

        else if(i == R.id.id_main_sound_button){
            // Flips the "0"/"1" flag and its icon and starts or pauses the music to match. The new
            // state lives only in this button's text.
            if(mainSoundButton.getText().toString().equals("0")){
                mainSoundButton.setText("1");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound);
                if(mp_background !=null){
                    mp_background.start();
                }
            } else{
                mainSoundButton.setText("0");
                mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_close);
                if(mp_background != null){
                    mp_background.pause();
                }
            }
        }
    }

    /**
     * Replaces whatever clip is held with the "well done" sound, using the same
     * release-then-create pattern as the other clip methods.
     */
    private void onRightAnswer(){
        if(mp_object != null){
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_names_well_done);

        mp_object.start();
    }

    /**
     * Replaces whatever clip is held with the try-again sound. The question is not changed.
     */
    private void onWrongAnswer(){
        if(mp_object != null){
            mp_object.release();
            mp_object = null;
        }
        mp_object = MediaPlayer.create(getApplicationContext(), R.raw.number_quiz_oo_try_again);

        mp_object.start();

    }

    /**
     * Builds a borderless success dialog that shows the answer's digits and words in the quiz
     * font. The dialog can only be closed by tapping its layout, and that tap loads the next
     * question.
     */
    private void dialogOnRightAnswer(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.number_name_category_right_dialog);
        // Not cancelable, so the back key and outside taps cannot close it; the quiz can only move
        // on through the layout's click listener.
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own drawing be the only visible
        // background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView numberWord = dialog.findViewById(R.id.id_dialog_text_number_word);
        // The view with the id ending "number_word" receives the digits, and the one ending
        // "number_name" receives the words.
        numberWord.setText(mainRightUniversalAnswer);
        numberWord.setTypeface(font);

        TextView numberName = dialog.findViewById(R.id.id_dialog_text_number_name);
        numberName.setText(mainRightUniversalAnswerWord);
        numberName.setTypeface(font);

        RelativeLayout mainLayout = dialog.findViewById(R.id.id_main_layout_dialog_right);

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next question is loaded before the dialog closes. Loading it releases the
                // cheer clip and starts the clip for the new question.
                loadQuestionsScreen();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reapplies the sound flag held in the button text whenever the screen becomes visible again,
     * so music resumes only if the user left it on. Any exception is printed rather than thrown.
     */
    @Override
    protected void onStart() {
        super.onStart();

        try {
            if (mainSoundButton.getText().equals("1")) {
                if(mp_background != null){
                    mp_background.start();
                }
            } else if (mainSoundButton.getText().equals("0")) {
                if(mp_background != null){
                    mp_background.pause();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pauses the music and any clip still playing. onStart resumes only the music, so a clip
     * paused here stays paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        mp_background.pause();
        if(mp_object != null){
            mp_object.pause();
        }
    }

    /**
     * Pauses the music again when the screen is no longer visible; pausing an already paused
     * player leaves it paused.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if(mp_background != null){
            mp_background.pause();
        }
    }

    /**
     * Stops and releases both players. The fields keep their references afterwards, so nothing may
     * call the players after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mp_object != null){
            mp_object.stop();
            mp_object.release();
        }

        if(mp_background != null){
            mp_background.stop();
            mp_background.release();
        }
    }
}
