/*
 * Value holder for one easy-level question, filled in NumberNameCategoryListEasy: a digit string,
 * the number's English word, a drawable name and two raw sound resource ids, all set in the
 * constructor and read by the quiz through the getters.
 */
package com.norlaro.numbername.models;

public class ModelNumberCatEasy {
    /**
     * easyImage is a drawable name, not an id; the quiz turns it into an id with getIdentifier, so
     * the text must match a drawable resource name exactly.
     */
    private String easyNumber,easyNumWord,easyImage;
    private Integer easySound;
    private Integer easyNumberSound;

    public ModelNumberCatEasy(String easyNumber, String easyNumWord, String easyImage, Integer easySound, Integer easyNumberSound) {
        this.easyNumber = easyNumber;
        this.easyNumWord = easyNumWord;
        this.easyImage = easyImage;
        this.easySound = easySound;
        this.easyNumberSound = easyNumberSound;
    }

    public String getEasyImage() {
        return easyImage;
    }

    public String getEasyNumWord() {
        return easyNumWord;
    }

    public String getEasyNumber() {
        return easyNumber;
    }


    public Integer getEasyNumberSound() {
        return easyNumberSound;
    }

    public Integer getEasySound() {
        return easySound;
    }

    public void setEasyImage(String easyImage) {
        this.easyImage = easyImage;
    }

    public void setEasyNumWord(String easyNumWord) {
        this.easyNumWord = easyNumWord;
    }

    public void setEasyNumber(String easyNumber) {
        this.easyNumber = easyNumber;
    }

    public void setEasyNumberSound(Integer easyNumberSound) {
        this.easyNumberSound = easyNumberSound;
    }

    public void setEasySound(Integer easySound) {
        this.easySound = easySound;
    }
}
