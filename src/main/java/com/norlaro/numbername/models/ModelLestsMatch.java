package com.norlaro.numbername.models;

/**
 * One Let's Match set: three number pictures and three word pictures, each a drawable name looked
 * up at runtime. Which answer pairs with which question is fixed by each screen, not stored here.
 */
public class ModelLestsMatch {
    /**
     * Every field is a drawable name. Questions are numbered question_1 to question_3 and answers
     * answer1 to answer3, in the constructor's order.
     */
    private String question_1,question_2,question_3,answer1,answer2,answer3;

    /**
     * Values are stored as given. Nothing here checks that a name is non-null or names a real
     * drawable.
     */
    public ModelLestsMatch(String question_1, String question_2, String question_3, String answer1, String answer2, String answer3) {
        this.question_1 = question_1;
        this.question_2 = question_2;
        this.question_3 = question_3;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
    }

    public String getQuestion_1() {
        return question_1;
    }

    public String getQuestion_2() {
        return question_2;
    }

    public String getQuestion_3() {
        return question_3;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }
}
