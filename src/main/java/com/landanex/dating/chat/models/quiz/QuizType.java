/*
 * Int codes 0 to 3 for quiz categories. The annotation is source-only, so code sees only plain int
 * values.
 */
package com.landanex.dating.chat.models.quiz;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuizType {
    int LIFE_STYLE = 0;
    int LOVE_LIFE = 1;
    int ATTITUDE = 2;
    int BRAINS = 3;
}
