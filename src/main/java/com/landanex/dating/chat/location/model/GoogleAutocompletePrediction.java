/*
 * Converts an autocomplete prediction into two display lines and a place ID. The first term
 * becomes the primary line. Every other term that does not match the primary text, ignoring case,
 * is joined with ", " to form the secondary line. The getters return "" instead of null.
 */
package com.landanex.dating.chat.location.model;

import android.text.TextUtils;

import java.util.List;

public class GoogleAutocompletePrediction
{
    private String primaryText;
    private String secondaryText;
    private String placeId;

    public static GoogleAutocompletePrediction getFromGooglePlaceModel(GooglePlaceModel.PredictionsEntity prediction)
    {
        GoogleAutocompletePrediction googleAutocompletePrediction = new GoogleAutocompletePrediction();

        String primaryText = prediction.getTerms().get(0).getValue();  // force get first terms as primary. it may not be the village / city

        String fullText = "";

        List<GooglePlaceModel.PredictionsEntity.TermsEntity> terms = prediction.getTerms();
        if (terms != null && !prediction.getTerms().isEmpty())
        {
            for (GooglePlaceModel.PredictionsEntity.TermsEntity term : prediction.getTerms())
            {
                // The case-insensitive comparison drops every repeat of the primary term, so the
                // terms Paris, Île-de-France, paris, France give the primary Paris and the parts
                // Île-de-France and France.
                if (!term.getValue().toLowerCase().equals(primaryText.toLowerCase()))
                {
                    fullText += term.getValue() + ", ";
                }
            }
        }

        String secondaryText = fullText;

        // Strips the trailing ", " left by the loop, so "Île-de-France, France, " becomes
        // "Île-de-France, France". Text of three characters or fewer, such as "A, ", keeps it, and
        // when there are no other terms the result is "".
        if (!TextUtils.isEmpty(fullText) && fullText.length() > 3)
        {
            secondaryText = fullText.substring(0, fullText.length() - 2);
        }

        googleAutocompletePrediction.setPrimaryText(primaryText);
        googleAutocompletePrediction.setSecondaryText(secondaryText);
        googleAutocompletePrediction.setPlaceId(prediction.getPlace_id());

        return googleAutocompletePrediction;
    }

    public String getPlaceId()
    {
        return placeId;
    }

    /**
     * Replaces a null field with "" and keeps it, so later calls and toString show the empty
     * string as well.
     */
    public String getPrimaryText()
    {
        if (primaryText == null) {
            primaryText = "";
        }
        return primaryText;
    }

    /**
     * Follows the same null-to-empty rule as getPrimaryText.
     */
    public String getSecondaryText()
    {
        if (secondaryText == null){
            secondaryText = "";
        }

        return secondaryText;
    }

    public void setPlaceId(String placeId)
    {
        this.placeId = placeId;
    }

    public void setPrimaryText(String primaryText)
    {
        this.primaryText = primaryText;
    }

    public void setSecondaryText(String secondaryText)
    {
        this.secondaryText = secondaryText;
    }

    @Override
    public String toString()
    {
        String sb = "GoogleAutocompletePrediction{" +
                "primaryText='" + primaryText + '\'' +
                ", secondaryText='" + secondaryText + '\'' +
                ", placeId='" + placeId + '\'' +
                '}';
        return sb;
    }
}
