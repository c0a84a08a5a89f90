/*
 * Plain holder for three strings named as a number, its words and its sound, set in the
 * constructor and read or replaced through getters and setters; unlike the easy model, the sound
 * is kept as text rather than as an Integer.
 */
package com.norlaro.numbername.models;

public class ModelNumberCatHard {
    private String mainNumber,mainNumberWords,mainNumberSound;

    public ModelNumberCatHard(String mainNumber, String mainNumberWords, String mainNumberSound) {
        this.mainNumber = mainNumber;
        this.mainNumberWords = mainNumberWords;
        this.mainNumberSound = mainNumberSound;
    }

    public String getMainNumber() {
        return mainNumber;
    }

    public String getMainNumberSound() {
        return mainNumberSound;
    }

    public String getMainNumberWords() {
        return mainNumberWords;
    }

    public void setMainNumber(String mainNumber) {
        this.mainNumber = mainNumber;
    }

    public void setMainNumberSound(String mainNumberSound) {
        this.mainNumberSound = mainNumberSound;
    }

    public void setMainNumberWords(String mainNumberWords) {
        this.mainNumberWords = mainNumberWords;
    }
}
