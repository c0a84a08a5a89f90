/*
 * Holds three strings, a number, its words and its sound, with the same fields and accessors as
 * ModelNumberCatHard; each value comes in through the constructor or a setter and is returned
 * unchanged, with no checks on null or format.
 */
package com.norlaro.numbername.models;

public class ModelNumberCatMedium {

    private String mainNumber,mainNumberWords,mainNumberSound;

    public ModelNumberCatMedium(String mainNumber, String mainNumberWords, String mainNumberSound) {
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
