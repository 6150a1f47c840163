/*
 * Declares the x and y position that an undo reads to bring a card back.
 */
package com.landanex.dating.chat.views.swipeablecards;

/**
 * A card that remembers where it left the deck, so an undo can bring it back from there.
 */
public interface SwipeableCard {

    float getUndoX();

    float getUndoY();
}
